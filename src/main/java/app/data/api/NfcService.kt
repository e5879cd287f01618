/*
 * Retrofit interface for door-access NFC card endpoints, plus lookups of company workers, site
 * advance settings and visitor records. Each call returns an RxJava Observable of JsonResult, or
 * of JsonPageResult for paged lists. Calls that need the current site carry the
 * header_mark_android_client_need_site_id header; the token, status-check and manage calls do not.
 */
package app.data.api

import com.privovio.data.models.JsonPageResult
import com.privovio.data.models.JsonResult
import com.privovio.data.models.access.SiteAdvanceInfo
import com.privovio.data.models.nfc.NfcAddBeanParam
import com.privovio.data.models.nfc.NfcCardInfoBean
import com.privovio.data.models.nfc.NfcCreateTokenBean
import com.privovio.data.models.nfc.NfcInfoUpdateParam
import com.privovio.data.models.nfc.NfcManageBean
import com.privovio.data.models.nfc.NfcManageResultBean
import com.privovio.data.models.user.SimpleWorkerInfo
import com.privovio.data.models.visitor.VisitorList
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Every call returns a Observable of JsonResult or JsonPageResult; list calls take page_num and
 * page_size.
 */
interface NfcService {

        /**
         * Page number and size go out as query parameters, and the page comes back wrapped in
         * JsonPageResult.
         */
        @GET("door-access/api/v1/nfc/info/nfc_list")
        @Headers("header_mark_android_client_need_site_id:true")
        fun fetchNfcCards(
            @Query("page_num") pageNum: Int,
            @Query("page_size") pageSize: Int,
        ): Observable<JsonPageResult<List<NfcCardInfoBean>>>

        /**
         * POST with no request body; the generated token comes back in NfcCreateTokenBean.
         */
        @POST("door-access/api/v1/admin/nfc/generate_nfc_token")
        fun createNfcToken(): Observable<JsonResult<NfcCreateTokenBean>>

        /**
         * nfcId is substituted into the URL path, so Retrofit URL-encodes it.
         */
        @GET("door-access/api/v1/admin/nfc/check_status/{nfcId}")
        fun checkNfcStatus(
            @Path("nfcId") nfcId: String,
        ): Observable<JsonResult<NfcCardInfoBean>>

        /**
         * NfcInfoUpdateParam is sent as the request body; the response data is left untyped as
         * Any.
         */
        @Headers("header_mark_android_client_need_site_id:true")
        @PUT("door-access/api/v1/admin/nfc/{nfcId}")
        fun updateNfc(
            @Path("nfcId") nfcId: String,
            @Body info: NfcInfoUpdateParam
        ): Observable<JsonResult<Any>>

        /**
         * Kotlin callers that omit search send an empty search value, and omitting exclude_status
         * filters out the four listed statuses.
         */
        @GET("eot/api/user/company_worker/simple_list")
        @Headers("header_mark_android_client_need_site_id:true")
        fun fetchSimpleWorkerList(
            @Query("page_num") pageNum: Int,
            @Query("page_size") pageSize: Int,
            @Query("search") search: String = "",
            @Query("exclude_status") excludeStatus: String = "DEPROVISIONED,DEPROVISIONING,LOCKED_OUT,SUSPENDED"
        ): Observable<JsonPageResult<List<SimpleWorkerInfo>>>

        /**
         * The trailing slash is part of the URL that is sent.
         */
        @POST("door-access/api/v1/admin/nfc/manager/")
        fun manageNfc(@Body bean: NfcManageBean): Observable<JsonResult<NfcManageResultBean>>

        @GET("door-access/api/v1/admin/base/advance_setting")
        @Headers("header_mark_android_client_need_site_id:true")
        fun fetchAdvanceSetting(): Observable<JsonResult<SiteAdvanceInfo>>

        /**
         * When key and status_list are omitted, an empty key and the list 1,2,3 are sent.
         */
        @GET("door-access/api/v1/visitor/record")
        @Headers("header_mark_android_client_need_site_id:true")
        fun fetchVisitors(
            @Query("page_num") pageNum: Int,
            @Query("page_size") pageSize: Int,
            @Query("key") key: String = "",
            @Query("status_list") statusList: String = "1,2,3",
        ): Observable<JsonPageResult<VisitorList>>

        /**
         * is_confirm travels as a query flag next to the NfcAddBeanParam body.
         */
        @Headers("header_mark_android_client_need_site_id:true")
        @POST("door-access/api/v1/nfc/manager/workers")
        fun addNfcWorkers(
            @Query("is_confirm") is_confirm: Boolean,
            @Body bean: NfcAddBeanParam): Observable<JsonResult<Any>>

}
