package helper

import com.airbnb.mvrx.Async
import com.privovio.library.epoxy.MultiStatusController
import com.scwang.smart.refresh.layout.api.RefreshLayout
import status.DpConverter

/** A paged list request's status (see status.DpConverter); load-more stays on while more pages exist. */
object RequestStateHelper {
    fun handleState(request: Async<*>, controller: MultiStatusController, refreshLayout: RefreshLayout?, showLoading: Boolean, hasMore: Boolean): Boolean {
        refreshLayout?.setEnableLoadMore(hasMore)
        return DpConverter.handleRequest(request, controller, refreshLayout, showLoading)
    }
}
