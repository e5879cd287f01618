/*
 * Turns a fisheye camera's image into a flat pan, tilt and zoom view. Gesture callbacks and setPtz
 * change pan, tilt, zoom and the fling steps under a lock on this object, then ask glHost for a
 * redraw. drawFrame runs on the GL thread: it fetches the newest frame, advances any fling, and
 * passes the position, the source and view sizes and the mount type to the shader as uniforms.
 * setup must run on that thread before the first drawFrame, and release deletes the program
 * afterwards.
 */
package camera.render

import android.graphics.SurfaceTexture
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.view.MotionEvent
import camera.MountType
import gl.GlHost
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Draws the circular image of a fisheye camera as a flat pan/tilt/zoom view through
 * [ShaderSources]. Scrolls pan and tilt the view, flings keep it moving and slow down, pinches zoom.
 */
internal class WarpRenderer(
    private val maxFlingVelocity: Float,
    private val glHost: GlHost,
    start: PtzPosition?
) : Renderer {

    /** Pan and tilt in radians, zoom as a magnification of the widest view (1 and up). */
    data class PtzPosition(val pan: Float, val tilt: Float, val zoom: Float)

    companion object {
        /** Two triangles over the whole clip space, X Y per vertex. */
        private val QUAD_VERTICES = floatArrayOf(-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f)
        /**
         * The lens covers 180°, the widest view spans 90° horizontally, and tilt stops at straight
         * up or down (±90°).
         */
        private const val LENS_FOV = Math.PI.toFloat()
        private const val WIDEST_VIEW = (Math.PI / 2).toFloat()
        private const val MAX_TILT = (Math.PI / 2).toFloat()
        private const val MAX_ZOOM = 4f
        private const val FRAMES_PER_SECOND = 60f
        /**
         * Each frame keeps 92% of the fling step, so an initial step s adds up to about s / 0.08
         * in total, for example 0.07 rad gives about 0.9 rad.
         */
        private const val FLING_DECAY = 0.92f
        private const val LENS_EQUIDISTANT = 1
    }

    /**
     * A direct buffer in native order, 4 vertices of 2 floats (32 bytes), as glVertexAttribPointer
     * needs for client-side data.
     */
    private val vertexBuffer = ByteBuffer.allocateDirect(QUAD_VERTICES.size * 4)
        .order(ByteOrder.nativeOrder()).asFloatBuffer().apply { put(QUAD_VERTICES).position(0) }

    @Volatile private var pan = start?.pan ?: 0f
    @Volatile private var tilt = start?.tilt ?: 0f
    @Volatile private var zoom = start?.zoom ?: 1f
    @Volatile private var flingPan = 0f
    @Volatile private var flingTilt = 0f
    @Volatile private var sourceWidth = 1
    @Volatile private var sourceHeight = 1
    @Volatile private var viewWidth = 1
    @Volatile private var viewHeight = 1
    @Volatile private var mountType = MountType.UNKNOWN

    /**
     * The fields from here on are touched only on the GL thread, which is why they are not
     * volatile.
     */
    private var frameUpdated = false
    private var textureId = 0
    private var programHandle = 0
    private var positionLocation = 0
    /** Uniform locations of the current program, looked up once each rather than every frame. */
    private val uniformLocations = HashMap<String, Int>()

    fun setSourceSize(width: Int, height: Int) {
        sourceWidth = width.coerceAtLeast(1)
        sourceHeight = height.coerceAtLeast(1)
    }

    fun setViewSize(width: Int, height: Int) {
        viewWidth = width.coerceAtLeast(1)
        viewHeight = height.coerceAtLeast(1)
    }

    fun setMountType(type: MountType) {
        mountType = type
    }

    fun getPtzPosition() = PtzPosition(pan, tilt, zoom)

    /**
     * An explicit position cancels any fling first, so the fling cannot carry the view past the
     * new position.
     */
    fun setPtz(pan: Float, tilt: Float, zoom: Float) {
        synchronized(this) {
            flingPan = 0f
            flingTilt = 0f
            this.pan = pan
            this.tilt = tilt.coerceIn(-MAX_TILT, MAX_TILT)
            this.zoom = zoom.coerceIn(1f, MAX_ZOOM)
        }
        glHost.requestRender()
    }

    /** The view's horizontal angle; one view pixel turns the view by this over the view width. */
    private fun viewAngle() = WIDEST_VIEW / zoom

    override fun setup(textureId: Int) {
        this.textureId = textureId
        frameUpdated = false
        programHandle = GlUtils.createProgram(ShaderSources.getVertexShader(), ShaderSources.getFragmentShader())
        // Locations belong to one program, so the cache is emptied whenever a new program is
        // created.
        uniformLocations.clear()
        GLES20.glUseProgram(programHandle)
        positionLocation = GLES20.glGetAttribLocation(programHandle, "position")
        GlUtils.checkGlError()
        GLES20.glClearColor(0f, 0f, 0f, 1f)
    }

    override fun drawFrame(frameAvailable: AtomicBoolean, surfaceTexture: SurfaceTexture) {
        // The first draw after setup always fetches a frame; after that, a frame is fetched only
        // when frameAvailable was set, and the flag is cleared in the same step.
        if (!frameUpdated || frameAvailable.compareAndSet(true, false)) {
            frameUpdated = true
            surfaceTexture.updateTexImage()
        }
        // A fling moves the view a step per frame and slows down until it stops.
        synchronized(this) {
            if (flingPan != 0f || flingTilt != 0f) {
                pan += flingPan
                tilt = (tilt + flingTilt).coerceIn(-MAX_TILT, MAX_TILT)
                flingPan *= FLING_DECAY
                flingTilt *= FLING_DECAY
                // Below 1e-4 rad per frame the fling ends and no more redraws are requested;
                // otherwise each frame asks for the next.
                if (Math.abs(flingPan) < 1e-4f && Math.abs(flingTilt) < 1e-4f) {
                    flingPan = 0f
                    flingTilt = 0f
                } else {
                    glHost.requestRender()
                }
            }
        }

        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        GLES20.glUseProgram(programHandle)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId)
        GLES20.glUniform1i(uniform("samplerPtz"), 0)
        GLES20.glUniform3f(uniform("ptzRad"), pan, tilt, viewAngle())
        GLES20.glUniform2f(uniform("circleSzPx"), sourceWidth.toFloat(), sourceHeight.toFloat())
        // The fisheye circle is taken to be centred in the source and as wide as its shorter side.
        GLES20.glUniform2f(uniform("circleXyPx"), sourceWidth / 2f, sourceHeight / 2f)
        GLES20.glUniform1f(uniform("circleRadiusPx"), Math.min(sourceWidth, sourceHeight) / 2f)
        GLES20.glUniform1f(uniform("fovRad"), LENS_FOV)
        GLES20.glUniform2f(uniform("vcamPx"), viewWidth.toFloat(), viewHeight.toFloat())
        GLES20.glUniform1i(uniform("typeMount"), mountType.shaderCode)
        GLES20.glUniform1i(uniform("typeLens"), LENS_EQUIDISTANT)

        // The buffer's position must be 0 at each draw so the attribute pointer starts at the
        // first vertex.
        vertexBuffer.position(0)
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 2 * 4, vertexBuffer)
        GLES20.glEnableVertexAttribArray(positionLocation)
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        GLES20.glDisableVertexAttribArray(positionLocation)
        GLES20.glFlush()
    }

    private fun uniform(name: String) = uniformLocations.getOrPut(name) { GLES20.glGetUniformLocation(programHandle, name) }

    override fun release() {
        if (programHandle != 0) {
            // glFinish waits for queued draws to complete before their program is deleted; the
            // texture from setup is not deleted here.
            GLES20.glFinish()
            GLES20.glDeleteProgram(programHandle)
            programHandle = 0
        }
    }

    override fun onDown(e: MotionEvent?): Boolean {
        synchronized(this) {
            flingPan = 0f
            flingTilt = 0f
        }
        return true
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
        // A drag across the full view width turns the view by viewAngle(): 1080 px at zoom 2 is
        // π/4, about 0.00073 rad per pixel.
        val radiansPerPixel = viewAngle() / viewWidth
        synchronized(this) {
            pan += distanceX * radiansPerPixel
            tilt = (tilt - distanceY * radiansPerPixel).coerceIn(-MAX_TILT, MAX_TILT)
        }
        glHost.requestRender()
        return true
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
        // Velocities are in pixels per second; the view keeps moving against the finger's direction
        // of travel as a scroll does, a step per frame.
        val radiansPerPixel = viewAngle() / viewWidth
        synchronized(this) {
            // Example at zoom 1 on a 1080 px view: 3000 px/s gives a pan step of about -0.073 rad
            // per frame, which ends after roughly 79 frames.
            flingPan = -velocityX.coerceIn(-maxFlingVelocity, maxFlingVelocity) * radiansPerPixel / FRAMES_PER_SECOND
            flingTilt = velocityY.coerceIn(-maxFlingVelocity, maxFlingVelocity) * radiansPerPixel / FRAMES_PER_SECOND
        }
        glHost.requestRender()
        return true
    }

    override fun onScale(scaleFactor: Float?) {
        if (scaleFactor == null) return
        // Pinches multiply the zoom, which stays between 1 and 4, so the view angle goes from π/2
        // down to π/8.
        zoom = (zoom * scaleFactor).coerceIn(1f, MAX_ZOOM)
        glHost.requestRender()
    }
}
