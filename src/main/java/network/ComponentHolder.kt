package network

import android.app.Application
import android.content.Context

/** Holds the NFC card screens' component, built once for the application. */
object ComponentHolder {
    private var component: IdentificationComponent? = null

    @JvmStatic
    @Synchronized
    fun getComponent(context: Context): IdentificationComponent =
        component ?: AssignModule(context.applicationContext as Application).also { component = it }

    @JvmStatic
    fun get(context: Context): IdentificationComponent = getComponent(context)
}
