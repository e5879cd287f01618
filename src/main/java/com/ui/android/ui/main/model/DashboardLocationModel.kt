/*
 * Binds one dashboard location card in an Epoxy list: a header with name, pin, warning and play
 * icon, a thumbnail, and a door-state area built from item and methodStatuses. bindBinding runs
 * bindHeader, bindThumbnail and bindDoorState in that order. bindDoorState first turns
 * item.doorState into a UxInfo (text, colour, image, lockdown or evacuation flags), then picks a
 * layout by rtcUnlockStyle and draws one icon per DoorCommand from methodStatuses. Icons that are
 * unlocking or locking spin through AnimatorCache.animators, keyed by door id plus command, so the
 * spin is tracked per door and command rather than per view. Taps go to listener as onPlay or
 * onEntry.
 */
package com.ui.android.ui.main.model

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isVisible
import account.AlertDialogs
import account.DateFormatUtils
import ui.binding.StateBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.google.android.material.shape.CornerFamily
import app.door.LockState
import app.imageloader.ImageLoader
import app.imageloader.LoadCallback
import util.dpToPxInt
import com.ui.access.cmpts.rtc.DoorCommand
import com.ui.access.cmpts.rtc.DoorUnlockMode
import com.ui.android.ui.main.DashboardItemData
import res.R
import com.privovio.data.models.access.EntDoorStatus
import com.privovio.library.epoxy.ViewBindingEpoxyModel
import logging.Logger

/**
 * Epoxy fills item, methodStatuses and listener before binding, and every view is rebuilt from
 * them on each bind.
 */
abstract class DashboardLocationModel : ViewBindingEpoxyModel<StateBinding>(){
    /**
     * Card data. When null, bindBinding returns at once and the recycled views keep whatever they
     * showed before.
     */
    @EpoxyAttribute
    @JvmField
    var item: DashboardItemData? = null

    /**
     * Progress of each door command. A command with no entry is drawn as LockState.NORMAL.
     */
    @EpoxyAttribute
    @JvmField
    var methodStatuses: Map<DoorCommand, LockState>? = null

    /**
     * Receives play and door-command taps. When null, taps do nothing.
     */
    @EpoxyAttribute
    var listener :DoorActionListener? = null

    override fun StateBinding.bindBinding() {
        // The local item shadows the nullable field, so the nested helpers below can use it as
        // non-null.
        val item = this@DashboardLocationModel.item?: return

        // Maps doorState to a UxInfo, resolving strings and colours through the view's context.
        // Any unlisted state falls back to the locked default.
        fun buildUxInfo(context: Context): UxInfo {
            fun getColor(@ColorRes colorId: Int): Int = context.getColor(colorId)
            fun getString(@StringRes strId: Int) = context.getString(strId)

            // Baseline for every branch: locked text, no image (so each icon uses its own default
            // drawable), neutral text colour.
            val default = UxInfo(
                doorStateTip = getString(R.string.uum_locked),
                imgRes = null,
                textColorRes = getColor(R.color.uum2_text_73)
            )

            val uxInfo = when (item.doorState) {
                EntDoorStatus.DOOR_STATE_UNLOCKED -> default.copy(
                    doorStateTip = getString(R.string.uum_unlocked),
                    imgRes = R.drawable.ic_door_state_unlocked,
                    textColorRes = getColor(R.color.bright_blue)
                )

                EntDoorStatus.DOOR_STATE_LOCKED -> default.copy(
                    doorStateTip = getString(R.string.uum_locked),
                    imgRes = null,
                    textColorRes = default.textColorRes
                )

                EntDoorStatus.DOOR_STATE_OPEN -> default.copy(
                    doorStateTip = getString(R.string.uum_opened),
                    imgRes = R.drawable.ic_door_state_opened,
                    textColorRes = getColor(R.color.bright_blue)
                )

                EntDoorStatus.DOOR_STATE_CLOSE -> default.copy(
                    doorStateTip = getString(R.string.uum_closed),
                    imgRes = null,
                    textColorRes = default.textColorRes
                )

                EntDoorStatus.DOOR_STATE_TOO_LONG -> default.copy(
                    doorStateTip = getString(R.string.uum_prolonged_opening),
                    imgRes = R.drawable.ic_door_state_unauthoried_opened,
                    textColorRes = getColor(R.color.red6)
                )

                EntDoorStatus.DOOR_STATE_UN_EXPECT -> default.copy(
                    doorStateTip = getString(R.string.uum_unauthorized_opening),
                    imgRes = R.drawable.ic_door_state_unauthoried_opened,
                    textColorRes = getColor(R.color.red6)
                )

                EntDoorStatus.DOOR_STATE_KEEP_UNLOCK -> default.copy(
                    doorStateTip = getString(R.string.uum_remain_unlocked),
                    imgRes = R.drawable.ic_door_state_unlocked,
                    textColorRes = default.textColorRes
                )

                // Custom unlock shows the lock end time in the tip. A missing lockEndTime is
                // formatted as 0L.
                EntDoorStatus.DOOR_STATE_UNLOCK_CUSTOM -> default.copy(
                    doorStateTip = context.getString(
                        R.string.uum_unlock_rule_tip,
                        DateFormatUtils.formatTimeText(context, this@DashboardLocationModel.item?.lockEndTime ?: 0L)
                    ),
                    imgRes = R.drawable.ic_door_state_unlocked,
                    textColorRes = getColor(R.color.uum2_text_73)
                )

                EntDoorStatus.DOOR_STATE_EVACUATION -> default.copy(
                    doorStateTip = getString(R.string.access_evacuation),
                    imgRes = R.drawable.ic_emer_evacuation,
                    textColorRes = getColor(R.color.green6),
                    isEvacuation = true
                )

                EntDoorStatus.DOOR_STATE_LOCKDOWN -> default.copy(
                    doorStateTip = getString(R.string.access_lockdown),
                    imgRes = R.drawable.ic_emer_lockdown,
                    textColorRes = getColor(R.color.red6),
                    isLockDown = true
                )

                // Elevators show a bare dash instead of a localized state.
                EntDoorStatus.ELEVATOR -> default.copy(
                    doorStateTip = "-",
                    imgRes = R.drawable.ic_door_state_elevator,
                    textColorRes = getColor(R.color.uum2_text_73)
                )

                // Uses the lockdown text and image but leaves isLockDown false, so the entry and
                // exit icon swap in setDoorIcon does not apply here.
                EntDoorStatus.DOOR_STATE_KEEP_LOCK -> default.copy(
                    doorStateTip = getString(R.string.access_lockdown),
                    imgRes = R.drawable.ic_emer_lockdown,
                    textColorRes = getColor(R.color.bright_blue)
                )
                else -> default
            }

            return uxInfo
        }

        // Loads the location image into ivThumbnail. The view's tag records the last requested
        // path, so a rebind with the same path skips reloading.
        fun bindThumbnail(viewBinding : StateBinding){
            object : LoadCallback {
                override fun onSuccess() {
                }

                override fun onError() {
                    // Clearing the tag on failure makes the next bind with the same path try the
                    // load again.
                    viewBinding.ivThumbnail.tag = ""
                }
            }.run {
                // Rounds only the top corners to 8dp; the bottom corners keep their existing
                // shape.
                viewBinding.ivThumbnail.shapeAppearanceModel =
                    viewBinding.ivThumbnail.shapeAppearanceModel
                        .toBuilder()
                        .setTopLeftCorner(CornerFamily.ROUNDED, dpToPxInt(8).toFloat())
                        .setTopRightCorner(CornerFamily.ROUNDED, dpToPxInt(8).toFloat())
                        .build()

                val thumbnailPath = item.thumbnailPath
                if (!thumbnailPath.isNullOrEmpty()) {
                    // Loads only when the path differs from the tag. An offline item is loaded
                    // blurred, with the placeholder used both while loading and on error.
                    if (viewBinding.ivThumbnail.tag != thumbnailPath) {
                        ImageLoader.lazyInstance.loadPath(path = thumbnailPath)
                            .run { if (item.isOffline) blur() else this }
                            .placeholderRes(R.drawable.access_dashboard_location_thumbnail)
                            .cookieType("thumbnail")
                            .errorRes(R.drawable.access_dashboard_location_thumbnail)
                            .centerCrop()
                            .into(viewBinding.ivThumbnail, this)
                    }
                    // Set right after the request is made, not on success. onError resets it later
                    // if the load fails.
                    viewBinding.ivThumbnail.tag = thumbnailPath
                } else {
                    // No path: reset the tag so a later real path is never skipped, and show the
                    // placeholder.
                    viewBinding.ivThumbnail.tag = ""
                    viewBinding.ivThumbnail.setImageResource(
                        R.drawable.access_dashboard_location_thumbnail
                    )
                }
            }
        }

        // Binds the name, pin badge, hub warning and play icon, and routes taps to the listener.
        fun bindHeader(viewBinding : StateBinding){
            val context = viewBinding.root.context
            viewBinding.ivWarn.run {
                // Shown only when hasNoDps is true and isGateClosingActionNotSetup is exactly
                // false. A null hub property, or a null flag, hides it.
                isVisible = item.multiDoorHubProp?.let { pro -> pro.hasNoDps && pro.isGateClosingActionNotSetup == false } == true
                setOnClickListener {
                    AlertDialogs.showAlert(
                        context,
                        title = context.getString(R.string.uum_hub_gate_position),
                        tip = context.getString(R.string.uum_gate_relay_not_dps_tip),
                        confirmText = context.getString(R.string.uum_close),

                        )
                }
            }
            viewBinding.tvName.text = item.name
            viewBinding.ivPinned.isVisible = item.isPinned

            // A tap on the card forwards to ivIcon's click handler, so it reaches the same onPlay
            // call as the play icon.
            viewBinding.root.setOnClickListener {
                viewBinding.ivIcon.performClick()
            }

            // The play icon appears only when remote view is allowed and the device is online.
            if (item.canRemoteView && !item.isOffline) {
                viewBinding.ivIcon.isGone = false
                viewBinding.ivIcon.setImageResource(R.drawable.icon_play)
            } else {
                viewBinding.ivIcon.isGone = true
            }

            viewBinding.ivIcon.setOnClickListener {
                this@DashboardLocationModel.listener?.onPlay()
            }
        }

        // Draws the state text and the command icons.
        fun bindDoorState(viewBinding : StateBinding){
            val context = viewBinding.root.context
            // Offline cards show only the offline text and return early, so no icon, click handler
            // or animation in the state area is updated.
            if (item.isOffline) {
                viewBinding.flState.isGone = true
                viewBinding.tvText.isGone = false
                viewBinding.tvText.setText(R.string.uum_offline)
                viewBinding.tvState.setText(R.string.uum_offline)
                return
            }

            // 1. 展示门名称
            val thumbnailPath = item.thumbnailPath
            // The name text is shown only when there is neither a thumbnail nor remote view.
            viewBinding.tvText.isGone = when {
                !thumbnailPath.isNullOrEmpty() || item.canRemoteView -> true
                else -> false
            }
            viewBinding.tvText.text = item.name

            // 2. 展示状态
            viewBinding.flState.isGone = item.rtcUnlockStyle == null

            // 2.1 UX
            val ux = buildUxInfo(context)

            // Draws one command icon from its LockState. imgID is the fallback drawable when
            // neither a transient state nor ux.imgRes gives an image.
            fun setDoorIcon(method: DoorCommand, img: ImageView, imgID: Int) {
                val doorLockStatus = methodStatuses?.get(method) ?: LockState.NORMAL
                val context = img.context

                // The handler is set and then cleared under evacuation, so those icons ignore
                // taps.
                img.setOnClickListener { onEntry(method) }
                if (ux.isEvacuation) {
                    img.setOnClickListener(null)
                }

                Logger.log("${item.name} doorLockStatus  ${doorLockStatus }")

                when (doorLockStatus) {
                    LockState.UNLOCKING -> {
                        // Only the single-door command changes the text to unlocking. In and out
                        // commands change only their icon.
                        if (method == DoorCommand.DEFAULT) {
                            ux.doorStateTip = context.getString(R.string.uum_unlocking)
                        }
                        img.setImageResource(R.drawable.ic_door_state_unlocking)
                        startUnlockingAnimation(img, method)
                    }

                    // Locking reuses the unlocking drawable and spin.
                    LockState.LOCKING -> {
                        img.setImageResource(R.drawable.ic_door_state_unlocking)
                        startUnlockingAnimation(img, method)
                    }

                    // Fail and success stop the spin and reset rotation, then show a result icon.
                    LockState.UNLOCK_FAIL -> {
                        img.setImageResource(R.drawable.ic_door_state_locked)
                        stopUnlockingAnimation(img, method)
                    }

                    LockState.UNLOCK_SUCCESS -> {
                        img.setImageResource(R.drawable.ic_door_state_unlock_success)
                        stopUnlockingAnimation(img, method)
                    }

                    else -> {
                        // Idle states show the UxInfo image, or imgID when it is null. For
                        // example, a locked DOUBLE door has imgRes null, so the IN icon becomes
                        // ic_door_state_double_driveway_entry.
                        stopUnlockingAnimation(img, method)
                        // use entrance position icons for LockDown
                        var resource: Int? = ux.imgRes
                        // Under lockdown the IN and OUT icons get entry and exit lockdown
                        // drawables. Other commands keep the plain lockdown image.
                        if (ux.isLockDown) {
                            if (method == DoorCommand.IN) resource = R.drawable.ic_emer_lockdown_entry
                            if (method == DoorCommand.OUT) resource = R.drawable.ic_emer_lockdown_exit
                        }
                        img.setImageResource(resource ?: imgID)
                    }
                }
            }

            // The one child of flState left visible. It stays null for unknown modes, and then
            // every child is hidden.
            var visibleLayout: ViewGroup? = null
            when (item.rtcUnlockStyle) {
                DoorUnlockMode.SINGLE, DoorUnlockMode.MANUALLY -> {
                    visibleLayout = viewBinding.layoutSingle
                    setDoorIcon(
                        DoorCommand.DEFAULT,
                        viewBinding.ivState,
                        R.drawable.ic_door_state_locked
                    )
                }

                DoorUnlockMode.DOUBLE -> {
                    visibleLayout = viewBinding.layoutDouble
                    setDoorIcon(
                        DoorCommand.IN,
                        viewBinding.ivEntryState,
                        R.drawable.ic_door_state_double_driveway_entry
                    )
                    setDoorIcon(
                        DoorCommand.OUT,
                        viewBinding.ivExitState,
                        R.drawable.ic_door_state_double_driveway_exit
                    )

                    // During evacuation only the entry icon of a double door stays visible.
                    viewBinding.ivExitState.isGone = ux.isEvacuation
                }

                // ACTION_1 shows only open, drawn as a lock icon. ACTION_2 adds close. ACTION_3
                // shows open, stop and close.
                DoorUnlockMode.MANUALLY_CONTROL_ACTION_1,
                DoorUnlockMode.MANUALLY_CONTROL_ACTION_2,
                DoorUnlockMode.MANUALLY_CONTROL_ACTION_3 -> {
                    visibleLayout = viewBinding.layoutMultiBtn
                    viewBinding.ivOpenState.isVisible = true
                    viewBinding.ivStopState.isGone =
                        item.rtcUnlockStyle != DoorUnlockMode.MANUALLY_CONTROL_ACTION_3
                    viewBinding.ivCloseState.isGone =
                        item.rtcUnlockStyle == DoorUnlockMode.MANUALLY_CONTROL_ACTION_1

                    val openIcon =
                        if (item.rtcUnlockStyle == DoorUnlockMode.MANUALLY_CONTROL_ACTION_1) {
                            R.drawable.ic_door_state_locked
                        } else {
                            R.drawable.icon_door_state_action_open
                        }
                    setDoorIcon(
                        DoorCommand.CONTROL_OPEN,
                        viewBinding.ivOpenState,
                        openIcon
                    )
                    setDoorIcon(
                        DoorCommand.CONTROL_STOP,
                        viewBinding.ivStopState,
                        R.drawable.icon_door_state_action_stop
                    )
                    setDoorIcon(
                        DoorCommand.CONTROL_CLOSE,
                        viewBinding.ivCloseState,
                        R.drawable.icon_door_state_action_close
                    )
                }

                else -> {
                    // With no known unlock mode the whole state frame is hidden, overriding the
                    // null check above.
                    viewBinding.flState.isGone = true
                }
            }

            // Must follow the setDoorIcon calls so an unlocking tip set there is displayed.
            viewBinding.tvState.text = ux.doorStateTip
            viewBinding.tvState.setTextColor(ux.textColorRes)
            // Hides every sibling layout so a recycled view never shows two layouts at once.
            viewBinding.flState.children.forEach {
                it.isGone = it != visibleLayout
            }
        }
        // ---------- 更新视图 -----------

        bindHeader(this)
        bindThumbnail(this)
        bindDoorState(this)
    }

    /**
     * Layout that StateBinding inflates.
     */
    override fun getDefaultLayout(): Int = R.layout.ulp_dashboard_locations_item

    /**
     * Spins img while a command is in progress. The key joins the door id and the command's string
     * form, so each command of a door has its own animator.
     */
    private fun startUnlockingAnimation(img:View,method:DoorCommand?){
        val key ="${item?.doorId}${method }"
        Logger.log("startUnlockingAnimation  ${item?.name}  key $key")
        if (key.isNotEmpty()) {
            // A cached animator is restarted only if it has stopped, so repeated binds during one
            // unlock do not restart the spin from 0°.
            val existingAnimatorSet = AnimatorCache.animators[key] as AnimatorSet?
            if (existingAnimatorSet != null) {
                if (!existingAnimatorSet.isRunning) {
                    existingAnimatorSet.start()
                }
            } else {
                // New animator: a full turn every 800 ms at constant speed, repeating until
                // stopUnlockingAnimation cancels it.
                val animatorSet = AnimatorSet()
                val rotationAnimator = ObjectAnimator.ofFloat(img, View.ROTATION, 0f, 360f)
                rotationAnimator.duration = 800
                rotationAnimator.interpolator = LinearInterpolator() // 使用线性插值器
                rotationAnimator.repeatCount = ObjectAnimator.INFINITE // 无限重复动画
                animatorSet.play(rotationAnimator)
                animatorSet.start()
                AnimatorCache.animators[key] = animatorSet
            }
        }
    }

    /**
     * Cancels and forgets the animator for this door and command.
     */
    private fun stopUnlockingAnimation(img:View,method:DoorCommand?){
        val key ="${item?.doorId}${method }"
        if (key.isNotEmpty()){
            Logger.log("stopUnlockingAnimation  ${item?.name}  key $key")
            val existingAnimatorSet = AnimatorCache.animators[key] as AnimatorSet?
            existingAnimatorSet?.cancel()
            AnimatorCache.animators.remove(key)
            // Cancelling leaves the icon at its current angle, so the rotation is reset to
            // upright.
            img.rotation = 0f
        }
    }

    /**
     * Display settings for one door state. doorStateTip is mutable so setDoorIcon can override it.
     * textColorRes holds a resolved colour value, not a resource id.
     */
    data class UxInfo(
        val imgRes: Int? = null,
        var doorStateTip: String = "",
        @ColorInt
        val textColorRes: Int = 0,
        val isLockDown: Boolean = false,
        val isEvacuation: Boolean = false
    )

    /**
     * Forwards a tapped command icon to the listener.
     */
    private fun onEntry(entryMethod: DoorCommand) {
        this.listener?.onEntry(entryMethod)
    }

    /**
     * Implemented by the screen that owns the list. onEntry receives the DoorCommand of the tapped
     * icon.
     */
    interface DoorActionListener {
        fun onPlay()
        fun onEntry(entryMethod: DoorCommand)
    }

}
