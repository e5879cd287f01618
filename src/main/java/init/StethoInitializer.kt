/*
 * Turns on Stetho's dumpapp with the default plugins and its WebKit inspector with the default
 * modules. This happens only when the HTTP-intercept preference is set, and the setup is handed to
 * ThreadUtils2.runInBackground.
 */
package init

import android.app.Application
import com.facebook.stetho.Stetho
import com.facebook.stetho.dumpapp.DumperPlugin
import app.preference.AppPreferences
import startup.AppInitializer
import thread.ThreadUtils2

class StethoInitializer(private val appPreference: AppPreferences) : AppInitializer {

    private fun initStetho(applicaton: Application) {
        val initializerBuilder = Stetho.newInitializerBuilder(applicaton.applicationContext)
        .enableDumpapp { createDumperPlugins(applicaton) }
            .enableWebKitInspector(Stetho.defaultInspectorModulesProvider(applicaton.applicationContext))
        Stetho.initialize(
            initializerBuilder.build()
        )

    }

    private fun createDumperPlugins(applicaton: Application): Iterable<DumperPlugin> {
        return Stetho.DefaultDumperPluginsBuilder(applicaton.applicationContext).finish()

    }

    override fun initialize(applicaton: Application) {
        // Read once here; turning the preference on later has no effect from this class until
        // initialize runs again.
        if(appPreference.isInterceptHttp){
            ThreadUtils2.runInBackground {
                initStetho(applicaton)
            }
        }
    }


}
