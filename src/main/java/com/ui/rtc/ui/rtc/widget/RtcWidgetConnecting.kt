/*
 * Overlay that shows a preview image with a loading step view while a call connects, and a wave
 * layout while it rings. setRtcState picks what to show for each call state. setWaveEnable,
 * previewLoad and setShowText gate the wave and the loading text, and they are read when the state
 * changes, so values set before setRtcState decide what the next state shows.
 */
package com.ui.rtc.ui.rtc.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.isVisible
import viewbinding.RtcWidgetConnectingBinding
import com.ui.rtc.ui.rtc.RtcCallState

/**
 * RTC连接时加载动画UI
 */
class RtcWidgetConnecting @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding =
        RtcWidgetConnectingBinding.inflate(LayoutInflater.from(context), this, true)


    private var waveEnable = false
    private var rtcState: RtcCallState? = null

    //预览图加载状态
    var previewLoad: Boolean = false

    //展示文字
    private var showText = true

    val TAG = "RtcWidgetConnecting"

    private fun hidePreview() {
        binding.ivPreview.isVisible = false
    }

    fun hideConnecting() {
        if (binding.ivPreview.isVisible) {
            // The preview is hidden 50 ms later, while the loading views go at once.
            postDelayed({ hidePreview() }, 50)
        }
        binding.layoutLoading.isVisible = false
        binding.connectLoadingStepView.reset()
        binding.connectLoadingStepView.isVisible = false
    }

    fun showConnecting() {
        setWaveEnable(false)
        binding.layoutWave.isVisible = false
        binding.ivPreview.isVisible = true
        binding.layoutLoading.isVisible = true
        binding.connectLoadingStepView.start()
        binding.connectLoadingStepView.isVisible = true
        //判断传进的文字显示状态,默认为true
        binding.connectLoadingTextView.isVisible = showText
    }

    val previewImageView: ImageView
        get() = binding.ivPreview

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.loadingAnimation.stop()
    }

    fun setRinging(ringing: Boolean) {
        Log.i(TAG,"setRinging $ringing")
        binding.layoutWave.isVisible = ringing
    }

    fun setRtcState(state: RtcCallState) {
        this.rtcState = state
        when (state) {
            RtcCallState.RINGING -> {
                // The wave appears only if setWaveEnable(true) ran earlier; otherwise ringing
                // hides it.
                setRinging(waveEnable)
            }
            RtcCallState.CONNECTING -> {
                showConnecting()
            }
            // Connected leaves whatever the connecting step showed; only states other than the
            // three listed run hideConnecting.
            RtcCallState.CONNECTED -> {
            }
            else -> {
                hideConnecting()
            }
        }
    }

    fun setShowText(r: Boolean){
        Log.i(TAG,"setShowText $r")
        showText = r
        if (!showText)
            // Only false takes effect at once; true waits for the next showConnecting.
            binding.connectLoadingTextView.isVisible = showText
    }

    fun setWaveEnable(enable: Boolean) {
        Log.i(TAG,"setWaveEnable $enable")
        waveEnable = enable
        if (enable) {
            // Enabling outside the ringing state only records the flag; while ringing, the wave
            // shows unless previewLoad is true.
            if (rtcState == RtcCallState.RINGING) {
                binding.layoutWave.isVisible = !previewLoad
            }
        } else {
            binding.layoutWave.isVisible = false
            binding.loadingAnimation.stop()
        }
    }
}
