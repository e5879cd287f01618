package network

import com.privovio.data.models.JsonResult
import com.privovio.data.models.iot.RegisterParam
import com.privovio.data.models.iot.RegisterResult
import ol.q_2
import ru.a_2
import ru.o_2

interface IotApi {
    /**
     * Register call for IoT notifications, returning the result wrapped in JsonResult.
     */
    @o_2("notification/api/v1/iot/register")
    fun register(@a_2 registerParam: RegisterParam): q_2<JsonResult<RegisterResult>>
}
