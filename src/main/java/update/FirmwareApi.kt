/*
 * Retrofit GET to a full URL given by the caller, with the token sent as the Authorization header.
 * The reply arrives as an Rx Single.
 */
package update

import com.raldero.appupdate.models.FirmwareResult
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

interface FirmwareApi {
    @GET
    fun fetchFirmware(@Url url: String, @Header("Authorization") token: String): Single<FirmwareResult>
}
