/*
 * Immutable MvRx state for paged users, keeping the normal list and a search list side by side.
 */
package app.groupselect

import com.airbnb.mvrx.MvRxState
import com.privovio.base.func.select.data.UserNode

import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.Async

/**
 * Each list has its own page, has-more flag, items and request status, starting at page 0 and
 * empty.
 */
data class UserPageState(
    val listPage: Int = 0,
    val listHasMore: Boolean = false,
    val userList: List<UserNode> = emptyList(),
    val userRequest: Async<Any> = Uninitialized,

    val searchMode: Boolean = false,
    val searchKey: String = "",
    val searchPage: Int = 0,
    val searchHasMore: Boolean = false,
    val searchList: List<UserNode> = emptyList(),
    val searchRequest: Async<Any> = Uninitialized,
    val showLoading:Boolean = false
) : MvRxState
