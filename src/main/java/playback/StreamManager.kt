/*
 * Declares how camera streams are opened and controlled: as a managed StreamSession, as a
 * MediaFrameQueue of frames, or as a raw channel. It also covers per-camera start and stop,
 * bitrate reporting and talkback settings. Each operation is asynchronous through an RxJava Single
 * or Completable, and so is access to the MediaStreamController.
 */
package playback

import com.ui.unifi.core.base.net.client.MediaStreamController
import app.media.MediaFrameQueue
import com.ui.core.models.TalkBackSettings
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import streaming.CameraLens
import streaming.ClientKeyInfo

interface StreamManager {

    fun release()

    val quality: ClientKeyInfo?

    val isStreaming: Boolean

    val isReady: Boolean

    val isPaused: Boolean

    val controller: Single<MediaStreamController>

    /**
     * forceStreamQuality is nullable here and in openStream, so callers may leave the quality
     * unforced.
     */
    fun openSession(
        cameraId: String,
        cameraLens: CameraLens,
        forceStreamQuality: ClientKeyInfo?,
    ): Single<StreamSession>

    fun openStream(
        cameraId: String,
        cameraLens: CameraLens,
        forceStreamQuality: ClientKeyInfo?,
    ): Single<MediaFrameQueue>

    fun reportBitrate(bitrate: Long, duration: Long)

    // What a camera stream provider adds: the raw UBV channel, talkback and the media-stream switch.

    fun openChannel(cameraId: String, cameraLens: CameraLens, channelId: Int): Single<stream.StreamManager>

    fun isAvailable(): Boolean

    fun startStream(cameraId: String): Completable

    fun stopStream(cameraId: String): Completable

    fun useMediaStream(): Boolean

    fun configureTalkBack(cameraId: String, settings: TalkBackSettings): Single<output.Event>

    fun getTalkBackSettings(camId: String): Single<TalkBackSettings>
}
