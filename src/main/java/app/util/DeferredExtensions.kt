/*
 * Calls producer only after this Completable completes, and never calls it on error.
 */
package app.util

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable

fun <T : Any> Completable.defer(producer: () -> Flowable<T>): Flowable<T> {
    return andThen(Flowable.defer { producer() })
}
