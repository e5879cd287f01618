/*
 * Owns the SurfaceTexture that producers fill through getSurface, and draws it with a WarpRenderer
 * for pan-tilt-zoom views or a PassthroughRenderer otherwise. A frame arriving on the shared
 * render thread raises frameAvailable and asks glHost to render. onDrawFrame then swaps in any
 * pending renderer and draws. Creating the surface or changing PTZ queues a new renderer, so its
 * setup and the old one's release both happen inside the draw callback. Registered
 * SurfaceTextureListeners are told of the texture's lifecycle.
 */
package camera.render

import android.graphics.SurfaceTexture
import android.opengl.GLES20
import android.opengl.Matrix
import android.os.Handler
import android.os.HandlerThread
import android.view.MotionEvent
import android.view.Surface
import android.view.TextureView
import android.view.TextureView.SurfaceTextureListener
import camera.MountType
import com.appspell.shaderview.gl.view.GLTextureView
import com.ui.core.views.ZoomableTextureView
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10
import gl.GlHost

internal class WarpTextureRenderer(
    private val maxFlingVelocity: Float,
    private val glHost: GlHost
) :
    GLTextureView.Renderer,
    ZoomableTextureView.TouchListener,
    ZoomableTextureView.ScaleListener,
    TextureView.SurfaceTextureListener {

    companion object {
        /**
         * One thread shared by every instance, started when the class is first used;
         * SurfaceTexture frame callbacks are posted to it.
         */
        private val renderThread = HandlerThread("RenderTextureThread")

        init {
            renderThread.start()
        }
    }

    data class WarpState(
        val warped: Boolean,
        val pan: Float?,
        val tilt: Float?,
        val zoom: Float?
    )

    /**
     * Last known PTZ, set by setPtz or captured from the outgoing WarpRenderer, and used to build
     * new renderers.
     */
    private var pan: Float? = null
    private var tilt: Float? = null
    private var zoom: Float? = null

    /**
     * PTZ requested before a surface and an active renderer exist. swapRenderer applies these
     * values and then clears them.
     */
    private var pendingPan: Float? = null
    private var pendingTilt: Float? = null
    private var pendingZoom: Float? = null

    /**
     * activeRenderer draws. pendingRenderer replaces it on the next draw and is only written under
     * this object's lock.
     */
    private var activeRenderer: Renderer? = null
    private var pendingRenderer: Renderer? = null
    private var viewWidth = 0
    private var viewHeight = 0
    private var sourceWidth = 1280
    private var sourceHeight = 1280

    private var textureId = 0

    private val transformMatrix = FloatArray(16)
    private val surfaceTextureListeners = CopyOnWriteArrayList<SurfaceTextureListener>()
    private var surfaceTexture: SurfaceTexture? = null
    private var surface: Surface? = null
    private var useWarp = false
    private var mode = MountType.UNKNOWN
    /**
     * Raised by the frame callback and consumed by the renderer it is passed to in drawFrame.
     */
    private val frameAvailable = AtomicBoolean()

    /**
     * Returns null and queues nothing until a SurfaceTexture exists. Otherwise it queues a
     * renderer built from the last known PTZ, so the next draw sets that renderer up on the new
     * texture.
     */
    @Synchronized
    private fun createSurface(): Surface? {
        val surfaceTexture = surfaceTexture ?: return null
        pendingRenderer = createRenderer(pan, tilt, zoom)
        return Surface(surfaceTexture)
    }

    /**
     * Releases the producer Surface and the active renderer, which issues GL calls. The pending
     * renderer and the SurfaceTexture are left untouched.
     */
    private fun releaseSurface() {
        this.surface?.release()
        this.surface = null
        activeRenderer?.release()
        activeRenderer = null
    }

    /**
     * WarpRenderer gets a PtzPosition only when all three angles are non-null, and null otherwise.
     * Source size, view size and mount type are copied at creation, so later changes reach it only
     * through setters that forward to it.
     */
    private fun createRenderer(pan: Float?, tilt: Float?, zoom: Float?) =
        if (useWarp) WarpRenderer(
            maxFlingVelocity,
            glHost,
            if (pan != null && tilt != null && zoom != null) {
                WarpRenderer.PtzPosition(pan, tilt, zoom)
            } else null
        ).also {
            it.setSourceSize(sourceWidth, sourceHeight)
            it.setViewSize(viewWidth, viewHeight)
            it.setMountType(mode)
        } else PassthroughRenderer()

    /**
     * Returns false only when there is no active and no pending renderer, which makes onDrawFrame
     * skip drawing; with nothing pending it keeps the active one. Otherwise it saves the outgoing
     * WarpRenderer's PTZ and releases that renderer. It then sets up the pending renderer on
     * textureId, makes it active and applies any queued PTZ.
     */
    @Synchronized
    private fun swapRenderer(): Boolean {
        val active = this.activeRenderer
        val pending = this.pendingRenderer

        if (active == null && pending == null)
            return false

        if (pending == null)
            return true

        if (active is WarpRenderer) {
            active.getPtzPosition().run {
                this@WarpTextureRenderer.pan = pan
                this@WarpTextureRenderer.tilt = tilt
                this@WarpTextureRenderer.zoom = zoom
            }
        }

        active?.release()
        pending.setup(textureId)
        this.activeRenderer = pending

        // setPtz re-enters this object's lock and builds another pending renderer, which the clear
        // below drops. The queued values therefore reach only the new active renderer, and only
        // when none of them is null.
        if (pendingPan != null || pendingTilt != null || pendingZoom != null) {
            setPtz(pendingPan, pendingTilt, pendingZoom)
            pendingPan = null
            pendingTilt = null
            pendingZoom = null
        }

        this.pendingRenderer = null
        return true
    }

    /**
     * Runs on each GL surface creation. It makes a new external texture, replaces any previous
     * Surface and SurfaceTexture, and queues a renderer through createSurface. It then tells
     * listeners the view size last recorded, which is 0 until onSurfaceChanged has run.
     */
    private fun initSurfaceTexture() {
        GlUtils.checkGlError()
        Matrix.setIdentityM(transformMatrix, 0)
        textureId = GlUtils.createTexture()
        this.surface?.release()
        this.surfaceTexture?.release()
        val surfaceTexture = SurfaceTexture(textureId)
        GlUtils.checkGlError()
        val handler = Handler(renderThread.looper)
        surfaceTexture.setOnFrameAvailableListener(::onFrameAvailable, handler)
        this.surfaceTexture = surfaceTexture
        this.surface = createSurface()

        synchronized(surfaceTextureListeners) {
            for (listener in surfaceTextureListeners) {
                listener.onSurfaceTextureAvailable(
                    surfaceTexture,
                    viewWidth,
                    viewHeight
                )
            }
        }
    }

    private fun onFrameAvailable(surfaceTexture: SurfaceTexture) {
        frameAvailable.set(true)
        glHost.requestRender()
    }

    override fun onDrawFrame(gl: GL10?) {
        if (!swapRenderer())
            return

        surfaceTexture?.let {
            activeRenderer?.drawFrame(frameAvailable, it)
        }
    }

    /**
     * Sizing the SurfaceTexture buffer to the view makes producers write frames at view size. Both
     * renderers get the new size, so a pending one is not left with stale dimensions.
     */
    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        GLES20.glViewport(0, 0, width, height)
        viewWidth = width
        viewHeight = height
        surfaceTexture?.setDefaultBufferSize(viewWidth, viewHeight)

        (activeRenderer as? WarpRenderer)?.setViewSize(viewWidth, viewHeight)
        (pendingRenderer as? WarpRenderer)?.setViewSize(viewWidth, viewHeight)

        synchronized(surfaceTextureListeners) {
            surfaceTexture?.let { surface ->
                for (listener in surfaceTextureListeners) {
                    listener.onSurfaceTextureSizeChanged(
                        surface,
                        viewWidth,
                        viewHeight
                    )
                }
            }
        }
    }

    override fun onScale(scaleFactor: Float?) {
        activeRenderer?.onScale(scaleFactor)
    }

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        initSurfaceTexture()
    }


    /**
     * A newly added listener is told at once about an existing SurfaceTexture, and that call is
     * made outside the lock.
     */
    fun addSurfaceTextureListener(textureListener: SurfaceTextureListener) {
        var added = false
        synchronized(surfaceTextureListeners) {
            if (!surfaceTextureListeners.contains(textureListener)) {
                surfaceTextureListeners.add(textureListener)
                added = true
            }
        }
        surfaceTexture?.let {
            if (added) {
                textureListener.onSurfaceTextureAvailable(it, viewWidth, viewHeight)
            }
        }
    }

    fun notifySurfaceTextureAvailable() {
        synchronized(surfaceTextureListeners) {
            surfaceTexture?.let {
                for (listener in surfaceTextureListeners) {
                    listener.onSurfaceTextureAvailable(it, viewWidth, viewHeight)
                }
            }
        }
    }

    override fun onDown(e: MotionEvent?): Boolean {
        return activeRenderer?.onDown(e) ?: false
    }

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent?,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        return activeRenderer?.onFling(e1, e2, velocityX, velocityY) ?: false
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent?,
        distanceX: Float
    ,
        distanceY: Float
    ): Boolean {
        return activeRenderer?.onScroll(e1, e2, distanceX, distanceY) ?: false
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        //noop
    }

    /**
     * Listeners receive this object's own SurfaceTexture, not the view's one passed in. Returning
     * true lets the view release the one passed in.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        releaseSurface()
        synchronized(surfaceTextureListeners) {
            surfaceTexture?.let { surface ->
                for (listener in surfaceTextureListeners) {
                    listener.onSurfaceTextureDestroyed(surface)
                }
            }
        }
        return true
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        //noop
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        synchronized(surfaceTextureListeners) {
            surfaceTexture?.let { surface ->
                for (listener in surfaceTextureListeners) {
                    listener.onSurfaceTextureUpdated(surface)
                }
            }
        }

    }

    /**
     * Prefers the live PTZ of an active WarpRenderer and falls back, field by field, to the stored
     * values.
     */
    fun getWarpState(): WarpState {
        val active = activeRenderer as? WarpRenderer
        val position = active?.getPtzPosition()
        return WarpState(
            useWarp,
            position?.pan ?: this.pan,
            position?.tilt ?: this.tilt,
            position?.zoom ?: this.zoom
        )
    }

    fun getSurface() = surface

    fun removeSurfaceTextureListener(textureListener: SurfaceTextureListener) {
        synchronized(surfaceTextureListeners) {
            surfaceTextureListeners.remove(textureListener)
        }
    }

    /**
     * Only the active WarpRenderer is updated. A renderer already pending keeps the size it was
     * built with, and renderers created later pick this size up in createRenderer.
     */
    fun setSourceSize(width: Int, height: Int) {
        sourceWidth = width
        sourceHeight = height
        (activeRenderer as? WarpRenderer)?.setSourceSize(sourceWidth, sourceHeight)
    }

    /**
     * Without a surface or an active renderer, all three values are queued, replacing earlier
     * queued ones, nulls included. Otherwise they are stored and a fresh pending renderer is built
     * from them; when none is null, they are also pushed to both renderers. For example,
     * setPtz(0.5f, null, 1f) builds a renderer with no PtzPosition and updates neither renderer.
     */
    fun setPtz(pan: Float?, tilt: Float?, zoom: Float?) {
        if (surface == null || activeRenderer == null) {
            this.pendingPan = pan
            this.pendingTilt = tilt
            this.pendingZoom = zoom
            return
        }
        this.pan = pan
        this.tilt = tilt
        this.zoom = zoom

        if (surface != null && activeRenderer != null)
            synchronized(this) { pendingRenderer = createRenderer(pan, tilt, zoom) }

        val active = activeRenderer as? WarpRenderer
        val pending = pendingRenderer as? WarpRenderer
        if (pan != null && tilt != null && zoom != null) {
            pending?.setPtz(pan, tilt, zoom)
            active?.setPtz(pan, tilt, zoom)
        }
    }

}
