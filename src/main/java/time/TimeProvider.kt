/*
 * Lets the time package use the providers package's TimeProvider under the same name.
 */
package time

typealias TimeProvider = providers.TimeProvider
