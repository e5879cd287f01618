/*
 * Collection subtype that adds no members and serves as ExtendedSet's base.
 */
package collections

interface ExtendedCollection<E> :
    Collection<E>
