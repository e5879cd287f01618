/*
 * Displays WebRTC video frames on a TextureView by acting as a VideoSink that passes each frame to
 * an EglRenderer drawing on this view's SurfaceTexture. Each frame's rotated size is stored under
 * the lock, and a change triggers a relayout on the main thread; onMeasure then sizes the view
 * from that stored frame size through VideoLayoutMeasure. Callers must call init with a shared EGL
 * context before the view is attached, because the renderer is only initialized in
 * onAttachedToWindow when a context is present. The surface callbacks create and release the
 * renderer's EGL surface, and release blocks until the render thread has finished.
 */
package com.ui.access.cmpts.rtc.direct.utils

import android.content.Context
import android.graphics.Point
import android.graphics.SurfaceTexture
import android.os.Looper
import android.util.AttributeSet
import android.view.TextureView
import android.view.ViewGroup
import com.ui.access.cmpts.rtc.RtcEngineController
import java.util.concurrent.CountDownLatch
import logging.Logger
import logging.LoggerFactory
import org.webrtc.EglBase
import org.webrtc.EglRenderer
import org.webrtc.GlRectDrawer
import org.webrtc.RendererCommon.GlDrawer
import org.webrtc.RendererCommon.RendererEvents
import org.webrtc.RendererCommon.ScalingType
import org.webrtc.RendererCommon.VideoLayoutMeasure
import org.webrtc.ThreadUtils
import org.webrtc.VideoFrame
import org.webrtc.VideoSink

class RtcTextureView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TextureView(context, attrs, defStyleAttr), VideoSink, TextureView.SurfaceTextureListener {

    private val logger: Logger by lazy {
        return@lazy LoggerFactory.getInstance().getLogger(RtcEngineController.logTag(), "RtcTextureView")
    }

    private var rendererEvents: RendererEvents? = null
    /**
     * Guards the frame size, rotation and first-frame flag, which are written on the
     * frame-delivery thread and read on the main thread in onMeasure.
     */
    private val lock = Any()

    private var eglRenderer: EglRenderer? = null
    private var surfaceWidth = 0
    private var surfaceHeight = 0

    // Dimensions and rotation of the displayed video frame.
    private var frameWidth = 0
    private var frameHeight = 0
    private var frameRotation = 0
    private var sharedContext: EglBase.Context? = null

    // Whether the first rendered frame has been reported to the listener.
    private var firstFrameReported = false

    // Calculate the frame layout according to the frame aspect ratio.
    private var layoutMeasure = VideoLayoutMeasure()
    private var scalingType =
        ScalingType.SCALE_ASPECT_FIT

    init {
        val resourceName = getResourceName()
        // The renderer is only constructed here; it is initialized in onAttachedToWindow, so
        // frames delivered before then reach a renderer that has not been initialized.
        eglRenderer = EglRenderer(resourceName)
        surfaceTextureListener = this
    }

    private fun countDown(latch: CountDownLatch) {
        latch.countDown()
    }

    private fun initEglRenderer(
        sharedContext: EglBase.Context,
        rendererEvents: RendererEvents?,
        configAttributes: IntArray?,
        drawer: GlDrawer?
    ) {
        ThreadUtils.checkIsOnMainThread()
        this.rendererEvents = rendererEvents
        // Zeroing the stored size makes the next frame count as a resolution change, which
        // triggers a relayout after re-initialization.
        synchronized(lock) {
            frameWidth = 0
            frameHeight = 0
            frameRotation = 0
        }
        eglRenderer?.init(sharedContext, configAttributes, drawer)
    }

    private fun getResourceName(): String {
        return try {
            // When the view's id cannot be resolved to a resource entry the lookup throws, and the
            // renderer name gets an empty prefix instead.
            resources.getResourceEntryName(id) + ": "
        } catch (e: Throwable) {
            ""
        }
    }

    private fun onFrameReceived(frame: VideoFrame) {
        synchronized(lock) {
            // Nothing in this class clears this flag, so onFirstFrameRendered fires at most once
            // per view instance, even across detach and re-attach.
            if (!firstFrameReported) {
                firstFrameReported = true
                logger.info("Reporting first rendered frame.")
                rendererEvents?.onFirstFrameRendered()
            }
            val frameWidth: Int = frame.buffer.width
            val frameHeight: Int = frame.buffer.height
            val rotation: Int = frame.rotation
            // Width and height are swapped for quarter turns, so a 640x480 buffer with rotation 90
            // is stored as 480x640, the orientation actually shown.
            val rotatedWidth =
                if (rotation == 0 || rotation == 180) frameWidth else frameHeight
            val rotatedHeight =
                if (rotation == 0 || rotation == 180) frameHeight else frameWidth
            // Reporting frame resolution changes.
            if (this.frameWidth != rotatedWidth || this.frameHeight != rotatedHeight || frameRotation != rotation
            ) {
                logger.info("Reporting frame resolution changed to $" + rotatedWidth + "x" + rotatedHeight + " with rotation " + rotation)
                this.frameWidth = rotatedWidth
                this.frameHeight = rotatedHeight
                frameRotation = rotation
                // Layout must happen on the main thread, while frames usually arrive on another
                // thread.
                runOnMainThread { relayoutOnResize(this) }
            }
        }
    }

    private fun runOnMainThread(runnable: Runnable?) {
        // Runs inline when already on the main looper thread; otherwise it is queued with
        // View.post and runs later.
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            runnable!!.run()
        } else {
            post(runnable!!)
        }
    }

    private fun relayoutOnResize(view: RtcTextureView) {
        view.refreshLayout()
        view.requestLayout()
    }

    private fun refreshLayout() {

    }


    // VideoSink interface.
    override fun onFrame(frame: VideoFrame) {
        onFrameReceived(frame)
        // The size bookkeeping runs before the frame is handed to the renderer, so a resize
        // relayout is requested no later than the frame is drawn.
        eglRenderer?.onFrame(frame)
    }

    /**
     * Only stores the context and listener; the renderer is initialized from them in
     * onAttachedToWindow, so a call after attachment has no effect until the next attach.
     */
    public fun init(sharedContext: EglBase.Context, rendererEvents: RendererEvents?) {
        logger.info("init sharedContext = " + sharedContext)
        this.sharedContext = sharedContext
        this.rendererEvents = rendererEvents
    }

    var mirror: Boolean = false
        set(value) {
            // Mirroring is applied to the renderer itself, and a relayout is then requested.
            eglRenderer?.setMirror(value)
            field = value
            requestLayout()
        }

    var callbackWidth: Int = 0
    var callbackHeight: Int = 0

    var videoScaleType: ScalingType
        get() = scalingType
        set(scalingType) {
            ThreadUtils.checkIsOnMainThread()
            val layoutParams =
                layoutParams
            // This branch only logs a warning; the requested scaling type is still applied below.
            if (layoutParams != null && (layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT || layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT)
            ) {
                val valueWidth =
                    if (layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT) ScalingType.SCALE_ASPECT_FILL else this.scalingType
                val valueHeight =
                    if (layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT) ScalingType.SCALE_ASPECT_FILL else this.scalingType
                logger.warn(
                    String.format(
                        "Scale type may not be applied as expected because video view uses MATCH_PARENT. Scaling will be applied as follows: width=%s, height=%s",
                        valueWidth.name,
                        valueHeight.name
                    )
                )
            }
            layoutMeasure.setScalingType(scalingType)
            this.scalingType = scalingType
            requestLayout()
        }

    // View interface.
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        logger.info("onAttachedToWindow sharedContext = " + sharedContext)

        if (!isInEditMode) {
            // Without a context from init the renderer stays uninitialized and nothing is drawn.
            sharedContext?.let { initEglRenderer(it, rendererEvents, EglBase.CONFIG_PLAIN, GlRectDrawer()) }

            // Assigning the property to itself runs its setter, which pushes the stored scaling
            // type into layoutMeasure now that layout params exist.
            videoScaleType = videoScaleType
        }
    }


    override fun onDetachedFromWindow() {
        logger.info("onDetachedFromWindow")
        // Re-attaching initializes the renderer again from the stored shared context.
        eglRenderer?.release()
        super.onDetachedFromWindow()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        ThreadUtils.checkIsOnMainThread()
        // Float division, so a zero-height layout gives Infinity, or NaN when the width is also
        // zero, rather than throwing.
        val layoutAspectRatio = (right - left).toFloat() / (bottom - top)
        eglRenderer?.setLayoutAspectRatio(layoutAspectRatio)
        refreshLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        ThreadUtils.checkIsOnMainThread()
        val size: Point
        synchronized(lock) {
            // Before the first frame the stored size is 0x0, so the measurement depends only on
            // the measure specs.
            size = layoutMeasure.measure(widthMeasureSpec, heightMeasureSpec, frameWidth, frameHeight)
        }
        setMeasuredDimension(size.x, size.y)
        logger.info("onMeasure(). New size: " + size.x + "x" + size.y)
    }

    // TextureView interface
    override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        logger.info("onSurfaceTextureAvailable " + width + "x" + height)
        // Rendering onto the view can start only once the EGL surface is bound to this
        // SurfaceTexture.
        eglRenderer?.createEglSurface(surfaceTexture)
        surfaceWidth = width
        surfaceHeight = height
        refreshLayout()
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        logger.info("surfaceChanged: size: " + width + "x" + height)
        // callbackWidth and callbackHeight hold the last reported size, so the listener is
        // notified only when the frame size differs from that value; this check runs only when the
        // surface size changes.
        if (callbackWidth != frameWidth || callbackHeight != frameHeight) {
            callbackWidth = frameWidth
            callbackHeight = frameHeight
            rendererEvents?.onFrameResolutionChanged(frameWidth, frameHeight, frameRotation)
        }
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        logger.info("onSurfaceTextureDestroyed")
        val completionLatch = CountDownLatch(1)
        // The latch blocks the main thread until the render thread has released the EGL surface,
        // so the surface is not released while still in use.
        eglRenderer?.releaseEglSurface { countDown(completionLatch) }
        ThreadUtils.awaitUninterruptibly(completionLatch)
        // Returning true tells the TextureView to release the SurfaceTexture itself.
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
}
