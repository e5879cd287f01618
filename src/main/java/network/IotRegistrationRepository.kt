/*
 * Registers a device for IoT notifications by forwarding RegisterParam to the cellIotApi instance.
 * It returns that instance's Observable unchanged, so callers subscribe to it directly.
 */
package network

import com.privovio.data.models.JsonResult
import com.privovio.data.models.iot.RegisterParam
import com.privovio.data.models.iot.RegisterResult
import io.reactivex.Observable
import retrofit2.http.Body

class IotRegistrationRepository(
    private val iotApi: IotApi,
    private val cellIotApi: IotApi
) {

    fun register(@Body registerParam: RegisterParam): Observable<JsonResult<RegisterResult>> {
        return cellIotApi.register(registerParam)
    }


}
