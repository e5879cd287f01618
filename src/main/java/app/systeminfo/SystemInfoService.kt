/*
 * Retrofit endpoint whose full URL is supplied on each call.
 */
package app.systeminfo

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Url

interface SystemInfoService {
    @GET
    fun getSystemInfo(@Url url: String): Single<ConsoleSystemInfo>
}
