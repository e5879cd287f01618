package analytics

import camera.ClientKeyInfo
import logging.LoggerFactory
import providers.TimeProvider

/**
 * One player's playback events: how long it took from prepare to the first frame, whether audio
 * was on, the quality it streamed at and how it failed. Each event is written to the stream log.
 */
class PlaybackAnalytics(
    private val source: PlayerType,
    private val cameraType: String?,
    private val timeProvider: TimeProvider,
) {
    enum class PlayerType { MediaStream, Live }

    /** The player types under the names the player factory picks them by. */
    object Source {
        val MediaStream = PlayerType.MediaStream
        val Live = PlayerType.Live
    }

    fun interface Factory {
        fun create(playerType: PlayerType, cameraType: String?): PlaybackAnalytics
    }

    private val logger = LoggerFactory.getInstance().getLogger("stream", "PlaybackAnalytics")
    private var prepareStartMs = -1L

    /** Milliseconds from the last prepare to its first frame; -1 until a first frame came. */
    var timeToFirstFrameMs = -1L
        private set

    var audioEnabled = false
        private set

    var quality: ClientKeyInfo? = null
        private set

    fun onPrepareStarted() {
        prepareStartMs = timeProvider.now()
        timeToFirstFrameMs = -1L
    }

    fun onAudioEnabled(enabled: Boolean) {
        audioEnabled = enabled
    }

    fun onFirstFrame() {
        if (prepareStartMs >= 0) timeToFirstFrameMs = timeProvider.now() - prepareStartMs
        logger.info("first_frame source=$source camera=$cameraType ttff=${timeToFirstFrameMs}ms audio=$audioEnabled")
    }

    fun trackQuality(playbackQuality: ClientKeyInfo) {
        quality = playbackQuality
        logger.info("quality source=$source camera=$cameraType quality=$playbackQuality")
    }

    fun onPlaybackError(error: Throwable) {
        logger.error("playback_error source=$source camera=$cameraType", error)
    }
}
