/*
 * Draws one bar per level, centred vertically; each setter stores its value and invalidates, so
 * onDraw repaints from the stored state.
 */
package com.ui.rtc.ui.rtc.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Sound level bars of the call screen (one bar per level, 0..1), grey while the mic is off or the
 * call is not up.
 */
class RtcSoundLevelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var levels: List<Double> = emptyList()
    private var stateOk = false
    private var micEnable = false

    fun getLevels(): List<Double> = levels

    fun setStateOK(ok: Boolean) {
        stateOk = ok
        invalidate()
    }

    fun setMicEnable(enable: Boolean) {
        micEnable = enable
        invalidate()
    }

    fun setSoundLevel(list: List<Double>) {
        levels = list
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (levels.isEmpty()) return
        paint.color = if (stateOk && micEnable) Color.rgb(56, 204, 101) else Color.GRAY
        // Each level owns a slot two bar widths wide and its bar starts half a width in: a 200 px
        // view with 5 levels gives 20 px bars, the first at 10..30 and the last at 170..190.
        val barWidth = width.toFloat() / (levels.size * 2)
        levels.forEachIndexed { i, level ->
            val h = (height * level.coerceIn(0.05, 1.0)).toFloat()
            val left = barWidth * (2 * i) + barWidth / 2
            canvas.drawRect(left, (height - h) / 2, left + barWidth, (height + h) / 2, paint)
        }
    }
}
