/*
 * Calls initialize with the same application on every injected AppInitializer, in the set's
 * iteration order.
 */
package init

import android.app.Application
import startup.AppInitializer

class AppInitializers(private val initializers: Set<@JvmSuppressWildcards AppInitializer>) {
    fun initializeAll(application: Application) {
        initializers.forEach { appInitializer ->
            appInitializer.initialize(application)
        }
    }
}
