/*
 * Empty generic base type with no members, parameterised by T.
 */
package contracts

abstract class GenericHolder<T> {

}
