/*
 * Each call composes a new ErrorRetryCacheTransformer, so each call keeps a separate cache.
 */
package app.rx

import io.reactivex.rxjava3.core.Single

fun <T : Any> Single<T>.onErrorRetryCache(): Single<T> =
    compose(ErrorRetryCacheTransformer())
