package lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import logging.LoggerFactory

/** Logs each activity's lifecycle steps. */
class ActivityLifecycleLogger : Application.ActivityLifecycleCallbacks {
    private val logger = LoggerFactory.getInstance().getLogger("ui", "ActivityLifecycle")

    private fun log(activity: Activity, step: String) = logger.info("${activity.javaClass.simpleName} $step")

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = log(activity, "onCreate")
    override fun onActivityStarted(activity: Activity) = log(activity, "onStart")
    override fun onActivityResumed(activity: Activity) = log(activity, "onResume")
    override fun onActivityPaused(activity: Activity) = log(activity, "onPause")
    override fun onActivityStopped(activity: Activity) = log(activity, "onStop")
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = log(activity, "onDestroy")
}
