package zh

import android.app.Activity
import base.BaseActivity
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading

/**
 * Screen helpers of the login host: status-bar style and the shared loading dialog.
 */
object DpConverter {

    fun useLightStatusBar(activity: Activity): Boolean = true

    fun isLoading(request: Async<*>): Boolean = request is Loading

    fun showLoading(activity: BaseActivity, loading: Boolean) {
        if (loading) activity.showLoading() else activity.dismissLoadingDialog()
    }
}
