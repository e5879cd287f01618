package app.groupselect

import com.airbnb.mvrx.MvRxState
import com.privovio.base.func.select.data.UserNode
import un.s_2
import v3.b1_2
import v3.c_2

/**
 * Browse and search keep separate page, more-flag, list and request fields, so search results
 * don't overwrite browse state.
 */
data class UserPageState(
    val listPage: Int = 0,
    val listHasMore: Boolean = false,
    val userList: List<UserNode> = s_2.k(),
    val userRequest: c_2<Any> = b1_2,

    val searchMode: Boolean = false,
    val searchKey: String = "",
    val searchPage: Int = 0,
    val searchHasMore: Boolean = false,
    val searchList: List<UserNode> = s_2.k(),
    val searchRequest: c_2<Any> = b1_2,
    val showLoading:Boolean = false
) : MvRxState
