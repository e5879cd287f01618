/*
 * Helpers for the call screens: dp-to-pixel conversion, view id lookup and enabling, icon choice,
 * keeping the screen lit and awake during a call, device ordering, and moving Rx subscription onto
 * the io scheduler. Java callers reach the object through instance. The wake lock returned by
 * acquireWakeLock is acquired with no timeout and is not reference counted, so the caller must
 * release it.
 */
package com.ui.rtc.ui.rtc

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.PowerManager
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import com.ui.access.cmpts.rtc.RtcDevice
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import app.resources.DrawableIds

object RtcUtils {

    /** Java-style callers reach the object through this. */
    @JvmStatic
    val instance: RtcUtils get() = this

    private var tagName: String = "ui"

    @get:JvmName("tagValue")
    val tag: String get() = tagName

    /**
     * Hex of the identity hash, so 255 becomes "ff". It stays the same even when a class overrides
     * hashCode, and null gives "0".
     */
    fun identityHash(obj: Any?): String {
        return Integer.toHexString(System.identityHashCode(obj))
    }

    fun getTag(): String {
        return tagName
    }

    fun dp2px(context: Context, dpValue: Float): Int {
        // Rounds to nearest by adding 0.5 before truncating: 10 dp at density 2.75 is 27.5, plus
        // 0.5, giving 28.
        return (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    /**
     * Uses the system display metrics rather than a context's, and truncates, so 10 at density
     * 2.75 gives 27 where dp2px gives 28.
     */
    fun Number.toPxInt(): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics
        ).toInt()
    }

    fun Number.toPx(): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics
        )
    }

    fun getViewIdName(view: View?): String? {
        return view?.run {
            // A view with no id, or with an id missing from resources, makes the lookup throw;
            // runCatching turns that into null.
            runCatching { resources.getResourceEntryName(id) }.getOrNull()
        }
    }

    fun zoomIconRes(isCorp: Boolean): Int {
        return if (isCorp) {
            DrawableIds.rtc_action_zoom_out
        } else {
            DrawableIds.rtc_action_zoom_in
        }
    }

    @SuppressLint("WakelockTimeout")
    fun acquireWakeLock(activity: Activity, talk: Boolean): PowerManager.WakeLock {
        // Before API 27, showing over the lock screen and turning the screen on come from window
        // flags; from API 27 the activity methods below do this instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            val flags = if (talk) {
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_FULLSCREEN or
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or // 当熄屏解锁后点亮
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            } else {
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or // 当熄屏解锁后点亮
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON

            }
            // ALLOW_LOCK_WHILE_SCREEN_ON still lets the device lock by itself while the screen is
            // being kept on.
            activity.window.addFlags(flags or WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON)
        } else {
            activity.window.addFlags(
                if (talk) {
                    WindowManager.LayoutParams.FLAG_FULLSCREEN or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                } else {
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                }
            )
            // 锁屏显示，或点亮屏幕
            if (talk) {
                activity.setShowWhenLocked(true)
            }
            // Turning the screen on applies to both talk and view-only calls, but only talk calls
            // show over the lock screen.
            activity.setTurnScreenOn(true) // 点亮屏幕
        }
        val powerManager =
            activity.getSystemService(Context.POWER_SERVICE) as PowerManager
        // SCREEN_BRIGHT combined with ACQUIRE_CAUSES_WAKEUP switches the screen on at acquire; the
        // tag is the simple name of the class loader's class.
        return powerManager.newWakeLock(
            PowerManager.SCREEN_BRIGHT_WAKE_LOCK or PowerManager.ACQUIRE_CAUSES_WAKEUP,
            activity.classLoader.javaClass.simpleName
        )
            .apply {
                // Not reference counted, so a single release frees the lock whatever the number of
                // acquires.
                setReferenceCounted(false)
                acquire()
            }
    }

    fun setEnabledWithAlpha(view: View?, enabled: Boolean) {
        if (view == null) {
            return
        }
        view.isEnabled = enabled
        // A null view is ignored, and a disabled view is drawn at half opacity.
        view.alpha = if (enabled) 1.0f else 0.5f
    }


    fun <T : RtcDevice> filterDevices(
        context: Context,
        list: Collection<T>
    ): List<T> {
        // Sorts ascending with false before true: preferred devices first, then non-cameras before
        // cameras, then by display name. For example, a preferred camera comes before a
        // non-preferred reader.
        return list.sortedWith(
            compareBy(
                { !it.isPreferred() },
                { it.isCamera() },
                { it.getDisplayName(context) })

        )
    }

    /**
     * Subscription work moves to the io pool; without a later observeOn, results also arrive on io
     * threads.
     */
    fun subscribeOnIo(completable: Completable): Completable {
        return completable.subscribeOn(Schedulers.io())
    }

    fun <T : Any> subscribeOnIoObservable(observable: Observable<T>): Observable<T> {
        return observable.subscribeOn(Schedulers.io())
    }


    fun dpToPx(context: Context, dpValue: Float): Int = dp2px(context, dpValue)

    fun toPxFloat(value: Number): Float = value.toPx()
}
