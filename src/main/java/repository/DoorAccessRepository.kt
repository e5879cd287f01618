/*
 * Registers this device's push token through a PushApi obtained from the service manager, exposing
 * the result as an Observable of the server's JSON result.
 */
package repository

import app.repository.ServiceManager
import com.privovio.data.models.JsonResult
import com.privovio.data.models.iot.PushTokenParam
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Door-access calls of the push set-up: registers this device's push token.
 */
class DoorAccessRepository(private val serviceManager: ServiceManager) : app.session.SessionManager {

    /**
     * Retrofit interface; the service manager builds its implementation.
     */
    interface PushApi {
        @POST("notification/api/v1/push/register")
        fun registerPushToken(@Body param: PushTokenParam): Observable<JsonResult<Any>>
    }

    /**
     * Asks the service manager for the service on every call; nothing is cached here.
     */
    fun registerPushToken(param: PushTokenParam): Observable<JsonResult<Any>> =
        serviceManager.getService(PushApi::class.java).registerPushToken(param)
}
