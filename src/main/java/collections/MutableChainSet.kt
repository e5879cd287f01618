/*
 * Set whose add and remove return a MutableChainSet, so calls chain.
 */
package collections

interface MutableChainSet<E> : ExtendedSet<E> {
  fun add(element: E): MutableChainSet<E>

  fun remove(element: E): MutableChainSet<E>
}
