package media;

import java.nio.ByteBuffer;

/**
 * One audio or video frame of a UBV stream. The defaults describe an empty frame; the parser's
 * frames override them. Several callers use other names for the same values, given below.
 */
public interface MediaFrame extends AutoCloseable {
    @Override
    void close();

    boolean isKeyFrame();

    default long getScTime(int timescale, boolean round) { return -1; }

    default long getWcTime(int timescale, boolean round) { return -1; }

    /** Copies the payload into buffer (without the ADTS header of audio when headers is set). */
    default int copyData(ByteBuffer buffer, boolean headers) { return 0; }

    default boolean isAudio() { return false; }

    default ByteBuffer getData() { return null; }

    default boolean isSideData() { return false; }

    default boolean isCaption() { return false; }

    default boolean isHevc() { return false; }

    default boolean isAv1() { return false; }

    default boolean isVideo() { return !isAudio(); }

    /** A frame without data only marks a place in the stream. */
    default boolean isTransient() { return getData() == null; }

    default boolean isReady() { return getData() != null; }

    default boolean isEndOfStream() { return false; }

    /** The decoder's name for the key-frame flag. */
    default boolean isCorrupt() { return isKeyFrame(); }

    default long wallClockTime(int timescale, boolean round) { return getWcTime(timescale, round); }

    default long getTimestamp(int timescale, boolean round) { return getScTime(timescale, round); }

    default long size(int timescale, boolean round) { return getScTime(timescale, round); }

    default int readInto(ByteBuffer buffer, boolean headers) { return copyData(buffer, headers); }

    default ByteBuffer buffer() { return getData(); }

    default ByteBuffer data() { return getData(); }

    default ByteBuffer getFrame() { return getData(); }
}
