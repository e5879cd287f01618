package status

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.privovio.library.epoxy.MultiStatusController
import com.scwang.smart.refresh.layout.api.RefreshLayout
import java.io.IOException

/**
 * Shows a list request's status: the loading page while it runs (when showLoading), the network
 * or error page when it failed. The pull-to-refresh indicator stops once the request has ended.
 */
object DpConverter {

    fun isLoading(request: Async<*>): Boolean = request is Loading

    /**
     * Returns true when the request's status was shown, so the caller draws no list content.
     */
    fun handleRequest(request: Async<*>, controller: MultiStatusController, refreshLayout: RefreshLayout?, showLoading: Boolean): Boolean {
        when (request) {
            is Loading -> {
                if (showLoading) controller.showLoading()
                return true
            }
            is Fail -> {
                refreshLayout?.finishRefresh(false)?.finishLoadMore(false)
                if (request.error is IOException) controller.showNetworkError() else controller.showError(request.error.message)
                return true
            }
            else -> {
                refreshLayout?.finishRefresh()?.finishLoadMore()
                return false
            }
        }
    }

    /**
     * Returns list when it is to be drawn, null when the request's status was shown instead.
     */
    fun <T> handleStatus(request: Async<*>, controller: MultiStatusController, refreshLayout: RefreshLayout?, showLoading: Boolean, list: List<T>): List<T>? =
        if (handleRequest(request, controller, refreshLayout, showLoading)) null else list

    fun Async<*>.bindStatus(controller: MultiStatusController, loadingView: RefreshLayout?, showLoading: Boolean): Boolean =
        handleRequest(this, controller, loadingView, showLoading)
}
