/*
 * Immutable MvRx state for group selection: the group tree and its request, plus search mode, key,
 * results and request. Every field defaults to empty, false or Uninitialized.
 */
package app.groupselect

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.privovio.base.func.select.data.GroupNode

data class GroupSelectState @JvmOverloads constructor(
    val groupList: List<GroupNode>? = null,
    val groupRequest: Async<List<GroupNode>> = Uninitialized,
    val searchMode: Boolean = false,
    val searchKey: String = "",
    val searchResult: List<GroupNode> = emptyList(),
    val searchRequest: Async<Any> = Uninitialized,
    val showLoading: Boolean = false
) : MvRxState
