/*
 * A FrameLayout that shows a call's preview image, a bell that wobbles while ringing, and an error
 * panel with a reconnect button. setRtcState stores the latest call state and decides whether the
 * preview is shown. setRinging starts a 60-second ringing window in which the bell animation
 * repeats. When the window ends, the bell is hidden and the stored state is applied again.
 * setErrorState fills the error panel from the error code, and adminSide chooses between two
 * wordings. Detaching from the window ends ringing.
 */
package com.ui.rtc.ui.rtc.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Configuration
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.isVisible
import app.rtc.binding.WidgetRtcLoadingBinding
import com.ui.rtc.ui.rtc.RtcCallState
import com.ui.rtc.ui.rtc.RtcErrorCode
import com.ui.rtc.ui.rtc.RtcUtils
import logging.LoggerFactory
import res.R.dimen as DimenRes
import res.R.string as StringRes
import java.util.concurrent.TimeUnit

class RtcWidgetLoading @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val logger by lazy {
        LoggerFactory.getInstance().getLogger(RtcUtils.getTag(), "RtcWidgetLoading")
    }
    val binding: WidgetRtcLoadingBinding =
        WidgetRtcLoadingBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Stays null until setRtcState is first called. The ring listener applies it again when
     * ringing finishes.
     */
    private var rtcState: RtcCallState? = null
    private var ringAnimator: AnimatorSet? = null

    /**
     * Read only when an error is shown, so it should be set before setErrorState is called.
     */
    private var adminSide: Boolean = true

    fun setAdminSide(adminSide: Boolean) {
        this.adminSide = adminSide
    }

    /**
     * Read once on first use and then kept, so a later rotation is not reflected while this view
     * exists.
     */
    val isLandscape by lazy { resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE }
    private fun updateView() {
        logger.log("updateView mState = $rtcState")
        // INIT, CONNECTING and CONNECTED show the preview. FRAME hides it after a short delay. Any
        // other state leaves the preview as it is.
        when (rtcState) {
            RtcCallState.INIT,
            RtcCallState.CONNECTING,
            RtcCallState.CONNECTED,
            -> {
                binding.ivPreview.isVisible = true
            }

            RtcCallState.FRAME -> {
                if (binding.ivPreview.isVisible) {
                    // The hide runs 50 ms later on the view's message queue, and only if the
                    // preview was visible when FRAME arrived.
                    postDelayed({
                        hidePreview()
                    }, 50)
                }
            }

            else -> {
            }
        }

    }

    private fun hidePreview() {
        binding.ivPreview.isVisible = false
    }


    /**
     * This is an elapsedRealtime deadline, and 0 means no ringing window is open.
     */
    var ringEndTime: Long = 0

    private val ringListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {

        }

        // Before the deadline, each restart waits 1200 ms and then wobbles for 1200 ms. For
        // example, the first run ends at 1.2 s, then at 3.6 s, then at 6.0 s, and so on, until an
        // end falls past the 60 s deadline.
        override fun onAnimationEnd(animation: Animator) {
            val cur = SystemClock.elapsedRealtime()
            if (cur < ringEndTime) {
                this@RtcWidgetLoading.ringAnimator?.startDelay = 1200
                logger.log("animation.start()")
                animation.start()
            } else {
                binding.ivRing.isVisible = false
                logger.log("ivRing.isVisible = false")
                // Applying the stored state again brings the preview's visibility back in line
                // once ringing has finished.
                rtcState?.let {
                    setRtcState(it)
                }
            }
        }

        override fun onAnimationCancel(animation: Animator) {

        }

        override fun onAnimationRepeat(animation: Animator) {

        }

    }

    /**
     * Passing false hides the bell and sets the deadline to 0 without cancelling the running set.
     * The set's next end then finds the time past the deadline and takes the stop branch.
     */
    private fun setRing(startRing: Boolean) {
        logger.log("setupRing enter-> $startRing")
        binding.ivRing.isVisible = startRing
        if (!startRing) {
            ringEndTime = 0
            return
        }
        // The deadline is set only when no window is open, so calling this again restarts the
        // animation but keeps the first 60-second window.
        if (ringEndTime == 0L) {
            ringEndTime = SystemClock.elapsedRealtime() +
                    TimeUnit.SECONDS.toMillis(60)
        }
        // The keyframes rotate the bell between -20 and 20 degrees four times and return it to 0,
        // all within 1200 ms.
        val onAnimation = ObjectAnimator
            .ofFloat(
                binding.ivRing, "rotation",
                0f,
                -20f,
                20f,
                -20f,
                20f,
                -20f,
                20f,
                -20f,
                20f,
                0f
            )
            .setDuration(1200)
        onAnimation.interpolator = DecelerateInterpolator()
        // The listener is removed before cancel, because cancelling an AnimatorSet also reports an
        // end, which would otherwise restart the old set or hide the bell.
        ringAnimator?.let {
            it.removeListener(ringListener)
            it.cancel()
        }
        ringAnimator = AnimatorSet().also {
            it.playSequentially(onAnimation)
            it.addListener(ringListener)
            it.start()
        }
    }

    /**
     * Ending ringing here resets the deadline, so a view that is attached again starts a fresh
     * window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        logger.log("onDetachedFromWindow")
        setRing(false)
    }

    /**
     * CENTER_CROP fills the view and cuts off edges, while FIT_CENTER shows the whole image and
     * may leave bars.
     */
    fun setPreviewCorp(isCrop: Boolean) {
        logger.log("setPreviewCorp $isCrop")
        binding.ivPreview.scaleType = if (isCrop) {
            ImageView.ScaleType.CENTER_CROP
        } else {
            ImageView.ScaleType.FIT_CENTER
        }
    }

    fun setRinging(startRing: Boolean) {
        logger.log("setRinging $startRing")
        setRing(startRing)
    }

    fun setRtcState(state: RtcCallState) {
        logger.log("setRtcState $rtcState->$state")
        rtcState = state
        updateView()
    }

    fun getPreviewImageView(): ImageView {
        return binding.ivPreview
    }

    /**
     * Same as setErrorState.
     */
    fun showError(error: RtcErrorCode, hideReconnect: Boolean = false) = setErrorState(error, hideReconnect)

    fun setupReconnect(onClickListener: OnClickListener) {
        binding.btnReconnect.setOnClickListener(onClickListener)
    }

    /**
     * In landscape, the content text is padded on both sides by the drawer width; in portrait the
     * padding is 0. The reconnect button first follows hideReconnect, but some error codes then
     * hide it anyway.
     */
    fun setErrorState(error: RtcErrorCode, hideReconnect: Boolean = false) {
        logger.log("setErrorState $error")
        val padding: Int = if (isLandscape) {
            resources.getDimensionPixelSize(DimenRes.rtc_top_drawer_width)
        } else {
            0
        }
        binding.tvErrorContent.setPadding(padding, 0, padding, 0)
        binding.btnReconnect.isVisible = !hideReconnect
        // show is true for each listed code, and the panel is hidden for any other code. Padding
        // and button visibility are still updated for those other codes.
        val show = when (error) {
            RtcErrorCode.TIME_LIMIT -> {
                binding.tvErrorTitle.setText(StringRes.rtc_ui_time_limit)
                binding.tvErrorContent.setText(
                    if (adminSide) {
                        StringRes.rtc_ui_time_limit_admin_tip
                    } else {
                        StringRes.rtc_ui_time_limit_tip
                    }
                )
                true
            }

            RtcErrorCode.CAMERA_IN_USE -> {

                binding.tvErrorTitle.setText(StringRes.rtc_ui_device_busy_title)
                binding.tvErrorContent.setText(StringRes.rtc_ui_device_busy_tip)
                true
            }

            RtcErrorCode.OTHER,
            RtcErrorCode.REMOTE_ACCESS_DISABLE,
            -> {
                binding.tvErrorTitle.setText(StringRes.rtc_ui_failed_title)
                binding.tvErrorContent.setText(
                    if (adminSide) {
                        StringRes.rtc_ui_failed_admin_content
                    } else {
                        StringRes.rtc_ui_failed_content
                    }
                )
                true
            }

            // Here the reconnect button is GONE even when hideReconnect is false, and
            // DEVICE_NO_CONNECTED and NO_PERMISSION_PROTECT do the same.
            RtcErrorCode.CODEC_ERROR_AV1 -> {
                binding.tvErrorTitle.setText(StringRes.rtc_ui_failed_title)
                binding.tvErrorContent.setText(StringRes.rtc_ui_error_av1_not_supported)
                binding.btnReconnect.visibility = View.GONE
                true
            }

            RtcErrorCode.HANDED_BY_OTHER -> {
                binding.tvErrorTitle.setText(StringRes.rtc_ui_call_answered)
                binding.tvErrorContent.setText(StringRes.rtc_ui_call_answered_tip)
                true
            }

            RtcErrorCode.DOORBELL_CANCEL -> {
                binding.tvErrorTitle.setText(StringRes.rtc_ui_call_canceled)
                binding.tvErrorContent.setText(StringRes.rtc_ui_call_canceled_tip)
                true
            }

            RtcErrorCode.DEVICE_NO_CONNECTED -> {

                binding.tvErrorTitle.setText(StringRes.rtc_ui_device_offline_title)
                binding.tvErrorContent.setText(
                    if (adminSide) {
                        StringRes.rtc_ui_device_offline_admin_tip
                    } else {
                        StringRes.rtc_ui_device_offline_tip
                    }
                )
                binding.btnReconnect.visibility = View.GONE
                true
            }

            RtcErrorCode.NO_PERMISSION_PROTECT -> {
                binding.tvErrorTitle.setText(StringRes.rtc_ui_no_permission_protect_title)
                binding.tvErrorContent.setText(StringRes.rtc_ui_no_permission_protect_tip)
                binding.btnReconnect.visibility = View.GONE
                true
            }

            else -> false
        }
        // The panel is shown only after its texts are set, so it never appears with the previous
        // error's wording.
        binding.layoutError.isVisible = show
    }

}
