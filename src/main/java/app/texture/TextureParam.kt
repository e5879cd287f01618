/*
 * Describes one texture upload: a resource id or bitmap, a slot defaulting to GL_TEXTURE0, and a
 * settable textureId.
 */
package app.texture

import android.graphics.Bitmap
import android.opengl.GLES31

data class TextureParam(
    val textureResourceId: Int? = null,
    val bitmap: Bitmap? = null,
    var textureId: Int? = null,
    val needToRecycleWhenUploaded: Boolean = true,
    val textureSlot: Int = GLES31.GL_TEXTURE0
)
