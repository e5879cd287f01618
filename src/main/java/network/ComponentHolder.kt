/*
 * Caches one IdentificationComponent per Application instance. A different Application replaces
 * the cache with a new IdentificationModule.
 */
package network

import android.app.Application
import android.content.Context

/** Holds the NFC card screens' component, built once for the application. */
object ComponentHolder {
    private var component: IdentificationComponent? = null
    private var application: Application? = null

    @JvmStatic
    @Synchronized
    fun getComponent(context: Context): IdentificationComponent {
        val app = context.applicationContext as Application
        // Reuses the cached component only when the context's application is the same instance it
        // was built for.
        return component?.takeIf { application === app }
            ?: IdentificationModule(app).also { component = it; application = app }
    }

    /**
     * Not synchronized itself, but it delegates to the synchronized getComponent.
     */
    @JvmStatic
    fun get(context: Context): IdentificationComponent = getComponent(context)
}
