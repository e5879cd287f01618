/*
 * Tracks the app's activities in two stacks of weak references, so tracking never keeps an
 * activity alive. Every created activity is pushed on creation and removed on destruction. A
 * second stack holds only those activities that rtcManager.inRtcActivity accepts: they are added
 * on creation, re-added on start if missing, and dropped on stop. Both stacks are used last-in as
 * "top", and both are emptied together by finishAll and clear.
 */
package app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Process
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ui.util.None
import app.ui.util.Some
import java.lang.ref.WeakReference
import logging.Logger
import logging.LoggerFactory

/**
 * Activity管理器，统一管理Activity栈
 */
class ActivityTracker(private val serverHolder: ServerHolder) : Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    private val logger: Logger = LoggerFactory.getInstance().getLogger("ui", "ActivityManager")

    /**
     * Activity栈
     */
    private val activityStack = arrayListOf<WeakReference<Activity>>()
    /**
     * Subset of tracked activities for which rtcManager.inRtcActivity is true; it stays empty
     * whenever rtcManager is null.
     */
    private val rtcActivityStack = arrayListOf<WeakReference<Activity>>()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        trackActivity(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        // The none check stops a duplicate: an RTC activity already added by trackActivity at
        // creation is skipped here, but one removed on a previous stop is pushed again.
        serverHolder.rtcManager?.let { manager ->
            if (manager.inRtcActivity(activity) && rtcActivityStack.none { it.get() == activity }) {
                rtcActivityStack.add(WeakReference(activity))
            }
        }

    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    /**
     * RTC activities leave the RTC stack when stopped, not when destroyed, and rejoin it when
     * started again. The Some/None result is
     * discarded.
     */
    override fun onActivityStopped(activity: Activity) {
        serverHolder.rtcManager?.let { manager ->
            if (manager.inRtcActivity(activity)) {
                removeRtcActivity(activity)
                Some(Unit)
            } else {
                None
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {
        removeActivity(activity)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    private fun trackActivity(activity: Activity) {
        // There is no duplicate check here; each onActivityCreated call pushes a new reference.
        activityStack.add(WeakReference(activity))
        serverHolder.rtcManager?.let { manager ->
            if (manager.inRtcActivity(activity)) {
                // The Boolean from add is wrapped and then discarded, like the None branch.
                Some(rtcActivityStack.add(WeakReference(activity)))
            } else {
                None
            }
        }
    }

    /**
     * 清除Activity
     */
    private fun removeActivity(activity: Activity) {
        // Removes only the first entry whose referent is this activity. Inside apply, it refers to
        // the iterator rather than the lambda parameter, so the current element is removed and the
        // method returns at once.
        val it = activityStack.iterator()
        while (it.hasNext()) {
            it.next().takeIf { it.get() == activity }?.apply {
                it.remove()
                return
            }
        }
    }

    /**
     * 移除Activity
     */
    private fun removeRtcActivity(activity: Activity) {
        val it = rtcActivityStack.iterator()
        while (it.hasNext()) {
            if (it.next().get() == activity) {
                it.remove()
                break
            }
        }
        // Logs the RTC stack size left after the removal.
        logger.log("removeRtc  ${rtcActivityStack.size}")
    }

    // 关闭所有Activity
    fun finishAll() {
        // Finishes each referent that is still reachable and skips cleared references.
        val it = activityStack.iterator()
        while (it.hasNext()) {
            val activity = it.next().get()
            activity?.finish()
        }
        // Both stacks are emptied here, so later onActivityDestroyed calls for these activities
        // find nothing to remove.
        activityStack.clear()
        rtcActivityStack.clear()
    }

    /** Forgets every tracked activity without finishing them. */
    fun clear() {
        activityStack.clear()
        rtcActivityStack.clear()
    }

    // 关闭所有Activity并杀死进程
    fun restartApp() {
        finishAll()
        // Kills the app's own process, found by its pid, right after the finish requests.
        Process.killProcess(Process.myPid())
    }

    fun getRtcTopActivity(): Activity? {
        logger.log("getRtcTopActivity  ${rtcActivityStack.size}")
        // Returns null if the stack is empty or if the last referent has been collected.
        return rtcActivityStack.lastOrNull()?.get()
    }

    fun getTopActivity(): Activity? {
        return activityStack.lastOrNull()?.get()
    }

}
