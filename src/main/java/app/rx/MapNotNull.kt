/*
 * Maps each item with f and drops null results by flat-mapping each item to either a one-item
 * Flowable or an empty one.
 */
package app.rx

import org.reactivestreams.Publisher
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function

inline fun <A : Any, B : Any> Flowable<A>.mapNotNull(
    crossinline f: (A) -> B?
): Flowable<B> {

    return flatMap(Function<A, Publisher<out B>> { value ->
        val result = f(value)
        if (result != null) {
            Flowable.just(result)
        } else {
            Flowable.empty()
        }
    })
}
