package resource

import io.reactivex.Observable

/**
 * Loads a value from the cache, and from the network when it is forced or the cached copy asks for
 * it; the network's answer is stored. Emits the cached copy first, then the fetched one (or the error).
 */
abstract class NetworkBoundResource<T, R> {
    abstract fun forceRefresh(): Boolean
    abstract fun createCall(): Observable<R>
    abstract fun processResponse(profileJsonResult: R): T?
    abstract fun loadFromCache(): T?
    abstract fun shouldFetch(profile: T?): Boolean
    abstract fun saveCallResult(profile: T?)

    fun asObservable(): Observable<Resource<T>> = Observable.defer {
        val cached = loadFromCache()
        if (!forceRefresh() && !shouldFetch(cached)) return@defer Observable.just(Resource.success(cached))
        createCall()
            .map { response -> processResponse(response).also { saveCallResult(it) }.let { Resource.success(it) } }
            .onErrorReturn { Resource.error(it, cached) }
            .startWith(Resource.loading(cached))
    }
}
