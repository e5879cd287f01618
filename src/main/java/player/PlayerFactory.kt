/*
 * Picks a player for one camera: a LivePlayer on the media-stream path, or a StreamPlayer
 * otherwise. The factory keeps a set of camera ids whose media-stream setup reported an
 * unrecoverable error. Every call checks that set, so once a camera fails it gets StreamPlayer for
 * the rest of this factory's life. The second createPlayer overload only renames arguments,
 * prefers modelKey over deviceType as the type and always passes playAudio as false.
 */
package player

import analytics.PlaybackAnalytics
import camera.CameraLens
import camera.ClientKeyInfo
import clock.TimeProvider
import com.ui.core.util.SnapshotCache
import com.ui.core.views.PlayerView
import playback.AudioMode
import playback.MediaPlayer2
import playback.StreamPlayer
import playback.StreamProfileSelector
import app.stream.CameraStreamProvider

class PlayerFactory(
    private val playerSnapshotCache: SnapshotCache,
    private val timeProvider: TimeProvider,
    private val sessionStreamQualityProvider: StreamPlayer.QualityProvider
) {

    /**
     * Ids are added only from the LivePlayer error callback, and are never removed.
     */
    private val disallowedCameraIds = mutableSetOf<String>()

    fun createPlayer(
        streamProvider: CameraStreamProvider,
        cameraId: String,
        cameraType: String?,
        cameraSupportsMediaStream: Boolean,
        playerView: PlayerView,
        audioType: AudioMode,
        playAudio: Boolean,
        listener: MediaPlayer2.PlayerListener,
        cameraLens: CameraLens,
        forceStreamQuality: ClientKeyInfo?,
        forceStreamType: StreamType?,
        playbackLatency: StreamPlayer.BufferingLevel?,
        onUnRecoverableError: () -> Unit
    ): MediaPlayer2 {
        // All four checks must hold. With forceStreamType Default the result is false whatever
        // else holds, while MediaStream or null only allows the path. For example, a camera that
        // supports media stream and has a live connection, but is already in the disallowed set,
        // gets a StreamPlayer.
        val useMediaStream = (forceStreamType == null || forceStreamType == StreamType.MediaStream) && cameraSupportsMediaStream && !disallowedCameraIds.contains(cameraId) && streamProvider.hasMediaStreamConnection()
        streamProvider.logger.log(
            "Initialize Player " +
                "cameraId=$cameraId " +
                "cameraSupportsMediaStream=$cameraSupportsMediaStream " +
                "disallowMediaStream=${disallowedCameraIds.contains(cameraId)} " +
                "connectionWithMediaStream=${streamProvider.hasMediaStreamConnection()}. " +
                "useMediaStream=$useMediaStream,forceStreamQuality=$forceStreamQuality."
        )

        return if (useMediaStream) {
            LivePlayer(
                playerSnapshotCache,
                streamProvider,
                timeProvider,
                cameraId,
                playerView,
                audioType,
                playAudio,
                listener,
                cameraLens,
                streamProvider.playerFactory.create(PlaybackAnalytics.Source.MediaStream, cameraType),
                {
                    // The id is recorded before the caller's callback runs, so a player rebuilt
                    // from inside that callback already takes the StreamPlayer path.
                    timber.log.Timber.d("Error while trying to create media stream for $cameraId")
                    disallowedCameraIds.add(cameraId)
                    onUnRecoverableError()
                }
            )
        } else {
            // forceStreamQuality and playbackLatency are used only in this branch, and LivePlayer
            // receives neither. A null playbackLatency falls back to the default for the
            // provider's connection type.
            StreamPlayer(
                playerSnapshotCache,
                streamProvider,
                cameraId,
                playerView,
                audioType,
                playAudio,
                listener,
                cameraLens,
                playbackLatency ?: StreamProfileSelector.defaultPlaybackLatency(streamProvider.connectionType()),
                sessionStreamQualityProvider,
                streamProvider.playerFactory.create(PlaybackAnalytics.Source.Live, cameraType)
            ).apply {
                if (forceStreamQuality != null) {
                    setForceStreamQuality(forceStreamQuality)
                }
            }
        }
    }

    /** The same choice under the names the camera engine passes; [isStream] says the camera can take a media stream. */
    fun createPlayer(
        provider: CameraStreamProvider,
        deviceId: String,
        deviceType: String?,
        modelKey: String?,
        view: PlayerView,
        audioMode: AudioMode,
        isStream: Boolean,
        listener: MediaPlayer2.PlayerListener,
        cameraLens: CameraLens,
        quality: ClientKeyInfo?,
        latencyPolicy: StreamType?,
        bufferingLevel: StreamPlayer.BufferingLevel?,
        unrecoverableErrorAction: () -> Unit
    ): MediaPlayer2 = createPlayer(
        provider, deviceId, modelKey ?: deviceType, isStream, view, audioMode, false, listener,
        cameraLens, quality, latencyPolicy, bufferingLevel, unrecoverableErrorAction
    )
}

/** Forces the stream quality of a UBV player (null lets the session decide). */
fun StreamPlayer.setForceStreamQuality(quality: ClientKeyInfo?) {
    forceStreamQuality = quality
}
