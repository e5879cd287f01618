/*
 * Pairs two DataHolder states, one for the normal list and one for search results, and sends the
 * loading, request and result updates to whichever one searchMode makes active. Each with* method
 * reads the active holder, changes it and writes it back through withActiveHolder, so every call
 * returns a new instance. Switching search mode on or off discards the search results and the key.
 */
package app.holder

import com.privovio.data.models.JsonResult
import com.privovio.library.epoxy.MultiStatusController
import status.DpConverter
import com.airbnb.mvrx.Async
import com.scwang.smart.refresh.layout.api.RefreshLayout

typealias SearchHolder<T> = DataSearchHolder<T>

data class DataSearchHolder<T>(
   val listHolder: DataHolder<T> = DataHolder(),
   val searchHolder: DataHolder<T> = DataHolder(),
   val searchMode: Boolean = false,
   val searchKey: String = "",
) {

    companion object

    fun newEmptyHolder() = DataHolder<T>()

    fun getActiveHolder(): DataHolder<T> {
        return if (this.searchMode) {
            this.searchHolder
        } else {
            this.listHolder
        }
    }

    val activeHolder: DataHolder<T> @JvmName("activeHolder") get() = getActiveHolder()

    val clearedActiveHolder: DataHolder<T>? @JvmName("clearedActiveHolder") get() = getClearedActiveHolder()

    val isSearchMode: Boolean get() = searchMode

    /** Replaces the active holder's list with the items. */
    fun replaceItems(result: JsonResult<List<T>>?, items: List<T>?): DataSearchHolder<T> = withResult(result, items)

    fun getClearedActiveHolder(): DataHolder<T>? {
        return this.getActiveHolder().resetIfRefreshed()
    }

    // Appends newItems to both holders, not only the active one; for example lists [a] and [b]
    // with [c] become [a, c] and [b, c].
    fun updateItems(newItems: List<T>): DataSearchHolder<T> {
        val listHolder = this.listHolder.copy(
            list = this.listHolder.list + newItems
        )
        val searchHolder = this.searchHolder.copy(
            list = this.searchHolder.list + newItems
        )
        return this.copy(listHolder = listHolder, searchHolder = searchHolder)
    }

    // Hands the active holder's status to DpConverter.handleStatus and returns that holder's list
    // only when handleStatus gives a non-null value; otherwise returns null.
    fun refreshWith(controller: MultiStatusController, refreshLayout: RefreshLayout?): List<T>? {
        val holder = getActiveHolder()
        return DpConverter.handleStatus(
            holder.request,
            controller,
            refreshLayout,
            holder.showLoading,
            holder.list,
        )?.let { holder.list }
    }

    fun withShowLoading(showLoading: Boolean): DataSearchHolder<T> {
        val holder = this.getActiveHolder()
        return this.withActiveHolder(holder.withShowLoading(showLoading))
    }

    fun withRequest(request: Async<Any>): DataSearchHolder<T> {
        val holder = this.getActiveHolder()
        return this.withActiveHolder(holder.withRequest(request))
    }

    fun withResult(result: JsonResult<List<T>>?, inputData: List<T>?): DataSearchHolder<T> {
        val holder = this.getActiveHolder()
        return this.withActiveHolder(holder.withResult(result, inputData))
    }

    // Resets searchHolder to empty and searchKey to blank whether enabling or disabling, while
    // listHolder is kept.
    fun withSearchMode(enable: Boolean): DataSearchHolder<T> {
        return this.copy(
            searchMode = enable,
            searchHolder = newEmptyHolder(),
            searchKey = "",
        )
    }

    // The slot is chosen by the current searchMode, so a holder read before a mode switch would be
    // written into the other slot.
    fun withActiveHolder(holder: DataHolder<T>): DataSearchHolder<T> {
        return if (this.searchMode) {
            this.copy(searchHolder = holder)
        } else {
            this.copy(listHolder = holder)
        }
    }
}
