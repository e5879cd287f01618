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
import ol.q_2
import ru.a_2
import ru.f_2
import ru.k_2
import ru.o_2
import ru.p_2
import ru.s_2
import ru.t

/**
 * Every call returns a q_2 of JsonResult or JsonPageResult; list calls take page_num and
 * page_size.
 */
interface NfcService {

        /**
         * Paged list; the payload is a List of NfcCardInfoBean inside JsonPageResult.
         */
        @f_2("door-access/api/v1/nfc/info/nfc_list")
        @k_2("header_mark_android_client_need_site_id:true")
        fun fetchNfcCards(
            @t("page_num") pageNum: Int,
            @t("page_size") pageSize: Int,
        ): q_2<JsonPageResult<List<NfcCardInfoBean>>>

        @o_2("door-access/api/v1/admin/nfc/generate_nfc_token")
        fun createNfcToken(): q_2<JsonResult<NfcCreateTokenBean>>

        /**
         * Returns the same NfcCardInfoBean type that the list call uses for each card.
         */
        @f_2("door-access/api/v1/admin/nfc/check_status/{nfcId}")
        fun checkNfcStatus(
            @s_2("nfcId") nfcId: String,
        ): q_2<JsonResult<NfcCardInfoBean>>

        /**
         * The response payload is typed Any, so only the JsonResult wrapper is typed.
         */
        @k_2("header_mark_android_client_need_site_id:true")
        @p_2("door-access/api/v1/admin/nfc/{nfcId}")
        fun updateNfc(
            @s_2("nfcId") nfcId: String,
            @a_2 info: NfcInfoUpdateParam
        ): q_2<JsonResult<Any>>

        /**
         * By default, excludeStatus leaves out workers in four statuses, joined by commas.
         */
        @f_2("eot/api/user/company_worker/simple_list")
        @k_2("header_mark_android_client_need_site_id:true")
        fun fetchSimpleWorkerList(
            @t("page_num") pageNum: Int,
            @t("page_size") pageSize: Int,
            @t("search") search: String = "",
            @t("exclude_status") excludeStatus: String = "DEPROVISIONED,DEPROVISIONING,LOCKED_OUT,SUSPENDED"
        ): q_2<JsonPageResult<List<SimpleWorkerInfo>>>

        @o_2("door-access/api/v1/admin/nfc/manager/")
        fun manageNfc(@a_2 bean: NfcManageBean): q_2<JsonResult<NfcManageResultBean>>

        @f_2("door-access/api/v1/admin/base/advance_setting")
        @k_2("header_mark_android_client_need_site_id:true")
        fun fetchAdvanceSetting(): q_2<JsonResult<SiteAdvanceInfo>>

        /**
         * statusList defaults to the comma-joined values 1,2,3.
         */
        @f_2("door-access/api/v1/visitor/record")
        @k_2("header_mark_android_client_need_site_id:true")
        fun fetchVisitors(
            @t("page_num") pageNum: Int,
            @t("page_size") pageSize: Int,
            @t("key") key: String = "",
            @t("status_list") statusList: String = "1,2,3",
        ): q_2<JsonPageResult<VisitorList>>

        /**
         * is_confirm is sent together with the bean; the response payload is typed Any.
         */
        @k_2("header_mark_android_client_need_site_id:true")
        @o_2("door-access/api/v1/nfc/manager/workers")
        fun addNfcWorkers(
            @t("is_confirm") is_confirm: Boolean,
            @a_2 bean: NfcAddBeanParam): q_2<JsonResult<Any>>

}
