/*
 * Immutable MvRx screen state holding a group list with its request status, plus a separate search
 * mode with its key, user results, request status and loading flag.
 */
package app.groupselect

import com.airbnb.mvrx.MvRxState
import com.privovio.base.func.select.data.GroupNode
import com.privovio.base.func.select.data.UserNode

import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.Async

data class GroupUserState(
    val groupList: List<GroupNode>? = null,
    val groupRequest: Async<List<GroupNode>> = Uninitialized,

    val searchMode: Boolean = false,
    val searchKey: String = "",
    val searchResult: List<UserNode> = emptyList(),
    val searchRequest: Async<Any> = Uninitialized,
    val showLoading:Boolean = false
) : MvRxState {
    /**
     * Read-only aliases that just return searchMode and showLoading, so each pair always agrees.
     */
    val isSearchModel: Boolean get() = searchMode
    val show_dialog: Boolean get() = showLoading
}
