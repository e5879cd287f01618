package app.base

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager

/**
 * The Application that runs the app's modules. The modules are the classes named by the
 * manifest's `<meta-data android:name="<class>" android:value="AppModule"/>` entries; they are
 * created in attachBaseContext, ordered by priority (highest first), and told of each hook:
 * attachBaseContext, then on create: Mavericks, onAppCreate, setApplication, onCreate and
 * onApplicationCreate, and onTerminate.
 */
abstract class ApplicationBase : Application() {

    private val lifecycles = mutableListOf<ApplicationLifecycle>()
    private val activityCallbacks = mutableListOf<ActivityLifecycleCallbacks>()
    private val unregisterCallbacks = mutableListOf<() -> Unit>()

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        lifecycles.addAll(loadModules(base))
        lifecycles.filterIsInstance<AppModule>().forEach { it.injectAppLifecycle(base, lifecycles) }
        lifecycles.sortByDescending { (it as? AppModule)?.priority() ?: 0 }
        lifecycles.forEach { it.attachBaseContext(base) }
    }

    override fun onCreate() {
        super.onCreate()
        initMavericks()
        onAppCreate()
        lifecycles.forEach { it.setApplication(this) }
        lifecycles.forEach { it.onCreate(this) }
        lifecycles.filterIsInstance<AppModule>().forEach {
            unregisterCallbacks.add(it.injectActivityLifecycle(this, activityCallbacks))
        }
        activityCallbacks.forEach { registerActivityLifecycleCallbacks(it) }
        lifecycles.filterIsInstance<AppModule>().forEach { it.onApplicationCreate(this) }
    }

    override fun onTerminate() {
        super.onTerminate()
        lifecycles.filterIsInstance<AppModule>().forEach { it.onTerminate(this) }
        activityCallbacks.forEach { unregisterActivityLifecycleCallbacks(it) }
        unregisterCallbacks.forEach { it() }
    }

    /** The modules this Application runs, in the order their hooks are called. */
    fun getModules(): List<ApplicationLifecycle> = lifecycles

    open fun onAppCreate() {}

    abstract fun initMavericks()

    private fun loadModules(context: Context): List<ApplicationLifecycle> {
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        val metaData = info.metaData ?: return emptyList()
        return metaData.keySet()
            .filter { metaData.getString(it) == MODULE_VALUE }
            .map { Class.forName(it).getDeclaredConstructor().newInstance() as ApplicationLifecycle }
    }

    companion object {
        const val MODULE_VALUE = "AppModule"
    }
}
