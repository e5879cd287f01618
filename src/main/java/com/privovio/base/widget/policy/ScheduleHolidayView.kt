/*
 * Hosts a ScheduleBarView inflated through ScheduleHolidayBinding inside a FrameLayout and
 * forwards data and styling to it. Every property except infos keeps no state of its own: getters
 * read the inner bar view and setters write to it, then invalidate this frame, while the inner
 * view schedules its own redraw. XML attributes with the shv_ prefix are mapped onto the same
 * forwarding setters in init, after inflation.
 */
package com.privovio.base.widget.policy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import databinding.ScheduleHolidayBinding
import res.R
import timeslot.TimeSlot
import util.DpConverter

class ScheduleHolidayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val defaultBarHeight = DpConverter.dp(12f)
    private val defaultPadding = DpConverter.dp(2f)

    /**
     * Every forwarding setter reads this, so it has to be assigned before applyAttributes runs.
     */
    private val binding: ScheduleHolidayBinding

    var infos = listOf<TimeSlot>(); set(value) {
        field = value
        // The getter returns this field, not the inner view's list, so the two match only while
        // the list is set through this property.
        binding.scheduleBarView.infos = value
        postInvalidate()
    }

    /**
     * 背景色
     */
    var barBgColor: Int
        get() = binding.scheduleBarView.barBgColor
        set(value) {
            binding.scheduleBarView.barBgColor = value
            // This redraws only the frame; the bar view repaints because its own setter
            // invalidates it.
            invalidate()
        }

    /**
     * 边框颜色
     */
    var barBgStrokeColor: Int
        get() = binding.scheduleBarView.barBgStrokeColor
        set(value) {
            binding.scheduleBarView.barBgStrokeColor = value
            invalidate()
        }

    /**
     * 时间条颜色
     */
    var barColor: Int
        get() = binding.scheduleBarView.barColor
        set(value) {
            binding.scheduleBarView.barColor = value
            invalidate()
        }

    /**
     * 时间条的高度
     */
    var barHeight: Float
        get() = binding.scheduleBarView.barHeight
        set(value) {
            // Feeds the inner view's suggestedHeight, which it uses whenever its height spec is
            // not EXACTLY.
            binding.scheduleBarView.barHeight = value
            invalidate()
        }

    /**
     * 是否显示时间
     */
    var showTime: Boolean
        get() = binding.scheduleBarView.showTime
        set(value) {
            // Switches which spacing the inner suggestedHeight adds: label height, twice
            // timePadding and topPaddingWithTime, or topPadding alone.
            binding.scheduleBarView.showTime = value
            invalidate()
        }

    /**
     * 是否显示时间条边框
     */
    var showBarStroke: Boolean
        get() = binding.scheduleBarView.showBarStroke
        set(value) {
            binding.scheduleBarView.showBarStroke = value
            invalidate()
        }

    var timeColor: Int
        get() = binding.scheduleBarView.timeColor
        set(value) {
            binding.scheduleBarView.timeColor = value
            invalidate()
        }

    /**
     * 时间字体大小
     */
    var timeSize: Float
        get() = binding.scheduleBarView.timeSize
        set(value) {
            binding.scheduleBarView.timeSize = value
            invalidate()
        }

    /**
     * 时间距离时间条的间距
     */
    var timePadding: Float
        get() = binding.scheduleBarView.timePadding
        set(value) {
            binding.scheduleBarView.timePadding = value
            invalidate()
        }

    /**
     * 时间条上方的间距
     */
    var topPadding: Float
        get() = binding.scheduleBarView.topPadding
        set(value) {
            binding.scheduleBarView.topPadding = value
            invalidate()
        }

    /**
     * 时间显示时，时间条上方的间距
     */
    var topPaddingWithTime: Float
        get() = binding.scheduleBarView.topPaddingWithTime
        set(value) {
            binding.scheduleBarView.topPaddingWithTime = value
            invalidate()
        }

    init {
        // attachToRoot true makes the bar view a child of this frame and assigns binding before
        // any setter runs.
        binding = ScheduleHolidayBinding.inflate(LayoutInflater.from(context), this, true)
        // Runs after inflation, so these values override whatever the bar view took from its own
        // layout XML.
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        attrs ?: return
        // Same loop as the bar view's, over the shv_ attributes, each routed through a forwarding
        // setter; there are no debug-time attributes in this set.
        context.obtainStyledAttributes(attrs, R.styleable.ScheduleHolidayView).let {
            (0 until it.indexCount).forEach { index->
                when(val attribute = it.getIndex(index)) {
                    R.styleable.ScheduleHolidayView_shv_barHeight-> barHeight = it.getDimension(attribute, defaultBarHeight)
                    R.styleable.ScheduleHolidayView_shv_barColor-> barColor = it.getColor(attribute, ContextCompat.getColor(context, R.color.black))
                    R.styleable.ScheduleHolidayView_shv_barBgColor-> barBgColor = it.getColor(attribute, ContextCompat.getColor(context, R.color.black))
                    R.styleable.ScheduleHolidayView_shv_showTime-> showTime = it.getBoolean(attribute, false)
                    R.styleable.ScheduleHolidayView_shv_showStrokeBg-> showBarStroke = it.getBoolean(attribute, false)
                    R.styleable.ScheduleHolidayView_shv_timeSize-> timeSize = it.getDimension(attribute, defaultBarHeight)
                    R.styleable.ScheduleHolidayView_shv_timeColor-> timeColor = it.getColor(attribute, ContextCompat.getColor(context, R.color.black))
                    R.styleable.ScheduleHolidayView_shv_strokeColor-> barBgStrokeColor = it.getColor(attribute, ContextCompat.getColor(context, R.color.black))
                    R.styleable.ScheduleHolidayView_shv_timePadding-> timePadding = it.getDimension(attribute, defaultPadding)
                    // Falls back to defaultPadding (2dp), as ScheduleBarView.applyAttributes does,
                    // not to that view's 8dp topPadding default.
                    R.styleable.ScheduleHolidayView_shv_topPadding-> topPadding = it.getDimension(attribute, defaultPadding)
                    R.styleable.ScheduleHolidayView_shv_topPaddingWithTime-> topPaddingWithTime = it.getDimension(attribute, defaultPadding)
                }
            }
            // The TypedArray must not be read after recycle.
            it.recycle()
        }
    }
}
