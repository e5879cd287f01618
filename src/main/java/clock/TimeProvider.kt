/*
 * Makes providers.TimeProvider available under the clock package name.
 */
package clock

typealias TimeProvider = providers.TimeProvider
