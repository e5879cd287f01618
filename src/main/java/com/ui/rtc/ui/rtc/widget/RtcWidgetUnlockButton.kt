/*
 * A single unlock button whose icon, three-phase label and background are picked from an internal
 * mode code. The code comes from the rwub_mode XML attribute or from setMode, which maps a
 * DoorUnlockMode and DoorCommand onto it. refreshDoorState overrides the enabled flag, icon, tint,
 * background colour and idle label from a DoorStatusInfo, and setState moves between idle,
 * loading, success and failure looks. refreshView rebuilds the idle look from the current fields,
 * so every state change after a result or a load returns through it.
 */
package com.ui.rtc.ui.rtc.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.device.DoorStatusInfo
import app.rtc.binding.WidgetRtcUnlockBinding
import res.R.color as ColorIds
import app.resources.DrawableIds
import res.R.string as StringRes
import res.R.styleable as StyleableIds
import com.ui.access.cmpts.rtc.DoorCommand
import com.ui.access.cmpts.rtc.DoorUnlockMode
import com.ui.rtc.ui.rtc.UnlockState
import util.CollectionUtils

@SuppressLint("UseKtx")
class RtcWidgetUnlockButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // 绑定布局
    val binding = WidgetRtcUnlockBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Mode codes are only compared against each other by getIconRes, getTextRes and
     * getUnlockBgRes.
     */
    private var singleMode = 0
    private val entryMode = 121
    private val exitMode = 122
    private val manuallyMode = 22

    private val triggerMode = 220
    private val openMode = 221
    private val stopMode = 222
    private val closeMode = 223

    private val approveMode = 300

    /**
     * Positions in texts: the idle label, the in-progress label and the done label.
     */
    private val stateIndex = 0
    private val loadingIndex = 1
    private val successIndex = 2
    private var mode = singleMode
    /**
     * These run before init, while mode is still singleMode. init recomputes them once the XML
     * mode is read.
     */
    private var iconRes = getIconRes()
    private var bgRes = ColorIds.rtc_unlock_bg_normal
    private var tintRes = ColorIds.rtc_unlock_icon_default_tint
    private var texts: List<String> = getTextRes()

    /**
     * A non-empty door label replaces only the idle text. For example, with an actionBtnText set,
     * loadingIndex still yields texts[1]. A missing index falls back to rtc_ui_unlock.
     */
    private fun getStateText(state: Int): String {
        val doorStateText = doorState?.actionBtnText
        val targetText = if (doorStateText?.length ?: 0 > 0 && state == stateIndex)
            doorStateText
            else null
        return targetText ?: CollectionUtils.getOrNull(texts, state) ?: context.getString(StringRes.rtc_ui_unlock)
    }

    // 初始化
    init {
        // Texts and icon are rebuilt because they depend on the mode just read. recycle releases
        // the TypedArray after use.
        context.obtainStyledAttributes(attrs, StyleableIds.RtcWidgetUnlockButton).run {
            mode = getInt(StyleableIds.RtcWidgetUnlockButton_rwub_mode, singleMode)
            texts = getTextRes()
            iconRes = getIconRes()
            recycle()
        }
        refreshView()
    }

    /**
     * Resets to the idle look. A disabled button keeps its label's space (INVISIBLE) but hides the
     * text. The background is reloaded from the resource and then tinted with bgRes.
     */
    private fun refreshView() {
        showLoading(false)
        binding.ivUnlockState.setImageResource(iconRes)
        binding.tvUnlock.text = getStateText(stateIndex)
        binding.tvUnlock.visibility = if(isEnabled) View.VISIBLE else View.INVISIBLE
        binding.bgUnlock.setBackgroundResource(getUnlockBgRes())
        binding.bgUnlock.background.setTint(ContextCompat.getColor(context, bgRes))
        binding.ivUnlockState.setColorFilter(ContextCompat.getColor(context, tintRes), PorterDuff.Mode.SRC_IN)
    }

    /**
     * mutate() keeps the tint from spreading to other drawables that share the same resource
     * state. Failure keeps the idle label and changes only the colour and icon. Both looks last
     * until the next refreshView reloads the background and icon.
     */
    private fun showResult(isSuccess: Boolean) {
        showLoading(false)
        if(isSuccess) {
            binding.ivUnlockState.visibility = View.VISIBLE
            binding.unlockLoadingView.visibility = View.GONE
            binding.bgUnlock.background.mutate().setTint(ContextCompat.getColor(context, ColorIds.rtc_unlock_bg_succeed))
            binding.ivUnlockState.setImageResource(DrawableIds.rtc_unlock_icon_succeed)
            binding.tvUnlock.text = getStateText(successIndex)
        } else {
            binding.ivUnlockState.visibility = View.VISIBLE
            binding.unlockLoadingView.visibility = View.GONE
            binding.bgUnlock.background.mutate().setTint(ContextCompat.getColor(context, ColorIds.rtc_unlock_bg_error))
            binding.ivUnlockState.setImageResource(DrawableIds.rtc_unlock_icon_fail)
            binding.tvUnlock.text = getStateText(stateIndex)
        }
    }

    /**
     * Passing false only swaps visibility back. Callers set the label and icon themselves
     * afterwards.
     */
    private fun showLoading(show: Boolean) {
        if(show) {
            binding.ivUnlockState.visibility = View.GONE
            binding.unlockLoadingView.visibility = View.VISIBLE
            binding.unlockLoadingView.start()
            binding.tvUnlock.text = getStateText(loadingIndex)
        } else {
            binding.ivUnlockState.visibility = View.VISIBLE
            binding.unlockLoadingView.visibility = View.GONE
        }
    }

    /**
     * singleMode and manuallyMode have no case of their own and get the normal icon.
     */
    private fun getIconRes(): Int = when(mode) {
        entryMode -> DrawableIds.rtc_unlock_icon_entry
        exitMode -> DrawableIds.rtc_unlock_icon_exit
        triggerMode -> DrawableIds.rtc_unlock_icon_normal
        openMode -> DrawableIds.rtc_unlock_icon_action_open
        stopMode -> DrawableIds.rtc_unlock_icon_action_stop
        closeMode -> DrawableIds.rtc_unlock_icon_action_close
        approveMode -> DrawableIds.rtc_unlock_icon_succeed
        else -> DrawableIds.rtc_unlock_icon_normal
    }

    /**
     * Each list holds three entries that line up with stateIndex, loadingIndex and successIndex.
     * The action and approve modes repeat one string, so their label stays the same during loading
     * and success.
     */
    private fun getTextRes(): List<String> = when(mode) {
        entryMode -> CollectionUtils.asList(arrayOf(context.getString(StringRes.rtc_ui_entry), context.getString(StringRes.rtc_ui_unlocking), context.getString(StringRes.rtc_ui_unlocked)))
        exitMode -> CollectionUtils.asList(arrayOf(context.getString(StringRes.rtc_ui_exit), context.getString(StringRes.rtc_ui_unlocking), context.getString(StringRes.rtc_ui_unlocked)))
        manuallyMode -> CollectionUtils.asList(arrayOf(context.getString(StringRes.rtc_ui_manually), context.getString(StringRes.rtc_ui_manually_ing), context.getString(StringRes.rtc_ui_manually_ed)))
        triggerMode -> context.getString(StringRes.rtc_ui_unlock_action_trigger_open).let { CollectionUtils.asList(arrayOf(it, it, it)) }
        openMode -> context.getString(StringRes.rtc_ui_unlock_action_open).let { CollectionUtils.asList(arrayOf(it, it, it)) }
        stopMode -> context.getString(StringRes.rtc_ui_unlock_action_stop).let { CollectionUtils.asList(arrayOf(it, it, it)) }
        closeMode -> context.getString(StringRes.rtc_ui_unlock_action_close).let { CollectionUtils.asList(arrayOf(it, it, it)) }
        approveMode -> context.getString(StringRes.rtc_ui_action_approve).let { CollectionUtils.asList(arrayOf(it, it, it)) }
        else -> CollectionUtils.asList(arrayOf(
            context.getString(StringRes.rtc_ui_unlock),
            context.getString(StringRes.rtc_ui_unlocking),
            context.getString(StringRes.rtc_ui_unlocked),
        ))
    }

    /**
     * Only the open, stop and close modes have their own background shape.
     */
    private fun getUnlockBgRes(): Int = when(mode) {
        openMode -> DrawableIds.rtc_unlock_bg_action_open
        stopMode -> DrawableIds.rtc_unlock_bg_action_stop
        closeMode -> DrawableIds.rtc_unlock_bg_action_close
        else -> DrawableIds.rtc_unlock_bg_normal
    }

    /**
     * Property initializers and init run in source order, so init reads this field before this
     * line runs. The JVM default of null gives the same result.
     */
    private var doorState: DoorStatusInfo? = null

    /**
     * Null fields fall back to the mode icon and the default tint and background. isEnabled is set
     * before refreshView so the label's visibility follows it. Any loading or result look is
     * replaced by the idle look.
     */
    fun refreshDoorState(state: DoorStatusInfo) {
        Log.i("RtcWidgetUnlockButton", "refreshDoorState $state")
        doorState = state
        // 更新禁用状态
        isEnabled = !state.disableUnlock
        // 更新图标样式
        iconRes = state.actionIcon ?: getIconRes()
        tintRes = state.actionIconTint ?: ColorIds.rtc_unlock_icon_default_tint
        // 背景色
        bgRes = state.btnBgTint ?: ColorIds.rtc_unlock_bg_normal
        refreshView()
    }

    /**
     * With DOUBLE, any type other than IN (null included) maps to exit. With ACTION_2 or ACTION_3,
     * anything other than OPEN or STOP maps to close. The icon is recomputed from the mode and
     * replaces a door-state actionIcon until the next refreshDoorState, while tint and background
     * are kept.
     */
    fun setMode(style: DoorUnlockMode, type: DoorCommand? = null) {
        this.mode = when(style) {
            DoorUnlockMode.SINGLE -> singleMode
            DoorUnlockMode.DOUBLE -> if(type == DoorCommand.IN) entryMode else exitMode
            DoorUnlockMode.MANUALLY -> manuallyMode
            DoorUnlockMode.MANUALLY_CONTROL_ACTION_1 -> triggerMode
            DoorUnlockMode.VISITOR_CHECK_IN -> approveMode
            DoorUnlockMode.MANUALLY_CONTROL_ACTION_2, DoorUnlockMode.MANUALLY_CONTROL_ACTION_3 ->
                when(type) {
                    DoorCommand.CONTROL_OPEN -> openMode
                    DoorCommand.CONTROL_STOP -> stopMode
                    else -> closeMode
                }
        }
        texts = getTextRes()
        iconRes = getIconRes()
        refreshView()
    }

    /**
     * A null state is ignored, and INIT returns the button to its idle look.
     */
    fun setState(state: UnlockState?) {
        state ?: return
        Log.i("RtcWidgetUnlockButton", "setState $state")
        when(state) {
            UnlockState.INIT -> refreshView()
            UnlockState.UNLOCKING -> showLoading(true)
            UnlockState.SUCCEED -> showResult(true)
            UnlockState.FAILED -> showResult(false)
        }
    }
}
