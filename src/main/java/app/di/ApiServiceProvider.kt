/*
 * Supplies DoorAccessApi by asking ServiceManager for a Retrofit service of that interface class.
 */
package app.di

import access.repository.DoorAccessApi
import app.repository.ServiceManager

class ApiServiceProvider {
    fun provideApiService(manager: ServiceManager): DoorAccessApi {
        return manager.obtainRetrofitService(DoorAccessApi::class.java)
    }
}
