package repository

import com.privovio.data.models.JsonResult
import com.privovio.data.models.account.Profile
import com.privovio.data.models.app.ResourceDomains
import com.privovio.data.models.esm.EsmCollectParam
import io.reactivex.Observable
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The account calls of the workspace host: the signed-in user's profile, the resource domains
 * and the device report (ESM collect).
 */
class BaseRepository(retrofit: Retrofit) {

    interface AccountApi {
        @GET("core-workspace/api/v1/user/self")
        fun requestProfile(): Observable<JsonResult<Profile>>

        @GET("core-workspace/api/v1/user/resource_domains")
        fun requestResourceDomains(): Observable<JsonResult<ResourceDomains>>

        @POST("core-workspace/api/v1/user/esm/collect")
        fun postEsmCollect(@Body param: EsmCollectParam): Observable<JsonResult<Any>>
    }

    private val api: AccountApi = retrofit.create(AccountApi::class.java)

    fun requestProfile(): Observable<JsonResult<Profile>> = api.requestProfile()

    fun requestResourceDomains(): Observable<JsonResult<ResourceDomains>> = api.requestResourceDomains()

    /** The same call, made while no cell host is known: the retrofit's host is the default one. */
    fun requestDefaultResourceDomains(): Observable<JsonResult<ResourceDomains>> = api.requestResourceDomains()

    fun postEsmCollect(param: EsmCollectParam): Observable<JsonResult<Any>> = api.postEsmCollect(param)
}
