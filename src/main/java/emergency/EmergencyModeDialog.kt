/*
 * create builds a list dialog of the two emergency modes and passes the picked mode's type
 * constant to the listener. The private constructor means create is the only way to build one.
 * Nothing appears until show() is called.
 */
package emergency

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.privovio.data.models.access.AccessEmergency
import res.R

/** Lets the user pick the site's emergency mode: evacuation ("open") or lockdown ("lock"). */
class EmergencyModeDialog private constructor(private val dialog: AlertDialog) {

    fun interface OnModeSelectedListener {
        fun onModeSelected(type: String)
    }

    fun show() = dialog.show()

    fun dismiss() = dialog.dismiss()

    companion object {
        @JvmStatic
        fun create(activity: Activity, title: String?, listener: OnModeSelectedListener): EmergencyModeDialog {
            // The types and names arrays are index-aligned, so the tapped row index picks the
            // matching type.
            val types = arrayOf(AccessEmergency.EMERGENCY_EVACUATION, AccessEmergency.EMERGENCY_LOCKDOWN)
            val names = arrayOf(activity.getString(R.string.access_evacuation), activity.getString(R.string.access_lockdown))
            // A null title falls back to the generic emergency string, and the cancel button only
            // closes the dialog.
            val dialog = AlertDialog.Builder(activity)
                .setTitle(title ?: activity.getString(R.string.access_emergency))
                .setItems(names) { _, which -> listener.onModeSelected(types[which]) }
                .setNegativeButton(R.string.uum_cancel, null)
                .create()
            return EmergencyModeDialog(dialog)
        }
    }
}
