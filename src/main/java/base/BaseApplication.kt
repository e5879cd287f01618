/*
 * Application base that configures Mavericks and logs activity lifecycles. When the subclass's
 * isStrictModeEnabled returns true, Mavericks view-model stores run with a StrictMode thread
 * policy that detects network access and shows a dialog. The lifecycle logger is registered in
 * attachBaseContext and kept so onTerminate can unregister the same instance.
 */
package base

import android.content.Context
import android.os.StrictMode
import app.base.ApplicationBase
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksViewModelConfigFactory
import kotlin.coroutines.EmptyCoroutineContext
import lifecycle.ActivityLifecycleLogger
import com.airbnb.mvrx.asContextElement

abstract class BaseApplication : ApplicationBase() {


  private var lifecycleCallbacks: ActivityLifecycleLogger? = null

  override fun initMavericks() {
    val policy = StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDialog().build()
    // When strict mode is off, EmptyCoroutineContext leaves the store context unchanged.
    val strictmodePolicy = if (isStrictModeEnabled()) {
      policy.asContextElement()
    } else {
      EmptyCoroutineContext
    }
    Mavericks.initialize(
      false,
      MavericksViewModelConfigFactory(false, storeContextOverride = strictmodePolicy)
    )
  }

  override fun attachBaseContext(base: Context) {
    super.attachBaseContext(base)
    // The instance is kept in lifecycleCallbacks so that onTerminate unregisters exactly the
    // object registered here.
    registerActivityLifecycleCallbacks(ActivityLifecycleLogger().also { lifecycleCallbacks = it })
  }

  override fun onTerminate() {
    super.onTerminate()
    lifecycleCallbacks?.let { unregisterActivityLifecycleCallbacks(it) }
  }

  abstract fun isStrictModeEnabled(): Boolean

}
