package singleton

import android.content.Context
import com.raldero.core.CoreApp
import component.DaggerComponent
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector

/**
 * Holds one component per process, built on first use from its parent component (by default the
 * core component of the CoreApp). The component also injects this holder, which gives it the
 * Android injector that fills the fields of the app's classes.
 */
abstract class SingletonHolder<T : Any> {

    @Volatile
    private var component: T? = null

    @JvmField
    var androidInjector: DispatchingAndroidInjector<Any>? = null

    @JvmField
    var injected = false

    protected abstract fun buildComponent(daggerComponent: DaggerComponent): T

    /** The parent the component is built from when none is given. */
    protected open fun parentOf(context: Context): DaggerComponent = CoreApp.getCoreComponentOf(context)

    private fun obtain(context: Context?, parent: DaggerComponent?): T {
        component?.let { return it }
        synchronized(this) {
            component?.let { return it }
            val from = parent ?: parentOf(checkNotNull(context) { "component not built yet" })
            return buildComponent(from).also { component = it }
        }
    }

    fun getComponent(context: Context): T = obtain(context, null)

    fun get(context: Context): T = getComponent(context)

    fun getInstance(context: Context): T = getComponent(context)

    fun getAppComponent(context: Context): T = getComponent(context)

    fun provideComponents(context: Context): T = getComponent(context)

    /** Builds the component (from the parent, or the owner's application) and injects the owner. */
    fun init(owner: Any, parent: DaggerComponent?): T {
        val context = (owner as? Context) ?: (owner as? app.base.ApplicationLifecycle)?.applicationContext
        val built = obtain(context, parent)
        inject(owner)
        return built
    }

    fun inject(target: Any) = inject(target, null)

    fun inject(target: Any, parent: DaggerComponent?) {
        val built = obtain((target as? Context)?.applicationContext, parent)
        if (!injected) {
            @Suppress("UNCHECKED_CAST")
            (built as AndroidInjector<SingletonHolder<T>>).inject(this)
        }
        androidInjector?.maybeInject(target)
    }
}
