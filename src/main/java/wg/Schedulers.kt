/*
 * Makes providers.SchedulerProvider usable in this package as Schedulers.
 */
package wg

typealias Schedulers = providers.SchedulerProvider
