/*
 * Declares the sign-in calls as a Retrofit interface returning Observables of the server's JSON
 * results. Every method carries the same static header line from BASE_HOST, and the domain or
 * token each call needs is passed in by the caller.
 */
package repository

import com.privovio.data.models.CellBasedInfo
import com.privovio.data.models.CellBasedParam
import com.privovio.data.models.JsonResult
import com.privovio.data.models.account.LoginParams
import com.privovio.data.models.account.Profile
import com.privovio.data.models.account.QCodeCheckInfoBean
import com.privovio.data.models.account.QCodeCheckParams
import com.privovio.data.models.account.QCodeInfoBean
import com.privovio.data.models.account.UserInfo
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The sign-in API: workspace lookup, password and QR-code sign-in, and the profile of a token.
 * Nobody is signed in yet, so no workspace host is known: each call goes to the configured host.
 */
interface LoginApi {

    /**
     * The workspace lookup sends its parameters as the JSON body.
     */
    @Headers(BASE_HOST)
    @POST("core-workspace/api/v1/public/workspace/identity-providers/fetch")
    fun getCellInfo(@Body param: CellBasedParam): Observable<JsonResult<CellBasedInfo>>

    @Headers(BASE_HOST)
    @POST("core-workspace/api/v1/public/auth/login")
    fun login(@Body params: LoginParams): Observable<JsonResult<UserInfo>>

    /**
     * No body; the domain goes out as the second_domain query parameter.
     */
    @Headers(BASE_HOST)
    @POST("core-workspace/api/v1/public/auth/qrcode")
    fun createQrCode(@Query("second_domain") domain: String): Observable<JsonResult<QCodeInfoBean>>

    /**
     * Sends the check parameters as the body and the domain as the second_domain query parameter.
     */
    @Headers(BASE_HOST)
    @POST("core-workspace/api/v1/public/auth/qrcode/check")
    fun checkQrCode(@Body params: QCodeCheckParams, @Query("second_domain") domain: String): Observable<JsonResult<QCodeCheckInfoBean>>

    /**
     * The authorization header carries the bearer argument exactly as the caller passes it.
     */
    @Headers(BASE_HOST)
    @GET("core-workspace/api/v1/user/self")
    fun getProfile(@Header("authorization") bearer: String): Observable<JsonResult<Profile>>
}

/**
 * A Retrofit static header line in "name: value" form, private to this file.
 */
private const val BASE_HOST = "host_fix: base_host"
