/*
 * Composite view that shows one schedule bar per weekday, inflated from a generated binding.
 * Styling comes from XML attributes, read once during construction, or from the public setters.
 * Each setter passes the same value to all seven bar views and then requests a redraw. Slot data
 * arrives through the infos property, which splits a weekly provider into per-day lists and gives
 * each list to its bar.
 */
package com.privovio.base.widget.policy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import databinding.ScheduleViewBinding
import app.res2.ColorRes
import app.res2.StyleableRes
import timeslot.WeeklySlotProvider
import util.DpConverter

class ScheduleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflates the layout and attaches it to this FrameLayout (attachToRoot is true), so the day
     * bars exist before the init block applies XML attributes to them.
     */
    private var binding = ScheduleViewBinding.inflate(LayoutInflater.from(context), this, true)

    // 默认值
    private val defaultBarHeight = DpConverter.dpToPx(12f)
    private val defaultBarColor = android.graphics.Color.BLUE
    private val defaultPadding = DpConverter.dpToPx(2f)

    /**
     * Collects all seven day bars so every styling setter can loop over them. The order has no
     * effect because each bar gets the same value. The list is built on first use from the
     * already-inflated binding.
     */
    private val barList by lazy {
        listOf(binding.fridayBar, binding.saturdayBar, binding.sundayBar,
            binding.wednesdayBar, binding.thursdayBar, binding.mondayBar, binding.tuesdayBar)
    }

    init {
        //初始化属性
        initAttributes(attrs)
    }

    /**
     * Visits only the attribute indices actually present in the XML, so an attribute left out
     * triggers no setter and the bars keep their own starting style. Each recognized index goes
     * through the matching public setter, so XML styling and code styling share one path.
     */
    private fun initAttributes(attrs: AttributeSet?) {
        if (attrs == null) {
            // Views created from code pass no attributes, so no styling is applied here.
            return
        }
        val typedArray = context.obtainStyledAttributes(attrs, StyleableRes.ScheduleView)
        (0 until typedArray.indexCount).forEach {
            val index = typedArray.getIndex(it)
            when (index) {
                StyleableRes.ScheduleView_sv_barHeight -> setBarHeight(typedArray.getDimension(index, defaultBarHeight))
                StyleableRes.ScheduleView_sv_barColor -> setBarColor(typedArray.getColor(index, ContextCompat.getColor(context, ColorRes.black)))
                StyleableRes.ScheduleView_sv_barBgColor -> setBarBgColor(typedArray.getColor(index, ContextCompat.getColor(context, ColorRes.black)))
                StyleableRes.ScheduleView_sv_showTime -> setShowTime(typedArray.getBoolean(index, false))
                StyleableRes.ScheduleView_sv_showStrokeBg -> setShowBarStroke(typedArray.getBoolean(index, false))
                StyleableRes.ScheduleView_sv_timeSize -> setTimeSize(typedArray.getDimension(index, defaultBarHeight))
                StyleableRes.ScheduleView_sv_timeColor -> setTimeColor(typedArray.getColor(index, ContextCompat.getColor(context, ColorRes.black)))
                StyleableRes.ScheduleView_sv_strokeColor -> setBarBgStrokeColor(typedArray.getColor(index, ContextCompat.getColor(context, ColorRes.black)))
                StyleableRes.ScheduleView_sv_timePadding -> setTimePadding(typedArray.getDimension(index, defaultPadding))
                StyleableRes.ScheduleView_sv_topPadding -> setTopPadding(typedArray.getDimension(index, defaultPadding))
                StyleableRes.ScheduleView_sv_topPaddingWithTime -> setTopPaddingWithTime(typedArray.getDimension(index, defaultPadding))
            }
        }
        // Returns the TypedArray to the system; it must not be read after this call.
        typedArray.recycle()
    }

    var infos: WeeklySlotProvider?
        get() = null
        set(value) {
            // Replaces every bar's slots. A null provider, or a null list for one day, gives that
            // bar an empty list, so assigning null clears the whole week.
            setupData(value)
            // postInvalidate queues the redraw on the UI thread. The setters below call
            // invalidate() directly, so they must be called on the UI thread.
            postInvalidate()
        }

    private fun setupData(data: WeeklySlotProvider?) {
        binding.fridayBar.setInfos(data?.fridaySlots ?: emptyList())
        binding.saturdayBar.setInfos(data?.saturdaySlots ?: emptyList())
        binding.sundayBar.setInfos(data?.sundaySlots ?: emptyList())
        binding.wednesdayBar.setInfos(data?.wednesdaySlots ?: emptyList())
        binding.thursdayBar.setInfos(data?.thursdaySlots ?: emptyList())
        binding.mondayBar.setInfos(data?.mondaySlots ?: emptyList())
        binding.tuesdayBar.setInfos(data?.tuesdaySlots ?: emptyList())
    }

    /**
     * 设置进度条背景颜色
     */
    fun setBarBgColor(@ColorInt color: Int) {
        // Passes the same value to all seven bars, then calls invalidate() once for this
        // container. Every setter below follows this pattern.
        barList.forEach { it.setBarBgColor(color) }
        invalidate()
    }

    /**
     * 设置进度条背景边框颜色
     */
    fun setBarBgStrokeColor(@ColorInt color: Int) {
        barList.forEach { it.setBarBgStrokeColor(color) }
        invalidate()
    }

    /**
     * 设置进度条颜色
     */
    fun setBarColor(@ColorInt color: Int) {
        barList.forEach { it.setBarColor(color) }
        invalidate()
    }

    /**
     * 设置进度条的高度
     */
    fun setBarHeight(height: Float) {
        barList.forEach { it.setBarHeight(height) }
        invalidate()
    }

    /**
     * 设置是否需要进度背景显示边框
     */
    fun setShowBarStroke(show: Boolean) {
        barList.forEach { it.setShowBarStroke(show) }
        invalidate()
    }

    /**
     * 设置是否显示Day Parts时间文字
     */
    fun setShowTime(show: Boolean) {
        barList.forEach { it.setShowTime(show) }
        invalidate()
    }

    /**
     * 设置Day Parts时间文字颜色
     */
    fun setTimeColor(@ColorInt color: Int) {
        barList.forEach { it.setTimeColor(color) }
        invalidate()
    }

    /**
     * 设置Day Parts时间文字与进度条的间距
     */
    fun setTimePadding(padding: Float) {
        barList.forEach { it.setTimePadding(padding) }
        invalidate()
    }

    /**
     * 设置Day Parts时间文字大小
     */
    fun setTimeSize(size: Float) {
        barList.forEach { it.setTimeSize(size) }
        invalidate()
    }

    /**
     * Day Parts进度条顶部的间距
     */
    fun setTopPadding(topPadding: Float) {
        barList.forEach { it.setTopPadding(topPadding) }
        invalidate()
    }

    /**
     * 当Day Parts显示时间文字时，Day Parts进度条顶部的间距
     */
    fun setTopPaddingWithTime(topPadding: Float) {
        barList.forEach { it.setTopPaddingWithTime(topPadding) }
        invalidate()
    }
}
