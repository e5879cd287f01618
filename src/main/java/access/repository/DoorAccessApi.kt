/*
 * Declares the Retrofit endpoints for door access, covering evacuation status, door lists, remote
 * unlock and view, call tokens and call outcomes. Every method returns an RxJava Observable
 * wrapping a JsonResult, so nothing is sent until a caller subscribes. The methods are independent
 * of one another and share no state here.
 */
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

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url
import retrofit2.http.PUT

interface DoorAccessApi {

    /**
     * This call, verifyEmergencyAccess and getDoors carry the static site-id marker header; the
     * remote door-list calls and the POST calls do not.
     */
    @GET("door-access/api/v1/admin/base/advance_setting/sites_evacuation_status")
    @Headers("header_mark_android_client_need_site_id:true")
    fun getAccessDoorEmergencyStatus(): Observable<JsonResult<List<AccessEmergency>>>

    @Headers("header_mark_android_client_need_site_id:true")
    @PUT
    fun verifyEmergencyAccess(@Url url: String,
        @Body param: AccessEmergencyParam,
        @Header("x-state-token") xSToken: String?
    ): Observable<JsonResult<MfaProcessResult>>

    /**
     * withContent goes out as a string query value, so the caller picks its exact text.
     */
    @GET("door-access/api/v1/location/door/list")
    @Headers("header_mark_android_client_need_site_id:true")
    fun getDoors(
        @Query("with_content") withContent: String
    ): Observable<JsonResult<List<AccessDoor>>>

    /**
     * The result is a bare list of strings rather than AccessDoor objects, as with
     * getCanRemoteViewDoors.
     */
    @GET("door-access/api/v1/admin/location/remote_unlock/door/list")
    fun getCanRemoteUnlockDoors(): Observable<JsonResult<List<String>>>


    @GET("door-access/api/v1/admin/location/remote_view/door/list")
    fun getCanRemoteViewDoors(): Observable<JsonResult<List<String>>>

    @GET("door-access/api/v1/resource/twillo_tokens")
    fun getTwilioTokens(@Query("channel") channel: String): Observable<JsonResult<PrepareResult>>

    @POST("door-access/api/v1/location/door/relay_unlock")
    fun relayUnlock(@Body param: RelayUnlockParam): Observable<JsonResult<String>>

    @POST("door-access/api/v1/user/doorbell/completed")
    fun completeDoorbellCall(@Body param: RemoteCallCompleteParam): Observable<JsonResult<Any>>

    @POST("door-access/api/v1/location/door/call_admin_result")
    fun submitCallAdminResult(@Body param: CallAdminResultParam): Observable<JsonResult<Any>>

    @POST("door-access/api/v1/location/door/remote_view")
    fun requestRemoteView(@Body param: RemoteViewParam): Observable<JsonResult<AgentResponse>>

}
