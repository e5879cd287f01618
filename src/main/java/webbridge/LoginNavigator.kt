package webbridge

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

object LoginNavigator {

    /**
     * A sign-in that failed on the web page returns to the login step that opened the page.
     */
    fun onLoginFailed(page: LifecycleOwner) {
        when (page) {
            is Fragment -> if (page.isAdded) page.parentFragmentManager.popBackStack()
            is Activity -> page.finish()
        }
    }
}
