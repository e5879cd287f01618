package com.ui.core.views

import android.content.Context
import android.graphics.SurfaceTexture
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import com.ui.core.util.AspectRatio
import org.webrtc.EglBase
import org.webrtc.VideoFrame
import org.webrtc.VideoSink
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The texture view a camera stream plays into. [aspectRatio] is the ratio the stream is shown at,
 * [isCorp] whether it is cropped to fill the view rather than letterboxed. One player at a time
 * holds its surface ([getSurfaceAndSetBusy] / [setBusy]); a media stream's frames reach it as a
 * [VideoSink].
 */
open class PlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ZoomableTextureView(context, attrs), VideoSink {

    var aspectRatio: AspectRatio? = null
        set(value) {
            field = value
            requestLayout()
        }

    var isCorp: Boolean = false

    /** Whether touches pan and pinch the picture. */
    var gestureListenerEnabled = false
    var scaleEnabled = false
    var scrollEnabled = false

    /** Width / height of the decoded video, 0 until the first frame's size is known. */
    var videoAspectRatio: Float = 0f
        private set

    /** Width / height of the view. */
    val playerAspectRatio: Float
        get() = if (height == 0) 0f else width.toFloat() / height

    /** The GL context a media stream renders with, once set up for one. */
    var eglContext: EglBase.Context? = null
        private set

    private val listeners = CopyOnWriteArrayList<SurfaceTextureListener>()
    private val mainHandler = Handler(Looper.getMainLooper())
    private var texture: SurfaceTexture? = null
    private var busy = false

    init {
        surfaceTextureListener = object : SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                texture = surface
                listeners.forEach { it.onSurfaceTextureAvailable(surface, width, height) }
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
                listeners.forEach { it.onSurfaceTextureSizeChanged(surface, width, height) }
            }

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                texture = null
                listeners.forEach { it.onSurfaceTextureDestroyed(surface) }
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
                listeners.forEach { it.onSurfaceTextureUpdated(surface) }
            }
        }
    }

    fun addSurfaceTextureListener(listener: SurfaceTextureListener) {
        listeners.add(listener)
        texture?.let { listener.onSurfaceTextureAvailable(it, width, height) }
    }

    fun removeSurfaceTextureListener(listener: SurfaceTextureListener) {
        listeners.remove(listener)
    }

    /** Runs [action] once when a surface is there (now, if it already is). */
    fun whenSurfaceAvailable(action: () -> Unit) {
        addSurfaceTextureListener(object : SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                removeSurfaceTextureListener(this)
                mainHandler.post(action)
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture) = true
            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
        })
    }

    /** The surface to render into, or null while there is none or another player holds it. */
    @Synchronized
    fun getSurfaceAndSetBusy(): Surface? {
        val current = texture ?: surfaceTexture ?: return null
        if (busy) return null
        busy = true
        return Surface(current)
    }

    @Synchronized
    fun setBusy(busy: Boolean) {
        this.busy = busy
    }

    fun setupWithMediaStream(eglContext: EglBase.Context) {
        this.eglContext = eglContext
    }

    /** Video is showing: the screen stays on while it does. */
    fun onVideoStarted() {
        keepScreenOn = true
    }

    fun onVideoStarted(videoWidth: Int, videoHeight: Int) {
        videoAspectRatio = if (videoHeight == 0) 0f else videoWidth.toFloat() / videoHeight
    }

    /** Frames of a media stream; the view takes their size. */
    override fun onFrame(frame: VideoFrame) {
        val width = frame.rotatedWidth
        val height = frame.rotatedHeight
        mainHandler.post { onVideoStarted(width, height) }
    }
}
