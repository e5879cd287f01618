/*
 * Contract for a player of a stream source. play and stop control it, mute takes an optional
 * AudioMode, and progress, state, PlaybackStats and the chosen quality are read back. Nested types
 * carry progress and lifecycle callbacks and the set of player states.
 */
package playback

import android.media.MediaFormat
import com.ui.core.media.PlayerException
import org.webrtc.VideoFrame
import streaming.ClientKeyInfo

interface MediaPlayer2 {
    /**
     * whenMs defaults to -1 when the caller passes none.
     */
    fun play(whenMs: Long = -1)
    fun stop(listener: (() -> Unit)? = null)
    fun mute(isMuted: Boolean, mode: AudioMode? = null)
    fun setListener(listener: ProgressListener?)
    val sourceUrl: String?
    val state: PlayerState
    val stats: PlaybackStats
    val quality: ClientKeyInfo?

    fun interface ProgressListener {
        fun onProgress(positionMs: Long, percent: Float)
    }

    interface PlayerListener {
        fun onPreparing()
        fun onPrepared()
        fun onCompleted()
        fun onFrame(frame: VideoFrame)
        fun onFormatChanged(format: MediaFormat?)
        fun onPlaybackStarted()
        fun onPositionChanged(positionMs: Long)
        fun onError(message: String, error: PlayerException)
    }

    enum class PlayerState {
        IDLE,
        PREPARING,
        PREPARED,
        PLAYING,
        BUFFERING,
        PAUSED,
        STOPPING,
    }
}
