package app.groupselect

import com.airbnb.mvrx.MvRxState
import com.privovio.base.func.select.data.GroupNode
import com.privovio.base.func.select.data.UserNode
import un.s_2
import v3.b1_2
import v3.c_2

/**
 * Grouped list starts null, not empty, so an unset list stays distinguishable from an empty
 * result.
 */
data class GroupUserState(
    val userWithGroupList: List<GroupNode>? = null,
    val userWithGroupRequest: c_2<List<GroupNode>> = b1_2,

    val searchMode: Boolean = false,
    val searchKey: String = "",
    val searchResult: List<UserNode> = s_2.k(),
    val searchRequest: c_2<Any> = b1_2,
    val showLoading:Boolean = false
) : MvRxState
