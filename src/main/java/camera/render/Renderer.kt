/*
 * Common contract for what WarpTextureRenderer swaps between: set up on a texture, draw frames,
 * release, and take gestures.
 */
package camera.render

import android.graphics.SurfaceTexture
import com.ui.core.views.ZoomableTextureView
import java.util.concurrent.atomic.AtomicBoolean

internal interface Renderer :
        ZoomableTextureView.TouchListener, ZoomableTextureView.ScaleListener {

    fun setup(textureId: Int)

    fun drawFrame(frameAvailable: AtomicBoolean, surfaceTexture: SurfaceTexture)

    fun release()
}
