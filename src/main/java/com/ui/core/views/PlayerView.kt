package com.ui.core.views

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView
import com.ui.core.util.AspectRatio

/**
 * The texture view a camera stream plays into. [aspectRatio] is the ratio the stream is shown at,
 * [isCorp] whether it is cropped to fill the view rather than letterboxed.
 */
open class PlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextureView(context, attrs) {

    var aspectRatio: AspectRatio? = null
        set(value) {
            field = value
            requestLayout()
        }

    var isCorp: Boolean = false

    /** Width / height of the decoded video, 0 until the first frame's size is known. */
    var videoAspectRatio: Float = 0f
        private set

    /** Width / height of the view. */
    val playerAspectRatio: Float
        get() = if (height == 0) 0f else width.toFloat() / height

    fun onVideoStarted(videoWidth: Int, videoHeight: Int) {
        videoAspectRatio = if (videoHeight == 0) 0f else videoWidth.toFloat() / videoHeight
    }
}
