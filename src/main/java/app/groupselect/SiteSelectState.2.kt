package app.groupselect

import com.airbnb.mvrx.MvRxState
import com.privovio.base.func.select.data.SiteNode
import v3.c_2

/**
 * refresh reads searchKey only while searchMode is true; otherwise siteList is reloaded.
 */
data class SiteSelectState(
    val siteList: List<SiteNode>,
    val siteRequest: c_2<List<SiteNode>>,
    val searchMode: Boolean,
    val searchKey: String?,
    val searchResult: List<SiteNode>,
    val searchRequest: c_2<List<SiteNode>>,
    val showLoading: Boolean
) : MvRxState
