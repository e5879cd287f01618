/*
 * Draws the current camera frame from an external OES texture onto a full-screen quad without
 * warping. setup compiles the program and caches its attribute and uniform locations. drawFrame
 * latches a new image from the SurfaceTexture when one is flagged and then draws the quad. release
 * deletes the program. setup must come before drawFrame, and all three need a current GL context.
 * Gestures are ignored.
 */
package camera.render

import android.graphics.SurfaceTexture
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.Matrix
import android.view.MotionEvent
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.atomic.AtomicBoolean

internal class PassthroughRenderer : Renderer {

    companion object {
        /**
         * Four vertices of five floats each (80 bytes in vertexBuffer) in triangle-strip order:
         * bottom-left, bottom-right, top-left, top-right. Each vertex carries the matching corner
         * of the 0..1 texture range.
         */
        private val QUAD_VERTICES = floatArrayOf( // X, Y, Z, U, V
            -1.0f, -1.0f, 0.0f, 0.0f, 0.0f,
            1.0f, -1.0f, 0.0f, 1.0f, 0.0f,
            -1.0f, 1.0f, 0.0f, 0.0f, 1.0f,
            1.0f, 1.0f, 0.0f, 1.0f, 1.0f
        )
    }

    private val vertexBuffer = ByteBuffer
        .allocateDirect(QUAD_VERTICES.size * 4)
        .order(ByteOrder.nativeOrder())
        .asFloatBuffer()

    private val mvpMatrix = FloatArray(16)
    private val stMatrix = FloatArray(16)
    private var frameUpdated = false
    private var programHandle = 0
    private var positionLocation = 0
    private var texCoordLocation = 0
    private var mvpMatrixLocation = 0
    private var stMatrixLocation = 0
    private var textureId = 0

    override fun setup(textureId: Int) {
        this.textureId = textureId
        frameUpdated = false

        programHandle = GlUtils.createProgram(
            PassthroughShaderSources.getVertexShader(),
            PassthroughShaderSources.getFragmentShader()
        )
        GLES20.glUseProgram(programHandle)
        GlUtils.checkGlError()

        vertexBuffer.put(QUAD_VERTICES).position(0)
        Matrix.setIdentityM(stMatrix, 0)
        positionLocation = GLES20.glGetAttribLocation(programHandle, "aPosition")
        GlUtils.checkGlError()
        texCoordLocation = GLES20.glGetAttribLocation(programHandle, "aTextureCoord")
        GlUtils.checkGlError()
        mvpMatrixLocation = GLES20.glGetUniformLocation(programHandle, "uMVPMatrix")
        GlUtils.checkGlError()
        stMatrixLocation = GLES20.glGetUniformLocation(programHandle, "uSTMatrix")
        GlUtils.checkGlError()
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f)
    }

    override fun drawFrame(frameAvailable: AtomicBoolean, surfaceTexture: SurfaceTexture) {
        // The first draw after setup always latches an image, and later draws latch only if the
        // flag was set, clearing it atomically. While frameUpdated is false the flag is not read,
        // so a flag raised before the first draw causes a second latch on the next call.
        if (!frameUpdated || frameAvailable.compareAndSet(true, false)) {
            frameUpdated = true

            surfaceTexture.updateTexImage()
            surfaceTexture.getTransformMatrix(stMatrix)
        }

        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId)

        // Both attributes read one interleaved buffer with a 20-byte stride. Position starts at
        // float 0, and moving the buffer to float 3 makes the texture coordinates start at the
        // first U.
        vertexBuffer.position(0)
        GLES20.glVertexAttribPointer(
            positionLocation, 3, GLES20.GL_FLOAT,
            false, (3 + 2) * 4, vertexBuffer
        )

        GLES20.glEnableVertexAttribArray(positionLocation)
        vertexBuffer.position(3)

        GLES20.glVertexAttribPointer(
            texCoordLocation, 2, GLES20.GL_FLOAT,
            false, (3 + 2) * 4, vertexBuffer
        )

        GLES20.glEnableVertexAttribArray(texCoordLocation)
        // The quad is already in clip space, so the MVP matrix stays identity and only stMatrix
        // adjusts the texture coordinates.
        Matrix.setIdentityM(mvpMatrix, 0)
        GLES20.glUniformMatrix4fv(mvpMatrixLocation, 1, false, mvpMatrix, 0)
        GLES20.glUniformMatrix4fv(stMatrixLocation, 1, false, stMatrix, 0)
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)

        GLES20.glDisableVertexAttribArray(positionLocation)
        GLES20.glDisableVertexAttribArray(texCoordLocation)
        GLES20.glFlush()
    }

    override fun release() {
        if (programHandle != 0) {
            // Waits for queued GL commands before deleting, and is skipped if setup never ran.
            GLES20.glFinish()
            GLES20.glDeleteProgram(programHandle)
        }
    }

    override fun onDown(e: MotionEvent?): Boolean {
        return false
    }

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent?,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        return false
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent?,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        return false
    }

    override fun onScale(scaleFactor: Float?) {
    }
}
