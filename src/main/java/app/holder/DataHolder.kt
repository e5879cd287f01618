/*
 * Immutable UI state for one list: a loading flag, the loaded items and the last request's Async
 * status, changed only through copy-returning helpers. resetIfRefreshed yields null while
 * DpConverter reports the request as loading, and the holder itself otherwise.
 */
package app.holder

import com.privovio.data.models.JsonResult
import status.DpConverter
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized

data class DataHolder<T>(
    val showLoading: Boolean = false,
    val list: List<T> = emptyList(),
    val request: Async<Any> = Uninitialized,
) {

    fun resetIfRefreshed(): DataHolder<T>? {
        return if (DpConverter.isLoading(request)) {
            null
        } else {
            this
        }
    }

    val isShowLoading: Boolean get() = showLoading

    fun withShowLoading(showLoading: Boolean): DataHolder<T> {
        return this.copy(showLoading = showLoading)
    }

    fun withRequest(request: Async<Any>): DataHolder<T> {
        return this.copy(request = request)
    }

    /**
     * Only inputData reaches the copy; a null list is stored as an empty one.
     */
    fun withResult(result: JsonResult<List<T>>?, inputData: List<T>?): DataHolder<T> {
        return this.copy(list = inputData ?: emptyList())
    }
}
