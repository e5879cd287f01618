package network

import com.privovio.data.models.JsonResult
import com.privovio.data.models.iot.RegisterParam
import com.privovio.data.models.iot.RegisterResult
import ol.q_2
import ru.a_2

class IotRegistrationRepository(
    private val iotApi: IotApi,
    private val cellIotApi: IotApi
) {

    /**
     * Registration always goes through cellIotApi and returns its call unchanged.
     */
    fun register(@a_2 registerParam: RegisterParam): q_2<JsonResult<RegisterResult>> {
        return cellIotApi.register(registerParam)
    }


}
