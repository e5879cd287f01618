/*
 * A second name for NetworkComponent; both names refer to the same type.
 */
package network

typealias RepositoryComponent = NetworkComponent
