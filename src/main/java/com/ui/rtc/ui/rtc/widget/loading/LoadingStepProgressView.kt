/*
 * Turns a 270° arc once a second: the animator runs 0..360 without end, each frame stores the
 * angle and invalidates, and onDraw starts the arc at that angle.
 */
package com.ui.rtc.ui.rtc.widget.loading

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * Spinner of the call screens: an arc that turns while loading.
 */
class LoadingStepProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeCap = Paint.Cap.ROUND
    }
    private val arc = RectF()
    private var angle = 0f
    private val animator = ValueAnimator.ofFloat(0f, 360f).apply {
        duration = 1000
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener {
            angle = it.animatedValue as Float
            invalidate()
        }
    }

    fun isLoading(): Boolean = animator.isStarted

    fun start() {
        // The isStarted check keeps a second call from restarting the turn at 0.
        if (!animator.isStarted) animator.start()
    }

    fun startLoading() = start()

    fun stop() {
        animator.cancel()
    }

    fun reset() {
        animator.cancel()
        angle = 0f
        invalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling here stops update callbacks from invalidating a view that has left the
        // window.
        animator.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        // The stroke is a tenth of the shorter side and the arc is inset by it: a 100×80 view gets
        // an 8 px stroke and an arc box of 8,8..92,72.
        val stroke = minOf(width, height) / 10f
        paint.strokeWidth = stroke
        arc.set(stroke, stroke, width - stroke, height - stroke)
        canvas.drawArc(arc, angle, 270f, false, paint)
    }
}
