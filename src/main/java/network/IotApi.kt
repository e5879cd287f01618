/*
 * Retrofit declaration of the IoT registration endpoint. It sends RegisterParam as the body and
 * emits the JsonResult. The path has no leading slash, so it resolves against the base URL's path.
 */
package network

import com.privovio.data.models.JsonResult
import com.privovio.data.models.iot.RegisterParam
import com.privovio.data.models.iot.RegisterResult
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface IotApi {
    @POST("notification/api/v1/iot/register")
    fun register(@Body registerParam: RegisterParam): Observable<JsonResult<RegisterResult>>
}
