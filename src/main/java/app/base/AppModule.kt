package app.base

import android.app.Application
import android.content.Context

/**
 * A module of the app that takes part in the Application's lifecycle. ApplicationBase creates the
 * modules named in the manifest, highest priority first, and passes each hook on to them.
 */
interface AppModule : ApplicationLifecycle {

    /** Adds further application lifecycles to be run with the modules. */
    fun injectAppLifecycle(application: Context, lifecycles: MutableList<ApplicationLifecycle>) {}

    /** Adds activity lifecycle callbacks; the returned function unregisters what it registered. */
    fun injectActivityLifecycle(
        context: Context,
        callbacks: List<Application.ActivityLifecycleCallbacks>,
    ): () -> Unit = {}

    /** Modules with a higher priority run first. */
    fun priority(): Int = 0

    override fun onCreate(application: Application) {}

    /** Runs after every module has had onCreate. */
    fun onApplicationCreate(application: Application) {}

    fun onTerminate(application: Application) {}
}
