/*
 * Wraps the NFC and identification service for the building currently selected in the location
 * preferences. Calls that add, check, manage or update cards are passed straight through to the
 * service. The card, worker, visitor and site-setting fetches run the service call through
 * applyJsonResult and then through the default RxCache, and the private filter and mapper objects
 * at the end of the file unwrap each CacheResult. Each cache key is built from checkedBuildingId
 * at call time, so every building gets its own cache entries.
 */
package app.data.api

import app.preference.LocationPreferences
import app.ui.util.applyJsonResult
import com.google.gson.reflect.TypeToken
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
import com.ui.rxcache.stategy.CacheStrategy
import rxcache.RxCache
import rxcache.result.CacheResult
import rxcache.CacheUtils
import io.reactivex.Observable

class AccessRepository(
    private val locationPreference: LocationPreferences,
    private val identificationApi: app.data.api.NfcService
) {

    /**
     * isConfirm defaults to true, so a caller that passes only the body sends true to the service.
     */
    fun addNfcCard(
        isConfirm:Boolean = true,
        body: NfcAddBeanParam
    ): Observable<JsonResult<Any>> {
        return identificationApi.addNfcWorkers(isConfirm,body)
    }


    fun getNfcCard(nfcId: String): Observable<JsonResult<NfcCardInfoBean>> {
        return identificationApi.checkNfcStatus(nfcId)
    }


    /**
     * Requests page 1 with size Int.MAX_VALUE to get every card in one call. The key depends only
     * on the building, so disableCache changes just the strategy: OnlyRemote instead of
     * CacheAndRemote.
     */
    fun getNfcCards(disableCache: Boolean): Observable<List<NfcCardInfoBean>> {
        val rxCache = RxCache.getDefault()
        val realRequest = identificationApi.fetchNfcCards(1, Int.MAX_VALUE).applyJsonResult()
        val cacheKey = "all_nfc_cards_${locationPreference.checkedBuildingId}"

        return realRequest.compose(
            rxCache.load<JsonPageResult<List<NfcCardInfoBean>>>(
                cacheKey,
                NfcCardListToken().type,
                if (disableCache) CacheStrategy.OnlyRemote else CacheStrategy.CacheAndRemote
            )
        ).map(NfcCardListExtractor)
    }


    fun getNfcCreateToken(): Observable<JsonResult<NfcCreateTokenBean>> {
        return identificationApi.createNfcToken()
    }


    /**
     * The key joins building id, page, size and search text. For example, building b7, page 1,
     * size 20 and search ann give all_simple_workers_b7120_ann, so each page and search is cached
     * apart.
     */
    fun getWorkers(page: Int, size: Int, disableCache: Boolean,searchKey:String): Observable<JsonPageResult<List<SimpleWorkerInfo>>> {
        return identificationApi.fetchSimpleWorkerList(page, size, searchKey).applyJsonResult().compose(
            RxCache.getDefault().load<JsonPageResult<List<SimpleWorkerInfo>>>(
                "all_simple_workers_${locationPreference.checkedBuildingId}$page${size}_$searchKey", WorkerListToken().type,
                if (disableCache) CacheStrategy.OnlyRemote else CacheStrategy.CacheAndRemote
            )
        )
            .filter(WorkerListEmptyCheck)
            .map(WorkerListExtractor)

    }


    /**
     * Follows the same pipeline and key scheme as getWorkers, using the visitor types and the
     * all_visitors_ prefix.
     */
    fun getVisitors(page: Int, size: Int, disableCache: Boolean,searchKey:String): Observable<JsonPageResult<VisitorList>> {
        return identificationApi.fetchVisitors(page, size, searchKey)
            .applyJsonResult().compose(
                RxCache.getDefault().load<JsonPageResult<VisitorList>>(
                    "all_visitors_${locationPreference.checkedBuildingId}$page${size}_$searchKey", VisitorListToken().type,
                    if (disableCache) CacheStrategy.OnlyRemote else CacheStrategy.CacheAndRemote
                )
            )
            .filter(VisitorListEmptyCheck)
            .map(VisitorListExtractor)

    }

    /**
     * Always uses CacheAndRemote, with no way to skip the cache. The key is the prefix immediately
     * followed by the building id.
     */
    fun getSiteAdvanceInfo(): Observable<SiteAdvanceInfo> {
        return identificationApi.fetchAdvanceSetting().applyJsonResult().compose(
            RxCache.getDefault().load<JsonResult<SiteAdvanceInfo>>(
                "getWorkSpaceSettings${locationPreference.checkedBuildingId}", SiteAdvanceInfoToken().type,
                CacheStrategy.CacheAndRemote
            )
        ).map(SiteAdvanceInfoExtractor)

    }

    fun manageNfc(body: NfcManageBean): Observable<JsonResult<NfcManageResultBean>> {
        return identificationApi.manageNfc(body)
    }

    fun updateNfcInfo(token: String, body: NfcInfoUpdateParam): Observable<JsonResult<Any>> {
        return identificationApi.updateNfc(token, body)
    }

}

/**
 * A TypeToken subclass keeps the full generic type that erasure would lose, and its type is handed
 * to the cache so it can rebuild the stored value.
 */
private class NfcCardListToken : TypeToken<JsonPageResult<List<NfcCardInfoBean>>>()

private object NfcCardListExtractor : (CacheResult<JsonPageResult<List<NfcCardInfoBean>>>) -> List<NfcCardInfoBean> {
    override fun invoke(it: CacheResult<JsonPageResult<List<NfcCardInfoBean>>>): List<NfcCardInfoBean> {
        // Returns an empty list when either the cached wrapper or its data is null.
        return it.data?.data ?: emptyList()
    }

}

private class WorkerListToken : TypeToken<JsonPageResult<List<SimpleWorkerInfo>>>()


// Drops an empty page when it comes from the cache
private object WorkerListEmptyCheck : (CacheResult<JsonPageResult<List<SimpleWorkerInfo>>>) -> Boolean {
    /**
     * Returns false only when the result came from the cache and its list is non-null and empty. A
     * null list gives null == true, which is false, so that page passes. A remote empty page also
     * passes.
     */
    override fun invoke(result: CacheResult<JsonPageResult<List<SimpleWorkerInfo>>>): Boolean {
        return !(CacheUtils.ifFromCache(result.fromCache) && result.data.data?.isEmpty() == true)
    }
}

private object WorkerListExtractor : (CacheResult<JsonPageResult<List<SimpleWorkerInfo>>>) -> JsonPageResult<List<SimpleWorkerInfo>> {
    override fun invoke(it: CacheResult<JsonPageResult<List<SimpleWorkerInfo>>>): JsonPageResult<List<SimpleWorkerInfo>> {
        // Hands back the page wrapper unchanged, without the null fallback used for the card list.
        return it.data
    }

}


private class VisitorListToken : TypeToken<JsonPageResult<VisitorList>>()

// Drops an empty visitor page when it comes from the cache
private object VisitorListEmptyCheck : (CacheResult<JsonPageResult<VisitorList>>) -> Boolean {
    override fun invoke(result: CacheResult<JsonPageResult<VisitorList>>): Boolean {
        // Same rule as the worker check, applied to the nested visitors list. A null data or a
        // null visitors list lets the page through.
        return !(CacheUtils.ifFromCache(result.fromCache) && result.data.data?.visitors?.isEmpty() == true)
    }
}


private object VisitorListExtractor : (CacheResult<JsonPageResult<VisitorList>>) -> JsonPageResult<VisitorList> {
    override fun invoke(it: CacheResult<JsonPageResult<VisitorList>>): JsonPageResult<VisitorList> {
        return it.data
    }

}

private class SiteAdvanceInfoToken : TypeToken<JsonResult<SiteAdvanceInfo>>()

private object SiteAdvanceInfoExtractor : (CacheResult<JsonResult<SiteAdvanceInfo>>) -> SiteAdvanceInfo {
    override fun invoke(it: CacheResult<JsonResult<SiteAdvanceInfo>>): SiteAdvanceInfo {
        // Falls back to a default-constructed SiteAdvanceInfo when the wrapper or its data is
        // null, so subscribers always receive an object.
        return it.data?.data ?: SiteAdvanceInfo()
    }

}
