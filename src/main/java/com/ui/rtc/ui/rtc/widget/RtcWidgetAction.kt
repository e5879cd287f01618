/*
 * Action button of the call screen whose icon and label come from the rwa_mode attribute: answer,
 * end call, or mic, each of the last two in a normal or black variant. updateActionView and
 * updateVisitorText rewrite the label and icon. Whether the button is enabled depends on two
 * flags, set separately by setWidgetEnable and by setVideoReady or updateConnectionEnable.
 */
package com.ui.rtc.ui.rtc.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.DrawableIds
import res.R.string as StringRes
import res.R.styleable as StyleableRes
import viewbinding.RtcWidgetActionBinding
import com.ui.access.cmpts.rtc.DoorUnlockMode

class RtcWidgetAction @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    val binding = RtcWidgetActionBinding.inflate(LayoutInflater.from(context), this)

    private val MODE_ANSWER = 1
    private val MODE_END = 11
    private val MODE_END_BLACK = 12
    private val MODE_MIC = 21
    private val MODE_MIC_BLACK = 22
    /**
     * Read once in init; a missing attribute gives 0, which matches no branch below, so the
     * binding keeps its layout defaults.
     */
    private val mode: Int

    init {
        val typedArray =
            context.obtainStyledAttributes(attrs, StyleableRes.RtcWidgetAction)
        mode = typedArray.getInt(StyleableRes.RtcWidgetAction_rwa_mode, 0)
        // The starting mic state is not recording, so mic modes begin with the mic-on icon and the
        // start-talk text.
        updateActionView(false)
        typedArray.recycle()
    }

    private fun setFuncEnable(enable: Boolean) {
        // A disabled button stays on screen at half opacity, so it looks dimmed rather than
        // vanishing.
        setEnabled(enable)
        setAlpha(if (enable) 1f else 0.5f)
    }

    /**
     * Both flags start false, but the view keeps its own enabled state until setFuncEnable first
     * runs from one of the two update methods.
     */
    var mEnable: Boolean = false
    var mConnectionEnable: Boolean = false

    fun updateConnectionEnable(enable: Boolean) {
        mConnectionEnable = enable
        setFuncEnable(mEnable && mConnectionEnable)
    }

    fun updateActionView(isRecording: Boolean) {
        when {
            mode == MODE_ANSWER -> {
                binding.ivAction.setImageResource(DrawableIds.rtc_action_answer)
                binding.tvAction.setText(StringRes.rtc_ui_action_answer)
            }
            (mode == MODE_END || mode == MODE_END_BLACK) -> {
                val res = if (mode == MODE_END_BLACK) {
                    DrawableIds.rtc_action_end_call_black
                } else {
                    DrawableIds.rtc_action_end_call
                }
                binding.ivAction.setImageResource(res)
                binding.tvAction.setText(StringRes.rtc_ui_action_end)
            }
            (mode == MODE_MIC || mode == MODE_MIC_BLACK) -> {
                // Recording means not talking; for example setMicOn(true) arrives here with
                // talking false and sets the mic-off drawable and the stop-talk label.
                val talking = !isRecording
                val res = if (mode == MODE_MIC_BLACK) {
                    if (!talking) DrawableIds.rtc_action_mic_off else DrawableIds.rtc_action_mic_on_black
                } else {
                    if (!talking) DrawableIds.rtc_action_mic_off else DrawableIds.rtc_action_mic_on
                }
                binding.ivAction.setImageResource(res)
                binding.tvAction.text = context.getString(if (talking) StringRes.rtc_ui_start_talk else StringRes.rtc_ui_stop_talk)
            }
        }
    }

    fun updateVisitorText(mode: DoorUnlockMode) {
        when {
            (this.mode == MODE_END || this.mode == MODE_END_BLACK) -> {
                // Only end-call modes react: a visitor check-in call labels the button reject, and
                // any other unlock mode restores end. A later updateActionView puts the end label
                // back.
                val txtId = if (mode == DoorUnlockMode.VISITOR_CHECK_IN) {
                    StringRes.rtc_ui_action_reject
                } else {
                    StringRes.rtc_ui_action_end
                }
                binding.tvAction.setText(txtId)
            }
        }
    }

    /** The mic button shows the talk state: mic on offers stop talk. */
    fun setMicOn(micOn: Boolean) = updateActionView(micOn)

    fun setVideoReady(ready: Boolean) = updateConnectionEnable(ready)

    fun setUnlockType(mode: DoorUnlockMode?) {
        // A null mode leaves the label as it is.
        if (mode != null) updateVisitorText(mode)
    }

    fun setWidgetEnable(enable: Boolean) {
        this.mEnable = enable
        setFuncEnable(mEnable && mConnectionEnable)
    }

}
