/*
 * Stand-in for GLTextureView of com.appspell:shaderview (JitPack only, not served here): a TextureView
 * with its own GL thread. Only its Renderer callback interface is used (the fisheye renderer implements it).
 */
package com.appspell.shaderview.gl.view

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

open class GLTextureView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextureView(context, attrs) {

    /** Called on the GL thread, as GLSurfaceView.Renderer. */
    interface Renderer {
        fun onSurfaceCreated(gl: GL10?, config: EGLConfig?)
        fun onSurfaceChanged(gl: GL10?, width: Int, height: Int)
        fun onDrawFrame(gl: GL10?)
    }
}
