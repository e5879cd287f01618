package playback

import com.ui.unifi.core.base.net.client.MediaStreamController
import app.media.MediaFrameQueue
import nm.u_2
import streaming.CameraLens
import streaming.ClientKeyInfo

interface StreamManager {

    fun release()

    val quality: ClientKeyInfo?

    fun isStreaming(): Boolean

    fun isReady(): Boolean

    fun isPaused(): Boolean

    val controller: u_2<MediaStreamController>

    /**
     * openSession returns a controllable session, while openStream returns the frame queue. Both
     * take camera, lens and an optional forced quality.
     */
    fun openSession(
        cameraId: String,
        cameraLens: CameraLens,
        forceStreamQuality: ClientKeyInfo?,
    ): u_2<StreamSession>

    fun openStream(
        cameraId: String,
        cameraLens: CameraLens,
        forceStreamQuality: ClientKeyInfo?,
    ): u_2<MediaFrameQueue>

    fun reportBitrate(bitrate: Long, duration: Long)
}
