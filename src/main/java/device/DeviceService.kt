package device

import com.privovio.data.models.JsonResult
import com.privovio.data.models.app.ErrorMessage
import io.reactivex.rxjava3.core.Observable
import network.ServerConfig
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET

/**
 * The signed-in workspace's resources on the backend: its base URL and the texts of its error
 * codes. Started on sign-in, stopped on sign-out; the error texts are kept while started.
 */
class DeviceService(private val retrofit: Retrofit, private val serverConfig: ServerConfig) {

    interface ResourceApi {
        @GET("api/v1/error_codes")
        fun errorCodes(): Call<JsonResult<Map<String, ErrorMessage>>>
    }

    private val api: ResourceApi by lazy { retrofit.create(ResourceApi::class.java) }

    @Volatile
    private var errorCodes: Map<String, ErrorMessage>? = null

    @Volatile
    var isStarted = false
        private set

    @Volatile
    private var generation = 0

    /** The configured host, as it is now (the API client keeps the one it was built with). */
    val baseUrl: String
        get() = serverConfig.getHost()

    fun start() {
        isStarted = true
    }

    fun stop() {
        isStarted = false
        synchronized(this) { generation++; errorCodes = null }
    }

    /** Drops what was loaded for the previous workspace. */
    fun reload() {
        synchronized(this) { generation++; errorCodes = null }
    }

    fun loadErrorCodes(): Observable<Map<String, ErrorMessage>> = Observable.fromCallable {
        errorCodes ?: run {
            val loadGeneration = generation
            val response = api.errorCodes().execute()
            val result = response.body()
            if (!response.isSuccessful || result == null || !result.isSuccess) {
                throw IllegalStateException("error codes: HTTP ${response.code()} ${result?.code}")
            }
            (result.data ?: emptyMap()).also {
                synchronized(this@DeviceService) { if (isStarted && loadGeneration == generation) errorCodes = it }
            }
        }
    }
}
