package floatwin

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import app.model.enums.PopupPosition
import app.model.enums.UsageScope

/**
 * Floating windows over other apps (the ring list and the call window), kept by tag. Showing one
 * needs the draw-over-other-apps permission; without it nothing is shown.
 */
object FloatWindowManager {
    private val windows = mutableMapOf<String, View>()

    @JvmStatic
    fun create(context: Context) = Builder(context.applicationContext)

    @JvmStatic
    fun find(tag: String): View? = windows[tag]

    @JvmStatic
    fun remove(tag: String) {
        val view = windows.remove(tag) ?: return
        val windowManager = view.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        runCatching { windowManager.removeView(view) }
    }

    class Builder(private val context: Context) {
        private var content: View? = null
        private var onCreated: ((View) -> Unit)? = null
        private var gravity = Gravity.TOP or Gravity.START
        private var focusable = false
        private var tag: String = "default"
        private var scope = UsageScope.CURRENT_ACTIVITY

        fun content(view: View, onCreated: (View) -> Unit) = apply {
            content = view
            this.onCreated = onCreated
        }

        fun scope(scope: UsageScope) = apply { this.scope = scope }

        fun gravity(gravity: Int) = apply { this.gravity = gravity }

        /** TOP and BOTTOM pin the window to that edge. */
        fun side(position: PopupPosition) = apply {
            when (position) {
                PopupPosition.TOP -> gravity = (gravity and Gravity.HORIZONTAL_GRAVITY_MASK) or Gravity.TOP
                PopupPosition.BOTTOM -> gravity = (gravity and Gravity.HORIZONTAL_GRAVITY_MASK) or Gravity.BOTTOM
                else -> Unit
            }
        }

        fun focusable(focusable: Boolean) = apply { this.focusable = focusable }

        fun tag(tag: String) = apply { this.tag = tag }

        fun show(): Boolean {
            val view = content ?: return false
            if (windows.containsKey(tag)) return false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) return false
            val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_PHONE
            }
            var flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            if (!focusable) flags = flags or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            val params = WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                type, flags, PixelFormat.TRANSLUCENT
            ).also { it.gravity = gravity }
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.addView(view, params)
            windows[tag] = view
            onCreated?.invoke(view)
            return true
        }
    }
}
