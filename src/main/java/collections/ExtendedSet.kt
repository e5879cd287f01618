/*
 * A Set that is also an ExtendedCollection, adding no members.
 */
package collections

interface ExtendedSet<E> :
    Set<E>,
    ExtendedCollection<E>
