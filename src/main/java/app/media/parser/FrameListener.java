/*
 * Callbacks that FrameParser.parsePacket invokes as it reads packets, completes chunks and meets
 * stream events.
 */
package app.media.parser;

import java.nio.ByteBuffer;

import org.json.JSONException;

import com.ui.core.playback.source.UBVUtils;

import media.MediaFrame;

public interface FrameListener {
    void onVideoFrame(MediaFrame frame) throws JSONException;
    void onAudioFrame(MediaFrame frame);
    /**
     * changeBegin receives the chunk's isPartial flag and changeEnd its isDependent flag.
     */
    void onUnknownPacket(long timestamp, long duration, long pts, long clockRate, ByteBuffer payload, boolean changeBegin, boolean changeEnd);
    void onTrackUpdate(int trackId, int type, int lastSequence, int sequence);
    void onDiscontinuity();
    void onConfigChange() throws UBVUtils.AV1Exception;
    void onEndOfStream();
    void onPacket(long timestamp, ByteBuffer payload);
    void onMetadata(long scTime, long offset, int size);
}
