/*
 * Immutable MvRx state for role selection that keeps the browse list and its request apart from
 * the search key, results and request, so RoleSelectFragment can render either mode.
 */
package app.groupselect

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.privovio.base.func.select.data.RoleGroupNode

data class RoleSelectState @JvmOverloads constructor(
    val roleList: List<RoleGroupNode>? = null,
    val dataRequest: Async<Any> = Uninitialized,
    val searchMode: Boolean = false, //是否处于搜索模式
    val searchKey: String = "", //搜索模式下的搜索关键字
    val searchResult: List<RoleGroupNode> = emptyList(), //搜索模式下的结果
    val searchRequest: Async<Any> = Uninitialized,
    val showLoading: Boolean = false,
) : MvRxState
