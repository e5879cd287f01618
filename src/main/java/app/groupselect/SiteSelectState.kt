package app.groupselect

import com.airbnb.mvrx.MvRxState
import com.privovio.base.func.select.data.SiteNode
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized

/**
 * searchRequest is used only for its request status; search results are kept in searchResult.
 * refresh reads searchKey only while searchMode is true; otherwise siteList is reloaded.
 */
data class SiteSelectState(
    val siteList: List<SiteNode>? = null,
    val siteRequest: Async<List<SiteNode>> = Uninitialized,
    val searchMode:Boolean=false,
    val searchKey:String="",
    val searchResult : List<SiteNode> = emptyList(),
    val searchRequest: Async<Any> = Uninitialized,
    val showLoading : Boolean = false
):MvRxState
