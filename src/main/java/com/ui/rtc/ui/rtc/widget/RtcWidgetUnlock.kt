/*
 * Hosts three button layouts (single, entry/exit pair, and open/stop/close) and shows only the one
 * that matches the unlock mode given to setUnlockType. That call gives each RtcWidgetUnlockButton
 * its mode and binds a click listener that forwards the button's DoorCommand to callback. setState
 * sends each per-command UnlockState to the matching button. updateState pushes door status only
 * into buttons whose layout is visible, so it should follow setUnlockType.
 */
package com.ui.rtc.ui.rtc.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.children
import app.device.DoorStatusInfo
import app.rtc.binding.WidgetRtcUnlockLayoutBinding
import com.ui.access.cmpts.rtc.DoorCommand
import com.ui.access.cmpts.rtc.DoorUnlockMode
import com.ui.rtc.ui.rtc.UnlockState
import logging.Logger

/**
 *  RTC单个/多个解锁按钮显示
 */
class RtcWidgetUnlock @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    // 绑定布局
    val binding = WidgetRtcUnlockLayoutBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Last mode passed to setUnlockType; null when the widget is hidden.
     */
    private var unlockType: DoorUnlockMode? = null

    /**
     * Receives the DoorCommand bound to the tapped button by bindClick.
     */
    interface UnlockCallback {
        fun onEntryClick(type: DoorCommand)
    }

    var callback: UnlockCallback? = null

    /** The call screen's form of the unlock callback. */
    interface Callback {
        fun onUnlock(entryMethod: DoorCommand)
    }

    /**
     * Wraps the call screen's Callback in an UnlockCallback and replaces any listener set before,
     * so only one receiver is active at a time.
     */
    fun setCallback(callback: Callback) {
        this.callback = object : UnlockCallback {
            override fun onEntryClick(type: DoorCommand) = callback.onUnlock(type)
        }
    }

    fun updateDoorState(state: DoorStatusInfo) = updateState(state)

    /**
     * Taps are dropped silently while callback is null.
     */
    private fun onButtonClick(type: DoorCommand, v: View) {
        callback?.onEntryClick(type)
    }

    /**
     * Buttons in hidden layouts keep their old door state. For example, after a switch from SINGLE
     * to DOUBLE, btnEntry has no status until the next call here. The notice text is always
     * updated, but it is shown only when unlocking is disabled.
     */
    fun updateState(state: DoorStatusInfo) {
        //需要根据不同Layout更新按钮状态
        if (binding.layoutSingle.visibility == View.VISIBLE) {
            binding.btnSingle.refreshDoorState(state)
        }
        if (binding.layoutDouble.visibility == View.VISIBLE) {
            binding.btnEntry.refreshDoorState(state)
            binding.btnExit.refreshDoorState(state)
        }
        if (binding.layoutMultiBtn.visibility == View.VISIBLE) {
            binding.btnOpen.refreshDoorState(state)
            binding.btnStop.refreshDoorState(state)
            binding.btnClose.refreshDoorState(state)
        }
        binding.tvUnableClick.text = state.actionBtnText
        binding.tvUnableClick.visibility = if (state.disableUnlock) View.VISIBLE else View.GONE
    }

    /**
     * setOnClickListener replaces the previous listener, so repeated setUnlockType calls don't
     * stack handlers on a button.
     */
    fun bindClick(view: View, entryMethod: DoorCommand) {
        view.setOnClickListener { v -> onButtonClick(entryMethod, v) }
    }

    /**
     * A null map does nothing. Buttons whose command is missing from the map keep their current
     * state, and commands outside the six listed are ignored.
     */
    fun setState(state: Map<DoorCommand, UnlockState>?) {
        state?.keys?.forEach {
            when (it) {
                DoorCommand.DEFAULT -> binding.btnSingle.setState(state[it])
                DoorCommand.IN -> binding.btnEntry.setState(state[it])
                DoorCommand.OUT -> binding.btnExit.setState(state[it])
                DoorCommand.CONTROL_OPEN -> binding.btnOpen.setState(state[it])
                DoorCommand.CONTROL_STOP -> binding.btnStop.setState(state[it])
                DoorCommand.CONTROL_CLOSE -> binding.btnClose.setState(state[it])
                else -> {}
            }
        }
    }

    /**
     * Configures the buttons first and then, in the children loop, makes the chosen layout visible
     * and hides the other direct children.
     */
    fun setUnlockType(type: DoorUnlockMode?) {
        Logger.log("setUnlockType $type")
        unlockType = type
        visibility = if(type != null) View.VISIBLE else View.GONE
        val targetLayout = when (type) {
            DoorUnlockMode.SINGLE, DoorUnlockMode.MANUALLY, DoorUnlockMode.VISITOR_CHECK_IN -> {
                binding.btnSingle.let {
                    it.setMode(type)
                    bindClick(it, DoorCommand.DEFAULT)
                }
                binding.layoutSingle
            }
            DoorUnlockMode.DOUBLE -> {
                binding.btnEntry.setMode(type, DoorCommand.IN)
                binding.btnExit.setMode(type, DoorCommand.OUT)
                bindClick(binding.btnEntry, DoorCommand.IN)
                bindClick(binding.btnExit, DoorCommand.OUT)
                binding.layoutDouble
            }
            // ACTION_1 shows only Open, ACTION_2 shows Open and Close, and ACTION_3 shows Open,
            // Stop and Close. All three buttons get a mode and a listener whatever their
            // visibility.
            DoorUnlockMode.MANUALLY_CONTROL_ACTION_1, DoorUnlockMode.MANUALLY_CONTROL_ACTION_2, DoorUnlockMode.MANUALLY_CONTROL_ACTION_3 -> {
                binding.btnOpen.visibility = View.VISIBLE
                binding.btnStop.visibility =
                    if (type == DoorUnlockMode.MANUALLY_CONTROL_ACTION_3) View.VISIBLE else View.GONE
                binding.btnClose.visibility =
                    if (type == DoorUnlockMode.MANUALLY_CONTROL_ACTION_1) View.GONE else View.VISIBLE
                binding.btnOpen.setMode(type, DoorCommand.CONTROL_OPEN)
                binding.btnStop.setMode(type, DoorCommand.CONTROL_STOP)
                binding.btnClose.setMode(type, DoorCommand.CONTROL_CLOSE)
                bindClick(binding.btnOpen, DoorCommand.CONTROL_OPEN)
                bindClick(binding.btnStop, DoorCommand.CONTROL_STOP)
                bindClick(binding.btnClose, DoorCommand.CONTROL_CLOSE)
                binding.layoutMultiBtn
            }
            else -> {
                // A null or unhandled mode hides the whole widget, and a null target also hides
                // every child in the loop below.
                visibility = View.GONE
                null
            }
        }
        // Compared by identity with the layout chosen above.
        children.forEach {
            it.visibility = if (it == targetLayout) View.VISIBLE else View.GONE
        }
    }
}
