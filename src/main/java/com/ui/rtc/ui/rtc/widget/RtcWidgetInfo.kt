/*
 * Header of the call screen showing the door name, a door-state text with an optional tip icon,
 * and a call timer. refreshDoorState and setStartTime each change one of those two items and then
 * call updateDividerVisibility, so the divider between them follows both. setupDeviceChoice,
 * setExpand and setExtPadding adjust the name's margins, the arrow and the side padding.
 */
package com.ui.rtc.ui.rtc.widget

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.device.DoorStatusInfo
import res.R.dimen as DimenRes
import viewbinding.RtcWidgetInfoBinding
import com.ui.rtc.ui.rtc.RtcUtils
import logging.Logger
import logging.LoggerFactory

class RtcWidgetInfo @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding = RtcWidgetInfoBinding.inflate(LayoutInflater.from(context), this)

    private val logger: Logger by lazy { LoggerFactory.getInstance().createLogger(RtcUtils.instance.tag, "RtcWidgetInfo") }

    fun stopTimer() {
        binding.ctTime.stop()
    }

    fun updateDividerVisibility() {
        // The divider shows only when both the door state and the timer are visible.
        binding.doorStateTimeDivider.isVisible =
            binding.tvDoorState.isVisible && binding.ctTime.isVisible
        // doorStateExtra is nullable, so the check below runs only in layouts that contain it; a
        // visible tip icon ends the whole method here, because run is inline.
        binding.doorStateExtra?.run {
            if (binding.ivDoorStateTip.isVisible) {
                return
            }
            // The 10 ms delay lets layout place both views, so their y values can be compared
            // after wrapping.
            this@RtcWidgetInfo.postDelayed({
                // Hide the divider once door state and timer end up on different lines
                if (binding.tvDoorState.y != binding.ctTime.y) {
                    binding.doorStateTimeDivider.isVisible = false
                }
            }, 10)
        }
    }

    fun updateDoorState(doorStateInfo: DoorStatusInfo) = refreshDoorState(doorStateInfo)

    fun refreshDoorState(doorStateInfo: DoorStatusInfo) {
        val text = doorStateInfo.text
        val isDoorStateVisible = !text.isNullOrEmpty()
        val context = binding.ctTime.context
        val isTimerVisible =  binding.ctTime.isVisible
        logger.info("refreshDoorState $doorStateInfo, ctTime isVisible = ${isTimerVisible}")
        binding.tvDoorState.isVisible = isDoorStateVisible
        // Empty or null text hides the tip icon as well, so it never shows on its own.
        if (!isDoorStateVisible) binding.ivDoorStateTip.isVisible = false
        if (isDoorStateVisible) {
            // The short text is used when present, and the full text otherwise.
            binding.tvDoorState.text = doorStateInfo.textShort ?: doorStateInfo.text ?: ""
            doorStateInfo.textColor?.run {
                // textColor is converted with toInt before it is used as the text color.
                binding.tvDoorState.setTextColor(this.toInt())
            }
            binding.ivDoorStateTip.isVisible = doorStateInfo.extTipIcon != null
            // The listener is replaced on each refresh, so a tap uses the callback of the latest
            // DoorStatusInfo.
            binding.ivDoorStateTip.setOnClickListener {
                doorStateInfo.extTipIconCallback?.invoke(context)
            }
            doorStateInfo.extTipIcon?.run {
                binding.ivDoorStateTip.setImageResource(this)
            }
        }
        updateDividerVisibility()
    }

    var showSelectArrow: Boolean = false
        set(value) {
            field = value
        }

    fun setupDeviceChoice(newShowSelectArrow: Boolean) {
        // An unchanged value returns early, so a first call with false leaves the layout's own
        // margins untouched.
        if (showSelectArrow == newShowSelectArrow) return
        showSelectArrow = newShowSelectArrow

        binding.ivExpandArrow?.isVisible = showSelectArrow
        val nameParams = binding.tvDoorName.layoutParams as ViewGroup.MarginLayoutParams
        // With the arrow shown, both margins become 20 dp through dpToPx; without it, both are 0.
        val marginStart = if (showSelectArrow) RtcUtils.instance.dpToPx(context, 20f) else 0
        nameParams.leftMargin = marginStart
        nameParams.rightMargin = marginStart
        binding.tvDoorName.layoutParams = nameParams
    }

    fun setExpand(expand: Boolean) {
        binding.ivExpandArrow?.apply {
            // Expanded points the arrow at 0 degrees, and collapsed turns it to 180.
            rotation = if (expand) 0f else 180f
        }
    }

    fun setExtPadding(enable: Boolean) {
        // When enabled, both sides get padding equal to the rtc_top_icon_size dimension.
        val padding = if (enable) context.resources.getDimensionPixelSize(DimenRes.rtc_top_icon_size) else 0
        setPadding(padding, 0, padding, 0)
    }

    fun setLocation(location: String?) {
        binding.tvDoorName.text = location ?: ""
    }

    fun setStartTime(startTime: Long) {
        val isDoorStateVisible = binding.tvDoorState.isVisible
        logger.info("setStartTime $startTime tvDoorState isVisible = ${isDoorStateVisible}")
        // Only whether startTime is zero matters: a non-zero value restarts the chronometer from
        // the current elapsed realtime, so it counts up from zero, and zero hides and stops it.
        val visible = startTime != 0L
        binding.ctTime.isVisible = visible
        if (visible) {
            binding.ctTime.base = SystemClock.elapsedRealtime()
            binding.ctTime.start()
        } else {
            binding.ctTime.stop()
        }
        updateDividerVisibility()
    }

}
