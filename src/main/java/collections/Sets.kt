/*
 * Obtains a MutableChainSet of any element type by delegating to the call below.
 */
package collections

object Sets {
  fun <E> newSet(): MutableChainSet<E> {
    return z.b_2.w.a()
  }
}
