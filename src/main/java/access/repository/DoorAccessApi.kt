package access.repository

import com.ui.access.cmpts.rtc.bean.AgentResponse
import com.ui.access.cmpts.rtc.bean.CallAdminResultParam
import com.ui.access.cmpts.rtc.bean.PrepareResult
import com.ui.access.cmpts.rtc.bean.RelayUnlockParam
import com.ui.access.cmpts.rtc.bean.RemoteCallCompleteParam
import com.ui.access.cmpts.rtc.bean.RemoteViewParam
import com.privovio.base.func.webview.MfaProcessResult
import com.privovio.data.models.JsonResult
import com.privovio.data.models.access.AccessDoor
import com.privovio.data.models.access.AccessEmergency
import com.privovio.data.models.access.AccessEmergencyParam

import ol.q_2

import ru.Body
import ru.GET
import ru.Header
import ru.Headers
import ru.POST
import ru.Query
import ru.Url
import ru.p_2

interface DoorAccessApi {

    /**
     * Carries the site-id marker header, like getDoors and verifyEmergencyAccess; the remote
     * unlock and remote view lists do not.
     */
    @GET("door-access/api/v1/admin/base/advance_setting/sites_evacuation_status")
    @Headers("header_mark_android_client_need_site_id:true")
    fun getAccessDoorEmergencyStatus(): q_2<JsonResult<List<AccessEmergency>>>

    /**
     * The caller passes the full endpoint in url, so no path is fixed here; the x-state-token
     * value goes out as a request header alongside the site-id marker header.
     */
    @Headers("header_mark_android_client_need_site_id:true")
    @p_2
    fun verifyEmergencyAccess(@Url url: String,
        @Body param: AccessEmergencyParam,
        @Header("x-state-token") xSToken: String
    ): q_2<JsonResult<MfaProcessResult>>

    /**
     * withContent is sent as a string query value, not a Boolean.
     */
    @GET("door-access/api/v1/location/door/list")
    @Headers("header_mark_android_client_need_site_id:true")
    fun getDoors(
        @Query("with_content") withContent: String
    ): q_2<JsonResult<List<AccessDoor>>>

    /**
     * Returns plain strings, not AccessDoor objects.
     */
    @GET("door-access/api/v1/admin/location/remote_unlock/door/list")
    fun getCanRemoteUnlockDoors(): q_2<JsonResult<List<String>>>


    @GET("door-access/api/v1/admin/location/remote_view/door/list")
    fun getCanRemoteViewDoors(): q_2<JsonResult<List<String>>>

    @GET("door-access/api/v1/resource/twillo_tokens")
    fun getTwilioTokens(@Query("channel") channel: String): q_2<JsonResult<PrepareResult>>

    @POST("door-access/api/v1/location/door/relay_unlock")
    fun relayUnlock(@Body param: RelayUnlockParam): q_2<JsonResult<String>>

    @POST("door-access/api/v1/user/doorbell/completed")
    fun completeDoorbellCall(@Body param: RemoteCallCompleteParam): q_2<JsonResult<Any>>

    @POST("door-access/api/v1/location/door/call_admin_result")
    fun submitCallAdminResult(@Body param: CallAdminResultParam): q_2<JsonResult<Any>>

    @POST("door-access/api/v1/location/door/remote_view")
    fun requestRemoteView(@Body param: RemoteViewParam): q_2<JsonResult<AgentResponse>>

}
