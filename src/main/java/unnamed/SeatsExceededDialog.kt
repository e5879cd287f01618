package unnamed

import android.app.Activity
import android.app.AlertDialog
import res.R

/**
 * Tells the user that the workspace has no seat left for another account.
 */
class SeatsExceededDialog(private val activity: Activity) {

    fun show() {
        AlertDialog.Builder(activity)
            .setTitle(R.string.login_seats_exceeded_title)
            .setMessage(R.string.login_seats_exceeded_content)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
