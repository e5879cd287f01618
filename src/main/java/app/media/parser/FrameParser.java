/*
 * Turns packets into frames and stream events, keeping one ChunkReader per track number in chunks.
 * parsePacket hands each packet to its track's reader and, once a chunk is complete, dispatches on
 * the reader's type. Media types become a PooledFrame that is returned and also passed to the
 * listener. Type 4 sets the anchor of a shared TimestampTracker that gives later frames a
 * wall-clock time, and the other types become listener callbacks. Subclasses supply feed, which
 * splits input into packets, and reset.
 */
package app.media.parser;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;

import com.ui.core.playback.source.UBVUtils;

import media.MediaFrame;
import media.NalUnit;

/**
 * FrameParser - Used for parsing UBV binary stream made of one or more tracks
 */
public abstract class FrameParser implements AutoCloseable {
    /**
     * May be null, in which case every callback is skipped.
     */
    FrameListener listener;
    /**
     * Created on the first type 4 chunk; until then frames get -1 as their wall-clock time.
     */
    TimestampTracker timeTracker;
    Map<Integer, ChunkReader> chunks;

    /**
     * Indexed by the 6-bit size index that PacketHeader.parseHeader builds, so all 64 possible
     * indexes have an entry; the entry becomes the byte offset of the packet's length field.
     */
    static final int[] typeSizes = {
            8, -1, -1, -1, -1, -1, -1, -1,
            -1, -1, -1, -1, -1, -1, -1, -1,
            8, -1, -1, -1, -1, -1, -1, -1,
            -1, -1, -1, -1, -1, -1, -1, -1,
            12, -1, -1, -1, 16, 20, 20, 24,
            -1, -1, -1, -1, 20, 24, 24, 28,
            8, -1, -1, -1, 12, 16, 16, 20,
            -1, -1, -1, -1, 16, 20, 20, 24,
    };

    FrameParser(){
        timeTracker = null;
        chunks = new TreeMap<>();
    }

    public static FrameParser create(){
        return new StreamFrameParser();
    }

    @Override
    public void close() {
        // reset runs first so that pending input is released before the readers are closed.
        reset();

        for (Map.Entry<Integer, ChunkReader> entry : chunks.entrySet()) {
            try {
                // A failure in one reader is ignored so the remaining readers still release their
                // payloads.
                entry.getValue().close();
            }catch (Exception ignore){}
        }
        chunks.clear();
    }

    MediaFrame parsePacket(PacketHeader packet) throws UBVUtils.AV1Exception, IOException, JSONException {
        ChunkReader reader = chunks.get(packet.trackNumber);
        // A track's reader is made on its first packet, and its type comes from that packet.
        if(reader == null) chunks.put((reader = new ChunkReader(packet.trackNumber, packet.trackType)).trackId, reader);

        if(listener != null){
            // Called for every packet, before readChunk moves the payload buffer's position.
            listener.onPacket(packet.timestamp, packet.getPayloadBuffer());
        }

        boolean complete = reader.readChunk(packet);
        // Reports a gap with the last good sequence and the sequence that arrived.
        if(listener != null && reader.lostSequence >= 0) listener.onTrackUpdate(reader.trackId, reader.type, reader.lostSequence, reader.sequence);

        if (complete) {
            // The reader's puts left the position at the end, so it is rewound for consumers.
            if (reader.payload != null) ((Buffer) reader.payload).position(0);

            switch (reader.type) {
                case 2:
                case 3:
                case 7:
                case 11:
                case 12:
                case 14:
                {
                    if(reader.type == 7 || reader.type == 12){
                        NalUnit.prepare(reader.payload);
                    }

                    final PooledFrame frame = PooledFrame.obtain();
                    // The end time is start plus duration, so a start of 9000 with a duration of
                    // 3000 gives 12000; the wall-clock time uses the chunk's clock rate as both
                    // source and target rate, and the chunk's partial flag becomes the key-frame
                    // flag.
                    frame.configure(reader.timestamp,
                            reader.type == 2 || reader.type == 11,
                            reader.presentationTime + reader.duration,
                            reader.presentationTime,
                            timeTracker != null ? timeTracker.computeTimestamp(reader.presentationTime, reader.timeOffset, reader.timeOffset) : -1,
                            reader.timeOffset,
                            reader.payload,
                            reader.isPartial,
                            reader.type
                    );

                    reader.payload = null;//ownership transferred to the frame

                    if(listener != null){
                        // Types 2 and 11 go to the audio callback and the other media types to the
                        // video one.
                        if(reader.type != 2 && reader.type != 11){
                            listener.onVideoFrame(frame);
                        }else{
                            listener.onAudioFrame(frame);
                        }
                    }

                    return frame;
                }

                case 4:
                    if (timeTracker == null) timeTracker = new TimestampTracker();

                    timeTracker.setAnchor(reader.payload, reader.presentationTime, reader.timeOffset);
                    break;

                case 6:
                    if(listener != null) listener.onConfigChange();
                    break;

                case 5:
                    // The metadata payload holds a long followed by an int, read from position 0.
                    if(listener != null) listener.onMetadata(reader.timestamp, reader.payload.getLong(), reader.payload.getInt());
                    break;

                case 9:
                    if(listener != null) listener.onDiscontinuity();
                    break;

                case 10:
                    if(listener != null) listener.onEndOfStream();
                    break;

                // Types 1, 8 and 13 from TrackUtils land here, and their payload stays with the
                // reader until the next chunk start or close releases it.
                default:
                    if(listener != null) listener.onUnknownPacket(reader.timestamp, reader.presentationTime + reader.duration, reader.presentationTime, reader.timeOffset, reader.payload, reader.isPartial, reader.isDependent);
                    break;
            }
        }

        // Null means the chunk is still incomplete or was not a media chunk.
        return null;
    }

    public void setListener(FrameListener listener){
        this.listener = listener;
    }

    abstract void reset();
    public abstract void feed(ByteBuffer buffer) throws UBVUtils.AV1Exception, IOException, JSONException;
}
