/*
 * Gives a TextureView two listener contracts: TouchListener has down, fling and scroll callbacks
 * shaped like those of GestureDetector, and ScaleListener takes a pinch scale factor, which may be
 * null. The view adds nothing else to TextureView.
 */
package com.ui.core.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.TextureView

/** A texture view whose renderer gets the touch and pinch gestures. */
open class ZoomableTextureView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextureView(context, attrs) {

    interface TouchListener {
        fun onDown(e: MotionEvent?): Boolean
        fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean
        fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean
    }

    interface ScaleListener {
        fun onScale(scaleFactor: Float?)
    }
}
