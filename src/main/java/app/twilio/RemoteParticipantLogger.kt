/*
 * Turns each track callback this listener overrides for a remote participant into one log line
 * tagged with the callback's name. All handlers log a fixed tag and ignore their arguments, except
 * the video subscription failure, which appends the exception message. The class is open, so a
 * subclass can override single callbacks and call super to keep the log line.
 */
package app.twilio

import com.twilio.video.RemoteAudioTrack
import com.twilio.video.RemoteAudioTrackPublication
import com.twilio.video.RemoteDataTrack
import com.twilio.video.RemoteDataTrackPublication
import com.twilio.video.RemoteParticipant
import com.twilio.video.RemoteVideoTrack
import com.twilio.video.RemoteVideoTrackPublication
import com.twilio.video.TwilioException
import logging.Logger

/**
 * Keeps no state besides the logger passed in, and no line names the participant or track, so
 * lines from different participants look the same.
 */
open class RemoteParticipantLogger(private val logger: Logger) : RemoteParticipant.Listener {
    /**
     * Enable and disable callbacks log a bare tag without reading the publication, so only the
     * order of the lines shows how a track was toggled.
     */
    override fun onAudioTrackDisabled(
        remoteParticipant: RemoteParticipant,
        remoteAudioTrackPublication: RemoteAudioTrackPublication
    ) {
        logger.log("onAudioTrackDisabled:")
    }

    override fun onAudioTrackEnabled(
        remoteParticipant: RemoteParticipant,
        remoteAudioTrackPublication: RemoteAudioTrackPublication
    ) {
        logger.log("onAudioTrackEnabled:")
    }

    /**
     * Published and unpublished tags record the publication events, while the subscribed and
     * unsubscribed tags record when a track object is handed over; that track parameter is not
     * read either.
     */
    override fun onAudioTrackPublished(
        remoteParticipant: RemoteParticipant,
        remoteAudioTrackPublication: RemoteAudioTrackPublication
    ) {
        logger.log("onAudioTrackPublished:")
    }

    override fun onAudioTrackSubscribed(
        remoteParticipant: RemoteParticipant,
        remoteAudioTrackPublication: RemoteAudioTrackPublication,
        remoteAudioTrack: RemoteAudioTrack
    ) {
        logger.log("onAudioTrackSubscribed:")
    }

    /**
     * The failure cause is dropped here: only the tag is written, unlike the video failure handler
     * further down, which appends the message.
     */
    override fun onAudioTrackSubscriptionFailed(
        remoteParticipant: RemoteParticipant,
        remoteAudioTrackPublication: RemoteAudioTrackPublication,
        twilioException: TwilioException
    ) {
        logger.log("onAudioTrackSubscriptionFailed:")
    }

    override fun onAudioTrackUnpublished(
        remoteParticipant: RemoteParticipant,
        remoteAudioTrackPublication: RemoteAudioTrackPublication
    ) {
        logger.log("onAudioTrackUnpublished:")
    }

    override fun onAudioTrackUnsubscribed(
        remoteParticipant: RemoteParticipant,
        remoteAudioTrackPublication: RemoteAudioTrackPublication,
        remoteAudioTrack: RemoteAudioTrack
    ) {
        logger.log("onAudioTrackUnsubscribed:")
    }

    /**
     * Data track callbacks follow the same pattern as audio but have no enabled or disabled pair.
     */
    override fun onDataTrackPublished(
        remoteParticipant: RemoteParticipant,
        remoteDataTrackPublication: RemoteDataTrackPublication
    ) {
        logger.log("onDataTrackPublished:")
    }

    override fun onDataTrackSubscribed(
        remoteParticipant: RemoteParticipant,
        remoteDataTrackPublication: RemoteDataTrackPublication,
        remoteDataTrack: RemoteDataTrack
    ) {
        logger.log("onDataTrackSubscribed:")
    }

    /**
     * As with audio, the exception is not part of the log line.
     */
    override fun onDataTrackSubscriptionFailed(
        remoteParticipant: RemoteParticipant,
        remoteDataTrackPublication: RemoteDataTrackPublication,
        twilioException: TwilioException
    ) {
        logger.log("onDataTrackSubscriptionFailed:")
    }

    override fun onDataTrackUnpublished(
        remoteParticipant: RemoteParticipant,
        remoteDataTrackPublication: RemoteDataTrackPublication
    ) {
        logger.log("onDataTrackUnpublished:")
    }

    override fun onDataTrackUnsubscribed(
        remoteParticipant: RemoteParticipant,
        remoteDataTrackPublication: RemoteDataTrackPublication,
        remoteDataTrack: RemoteDataTrack
    ) {
        logger.log("onDataTrackUnsubscribed:")
    }

    /**
     * The video handlers mirror the seven audio handlers one to one.
     */
    override fun onVideoTrackDisabled(
        remoteParticipant: RemoteParticipant,
        remoteVideoTrackPublication: RemoteVideoTrackPublication
    ) {
        logger.log("onVideoTrackDisabled:")
    }

    override fun onVideoTrackEnabled(
        remoteParticipant: RemoteParticipant,
        remoteVideoTrackPublication: RemoteVideoTrackPublication
    ) {
        logger.log("onVideoTrackEnabled:")
    }

    override fun onVideoTrackPublished(
        remoteParticipant: RemoteParticipant,
        remoteVideoTrackPublication: RemoteVideoTrackPublication
    ) {
        logger.log("onVideoTrackPublished:")
    }

    override fun onVideoTrackSubscribed(
        remoteParticipant: RemoteParticipant,
        remoteVideoTrackPublication: RemoteVideoTrackPublication,
        remoteVideoTrack: RemoteVideoTrack
    ) {
        logger.log("onVideoTrackSubscribed:")
    }

    override fun onVideoTrackSubscriptionFailed(
        remoteParticipant: RemoteParticipant,
        remoteVideoTrackPublication: RemoteVideoTrackPublication,
        twilioException: TwilioException
    ) {
        // The message goes into a Kotlin string template, so an exception with a null message logs
        // as the tag followed by the text null.
        logger.log("onVideoTrackSubscriptionFailed: ${twilioException.message}")
    }

    override fun onVideoTrackUnpublished(
        remoteParticipant: RemoteParticipant,
        remoteVideoTrackPublication: RemoteVideoTrackPublication
    ) {
        logger.log("onVideoTrackUnpublished:")
    }

    /**
     * A subclass that overrides any handler here without calling super loses that handler's log
     * line.
     */
    override fun onVideoTrackUnsubscribed(
        remoteParticipant: RemoteParticipant,
        remoteVideoTrackPublication: RemoteVideoTrackPublication,
        remoteVideoTrack: RemoteVideoTrack
    ) {
        logger.log("onVideoTrackUnsubscribed:")
    }
}
