/*
 * Caches Retrofit service implementations by interface class, so each interface is created once
 * for each manager.
 */
package app.repository

import retrofit2.Retrofit
import java.util.concurrent.ConcurrentHashMap

/**
 * Makes the Retrofit API services and keeps one of each.
 */
class ServiceManager(private val retrofit: Retrofit) {

    private val services = ConcurrentHashMap<Class<*>, Any>()

    /**
     * Creates a new implementation on every call, with no caching.
     */
    fun <T> obtainRetrofitService(service: Class<T>): T = retrofit.create(service)

    /**
     * Under a race, getOrPut on the concurrent map may build a service twice, but only the first
     * one stored is returned.
     */
    fun <T> getService(service: Class<T>): T =
        service.cast(services.getOrPut(service) { obtainRetrofitService(service) as Any })

    fun <T> findService(service: Class<T>): T = getService(service)
}
