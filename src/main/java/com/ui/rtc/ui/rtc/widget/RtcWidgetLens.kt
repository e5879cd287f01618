/*
 * A FrameLayout that inflates a layout holding two lens slots, main and side, each made of a
 * container and a snapshot image. Callers pick a slot with a boolean and can either hide that slot
 * or empty both containers. Emptying both containers does not change whether they are visible.
 */
package com.ui.rtc.ui.rtc.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.isVisible
import app.rtc.binding.WidgetRtcWinBinding

class RtcWidgetLens @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Pairs one slot's container with its snapshot view, so callers can handle either slot the
     * same way.
     */
    class LensBundle(
        val flContainer: FrameLayout,
        val snapshot: ImageView,
    ) {
        /**
         * Returns the same view as flContainer under a second name.
         */
        val container: FrameLayout get() = flContainer
    }

    /**
     * Passing this as the parent attaches the inflated views straight into this layout.
     */
    val binding: WidgetRtcWinBinding =
        WidgetRtcWinBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Both bundles are built on first access and then reused, so every call returns the same
     * instance.
     */
    val mainBundle by lazy {
        LensBundle(
            flContainer = binding.flLensContainer,
            snapshot = binding.flLensSnapshot
        )
    }
    val sideBundle by lazy {
        LensBundle(
            flContainer = binding.flSideLensContainer,
            snapshot = binding.flSideLensSnapshot
        )
    }

    fun clear() = clearViews()

    fun clearViews() {
        binding.flLensContainer.removeAllViews()
        binding.flSideLensContainer.removeAllViews()
    }

    fun selectBundle(main: Boolean) :LensBundle{
        return if (main) mainBundle else sideBundle
    }

    /**
     * Removes the slot's child views and hides both its container and snapshot, so showing the
     * slot again needs both made visible and the content added back.
     */
    fun hideBundle(main: Boolean){
        selectBundle(main).let {
            it.flContainer.removeAllViews()
            it.flContainer.isVisible = false
            it.snapshot.isVisible = false
        }
    }
}
