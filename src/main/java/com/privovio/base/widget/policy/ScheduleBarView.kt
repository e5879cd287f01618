/*
 * Draws a day bar: a background band along the bottom edge, then one filled rectangle per TimeSlot
 * in infos, placed by scaling each slot's getDayFraction result by the view width, with optional
 * outlines and start/end time labels above it. Public properties write into the four Paint objects
 * or plain fields and request a redraw, so styling takes effect at the next draw. XML attributes
 * are applied once in init through those same setters, and the height is taken from
 * suggestedHeight unless the parent fixes it.
 */
package com.privovio.base.widget.policy

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import res.R
import timeslot.TimeQuickHelper
import timeslot.TimeSlot
import util.DpConverter

class ScheduleBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Pixel values from DpConverter; defaultBarHeight and defaultPadding are also the fallbacks
     * used in applyAttributes.
     */
    private val defaultBarHeight = DpConverter.dp(12f)
    private val defaultColor = Color.BLUE
    private val defaultPadding = DpConverter.dp(2f)

    /**
     * 时间信息
     */
    var infos = listOf<TimeSlot>() ; set(value) {
        field = value
        // postInvalidate queues the redraw on the UI thread, so the list can be replaced from
        // another thread; the other setters call invalidate and must run on the UI thread.
        postInvalidate()
    }

    private val barBgStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = defaultColor
        // Width in pixels, not dp.
        strokeWidth = 0.8f
    }

    private val barBgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = defaultColor
    }

    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = defaultColor
    }

    /**
     * onDraw switches its textAlign between LEFT and RIGHT, so the paint keeps whichever alignment
     * was used last.
     */
    private val timePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = defaultColor
        textSize = DpConverter.dp(9f)
    }

    /**
     * 是否显示时间
     */
    var showTime = false; set(value) {
        field = value
        invalidate()
    }

    /**
     * 是否显示时间条边框
     */
    var showBarStroke = false; set(value) {
        field = value
        invalidate()
    }

    /**
     * 时间条的高度
     */
    var barHeight = defaultBarHeight; set(value) {
        field = value
        invalidate()
    }

    /**
     * 时间条上方的间距
     */
    var topPadding = DpConverter.dp(8f); set(value) {
        field = value
        invalidate()
    }

    /**
     * 时间显示时，时间条上方的间距
     */
    var topPaddingWithTime = DpConverter.dp(2f); set(value) {
        field = value
        invalidate()
    }

    /**
     * 时间距离时间条的间距
     */
    var timePadding = defaultPadding; set(value) {
        field = value
        invalidate()
    }

    /**
     * 背景色
     */
    var barBgColor: Int
        get() = barBgPaint.color
        set(value) {
            barBgPaint.color = value
            invalidate()
        }

    /**
     * 边框颜色
     */
    var barBgStrokeColor: Int
        get() = barBgStrokePaint.color
        set(value) {
            barBgStrokePaint.color = value
            invalidate()
        }


    var timeColor: Int
        get() = timePaint.color
        set(value) {
            timePaint.color = value
            invalidate()
        }

    /**
     * 时间字体大小
     */
    var timeSize: Float
        get() = timePaint.textSize
        set(value) {
            timePaint.textSize = value
            invalidate()
        }

    private val timeHelper by lazy { TimeQuickHelper() }

    /**
     * 字体高度
     */
    val textSize
        get() = timePaint.fontMetrics.run { descent - ascent }

    /**
     * 计算建议的高度
     */
    val suggestedHeight: Int
        get() = if (showTime) {
            (barHeight + textSize + 2 * timePadding + topPaddingWithTime).toInt()
        } else {
            (barHeight + topPadding).toInt()
        }

    /**
     * 时间条颜色
     */
    var barColor: Int
        get() = barPaint.color
        set(value) {
            barPaint.color = value
            invalidate()
        }

    /**
     * init comes after every property initializer, so the paints already exist when
     * applyAttributes runs the setters.
     */
    init {
        applyAttributes(attrs)
    }

    /**
     * 设置 debug 自定义时间条信息
     * ```
     * 09:00-09:15
     * ```
     */
    private fun applyDebugInfo(debugInfo: String?) {
        if (debugInfo.isNullOrEmpty()) return
        // Debug slots are added only in the layout editor preview; at runtime these attributes are
        // ignored.
        if (!isInEditMode) return
        // "09:00-09:15" splits into start "09:00" and end "09:15"; a value without "-" uses the
        // whole string for both. Each call appends through the infos setter, so the three debug
        // attributes can add up to three slots.
        debugInfo.split("-").let { infos += EditDebugInfo(startTime = it.first(), endTime = it.last())}
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        attrs ?: return
        // Only attributes present in the XML are visited, each routed through its public setter.
        context.obtainStyledAttributes(attrs, R.styleable.ScheduleBarView).let {
            (0 until it.indexCount).forEach { index->
                when(val attribute = it.getIndex(index)) {
                    R.styleable.ScheduleBarView_sbv_barHeight-> barHeight = it.getDimension(attribute, defaultBarHeight)
                    R.styleable.ScheduleBarView_sbv_barColor-> barColor = it.getColor(attribute, ContextCompat.getColor(context, R.color.black))
                    R.styleable.ScheduleBarView_sbv_barBgColor-> barBgColor = it.getColor(attribute, ContextCompat.getColor(context, R.color.black))
                    R.styleable.ScheduleBarView_sbv_showTime-> showTime = it.getBoolean(attribute, false)
                    R.styleable.ScheduleBarView_sbv_showStrokeBg-> showBarStroke = it.getBoolean(attribute, false)
                    R.styleable.ScheduleBarView_sbv_timeSize-> timeSize = it.getDimension(attribute, defaultBarHeight)
                    R.styleable.ScheduleBarView_sbv_timeColor-> timeColor = it.getColor(attribute, ContextCompat.getColor(context, R.color.black))
                    R.styleable.ScheduleBarView_sbv_strokeColor-> barBgStrokeColor = it.getColor(attribute, ContextCompat.getColor(context, R.color.black))
                    R.styleable.ScheduleBarView_sbv_timePadding-> timePadding = it.getDimension(attribute, defaultPadding)
                    // Falls back to defaultPadding (2dp), not to the 8dp property default.
                    R.styleable.ScheduleBarView_sbv_topPadding-> topPadding = it.getDimension(attribute, defaultPadding)
                    R.styleable.ScheduleBarView_sbv_topPaddingWithTime-> topPaddingWithTime = it.getDimension(attribute, defaultPadding)
                    R.styleable.ScheduleBarView_sbv_debugTime1-> applyDebugInfo(it.getString(attribute))
                    R.styleable.ScheduleBarView_sbv_debugTime2-> applyDebugInfo(it.getString(attribute))
                    R.styleable.ScheduleBarView_sbv_debugTime3-> applyDebugInfo(it.getString(attribute))
                }
            }
            // The TypedArray must not be read after recycle.
            it.recycle()
        }
    }

    fun measureHeight(heightMeasureSpec: Int): Int {
        val measureHeightMode = MeasureSpec.getMode(heightMeasureSpec)
        val measureHeight = MeasureSpec.getSize(heightMeasureSpec)
        // For AT_MOST and UNSPECIFIED the result is suggestedHeight. With showTime, barHeight 12,
        // font height 10 (descent minus ascent), timePadding 2 and topPaddingWithTime 2 give 12 +
        // 10 + 4 + 2 = 28; without labels, 12 + topPadding 8 gives 20. toInt truncates fractions.
        return if (measureHeightMode == MeasureSpec.EXACTLY) measureHeight else suggestedHeight
    }

    /**
     * Background and slots span height minus barHeight to height, and labels sit above that band.
     * Slots are drawn in list order, so later ones paint over earlier ones.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // bg
        canvas.drawRect(0f, height - barHeight, width.toFloat(), height.toFloat(), barBgPaint)
        // Right edge of the last placed label, carried across slots so a start label that would
        // overlap the previous slot's labels is dropped.
        var lastTextRight = 0f
        infos.forEach {
            // With width 400, a fraction of 0.25 gives start 100 and 0.5 gives end 200.
            val start = it.getDayFraction(it.startTime, timeHelper) * width
            val end = it.getDayFraction(it.endTime, timeHelper) * width
            // fg
            canvas.drawRect(start, height - barHeight, end, height.toFloat(), barPaint)

            // border
            if (showBarStroke) {
                canvas.drawRect(start, height - barHeight, end, height.toFloat(), barBgStrokePaint)
            }

            if (showTime) {
                // Baseline for both labels, timePadding above the bar top.
                val textY = height - barHeight - timePadding
                val leftText = it.shortStartTime.orEmpty()
                val rightText = it.shortEndTime.orEmpty()
                val leftTextWidth = timePaint.measureText(leftText)
                val rightTextWidth = timePaint.measureText(rightText)
                // The slot keeps its fill but gets no labels, and lastTextRight stays unchanged.
                if (leftTextWidth + rightTextWidth > end - start) {
                    // 如果超过了就不画了
                    return@forEach
                }
                // 画左边时间
                if (lastTextRight <= start) {
                    timePaint.textAlign = Paint.Align.LEFT
                    canvas.drawText(leftText, start, textY, timePaint)
                }
                // Set even when the start label was skipped.
                lastTextRight = start + leftTextWidth
                // 画右边时间
                if (lastTextRight < end - rightTextWidth) {
                    timePaint.textAlign = Paint.Align.RIGHT
                    canvas.drawText(rightText, end, textY, timePaint)
                    lastTextRight = end
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), measureHeight(heightMeasureSpec))
    }

    /**
     * Preview slot from applyDebugInfo; it supplies only startTime and endTime, so the other
     * TimeSlot members used in onDraw come from the interface itself.
     */
    data class EditDebugInfo(
        override val startTime: String,
        override val endTime: String
    ): TimeSlot
}
