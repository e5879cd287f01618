/*
 * Shows an ongoing call in a small floating view. bindSession stores the session and callback,
 * wires the clicks, subscribes to call and unlock state, and renders video into the container with
 * both audio directions unmuted. Call state drives the connecting indicator and closes the view on
 * disconnect. The door state for the default command picks the unlock icon, spinner and
 * background. Tapping the view mutes audio and hands control back through onUnlock; cancel hangs
 * up.
 */
package com.ui.rtc.ui.rtc.floatwin

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.rtc.RtcCallSession
import com.ui.access.cmpts.rtc.DoorCommand
import com.ui.rtc.ui.rtc.RtcBasePresenter
import com.ui.rtc.ui.rtc.RtcCallState
import com.ui.rtc.ui.rtc.RtcUtils
import com.ui.rtc.ui.rtc.UnlockState
import databinding.RemoteCallFloatBinding
import logging.Logger
import logging.LoggerFactory
import observer.LogSubscriber
import res.R.color as ColorIds
import app.resources.DrawableIds

internal class RemoteCallFloatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val logger: Logger = LoggerFactory.getInstance().getLogger(RtcUtils.instance.tag, "RemoteCallFloatView")
    private val binding = RemoteCallFloatBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Holds both state subscriptions. exitFloatView clears it, so a closed view stops reacting to
     * the session.
     */
    private val eventRelay = io.reactivex.rxjava3.disposables.CompositeDisposable()

    var mFloatWinCallback: FloatWinCallback? = null
    var callSession: RtcCallSession? = null

    /**
     * Audio is unmuted in both directions here and muted again only when the view itself is
     * tapped.
     */
    fun bindSession(session: RtcCallSession, floatWinCallback: FloatWinCallback) {
        callSession = session
        this.mFloatWinCallback = floatWinCallback
        bindClicks()
        setupLive(session)
        session.setVideoMute(false)
        val flContainer: FrameLayout = binding.flContainer
        session.setupVideoView(flContainer)
        session.rtcController.setLocalAudioMuted(false)
        session.rtcController.setRemoteAudioMuted(false)
    }

    private fun exitFloatView() {
        logger.info("exitFloatView enter-> $mFloatWinCallback")
        eventRelay.clear()
        mFloatWinCallback?.onExit()
    }

    private fun bindClicks() {
        // Checked once at bind time: the unlock button shows only when the session has an RTC
        // callback.
        val withNotNull = callSession?.getRtcCallback() != null
        binding.layoutUnlock.visibility = if (withNotNull) View.VISIBLE else View.GONE
        // Closes first, then detaches the video and mutes both directions before onUnlock hands
        // the call back.
        binding.root.setOnClickListener {
            exitFloatView()
            binding.flContainer.removeAllViews()
            callSession?.apply { rtcController.setLocalAudioMuted(true) }
            callSession?.apply { rtcController.setRemoteAudioMuted(true) }
            mFloatWinCallback?.onUnlock(context)
        }
        binding.layoutUnlock.setOnClickListener {
            // Always sends DEFAULT, the same key that the door state observer reads.
            callSession?.unlock(com.ui.access.cmpts.rtc.DoorCommand.DEFAULT)
        }
        binding.connecting.apply {
            setShowText(false)
        }
        // The hang-up is requested, and the view closes without waiting for the DISCONNECTED
        // state.
        binding.btnCancel.setOnClickListener {
            callSession?.hangUp("user cancel")
            exitFloatView()
        }
    }

    /**
     * Restores the idle look: normal icon and background, with the spinner hidden.
     */
    fun resetUnlockView() {
        showUnlockLoading(false)
        binding.ivUnlockState.setImageResource(DrawableIds.rtc_unlock_icon_normal)
        binding.bgView.setBackgroundColor(ContextCompat.getColor(context, ColorIds.rtc_unlock_bg_normal))
    }

    /**
     * Shows either the state icon or the spinner, never both.
     */
    private fun showUnlockLoading(show: Boolean) {
        if (show) {
            binding.ivUnlockState.visibility = View.GONE
            binding.unlockLoadingView.visibility = View.VISIBLE
            binding.unlockLoadingView.startLoading()
        } else {
            binding.ivUnlockState.visibility = View.VISIBLE
            binding.unlockLoadingView.visibility = View.GONE
        }
    }

    /**
     * Hides the spinner, then picks the colour and icon by result; both branches show the icon.
     */
    fun showUnlockResult(succeed: Boolean) {
        showUnlockLoading(false)
        if (succeed) {
            binding.ivUnlockState.visibility = View.VISIBLE
            binding.unlockLoadingView.visibility = View.GONE
            binding.bgView.setBackgroundColor(ContextCompat.getColor(context, ColorIds.rtc_unlock_bg_succeed))
            binding.ivUnlockState.setImageResource(DrawableIds.rtc_unlock_icon_succeed)
        } else {
            binding.ivUnlockState.visibility = View.VISIBLE
            binding.unlockLoadingView.visibility = View.GONE
            binding.bgView.setBackgroundColor(ContextCompat.getColor(context, ColorIds.rtc_unlock_bg_error))
            binding.ivUnlockState.setImageResource(DrawableIds.rtc_unlock_icon_fail)
        }
    }

    private fun setupLive(session: RtcBasePresenter) {
        // Runs on the main thread. Each state updates the connecting view, and DISCONNECTED also
        // closes the float view.
        session.stateSubject.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).doOnNext { callState ->
            logger.info("window_callState-->$callState")
            binding.connecting.setRtcState(callState)
            when (callState) {
                RtcCallState.DISCONNECTED -> exitFloatView()
                else -> Unit
            }
        }.doOnSubscribe {
            // Stored so that exitFloatView can dispose it.
            eventRelay.add(it)
        }.subscribe(LogSubscriber(logger, "callState"))

        // Reads only the DEFAULT entry. A map without it shows the idle look, the same as INIT.
        session.unlockStateSubject.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).doOnNext { doorStateMap ->
            val doorState = doorStateMap[DoorCommand.DEFAULT]
            logger.info("doorState-->$doorState")
            when (doorState) {
                null,
                UnlockState.INIT -> {
                    resetUnlockView()
                }
                UnlockState.UNLOCKING -> showUnlockLoading(true)
                UnlockState.SUCCEED -> showUnlockResult(true)
                UnlockState.FAILED -> showUnlockResult(false)
            }
        }.doOnSubscribe {
            eventRelay.add(it)
        }.subscribe(LogSubscriber(logger, "doorState"))
    }

    /**
     * onExit fires on every close, whether from a tap, cancel or disconnect. onUnlock fires only
     * when the view itself is tapped.
     */
    interface FloatWinCallback {
        fun onExit()
        fun onUnlock(context: Context)
    }
}
