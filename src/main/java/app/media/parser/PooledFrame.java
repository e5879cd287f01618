/*
 * MediaFrame implementation that is recycled through a shared ObjectPool. parsePacket obtains a
 * frame and configures it with a chunk's timing and payload, after which the frame owns that
 * buffer. close returns the buffer to BufferPool and the frame to the pool. Times are stored in
 * ticks of the frame's own timescale and scaled to the caller's rate on demand.
 */
package app.media.parser;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Locale;

import media.MediaFrame;
import app.media.TimeUtils;
import app.media.pool.BufferPool;
import app.media.pool.ObjectPool;

class PooledFrame implements MediaFrame {
    /**
     * The capacity argument 2 << 9 is 1024.
     */
    private static final ObjectPool<PooledFrame> POOL = new ObjectPool<>("IFrames cache (1024)", 2 << 9);

    long offset;
    boolean audio, keyFrame;
    boolean isSideData;
    boolean isCaption;
    long timestamp;
    long wcTimeBase;
    long scTimeBase;
    long timescale;
    ByteBuffer data;
    int frameType;

    /**
     * Falls back to a new frame when the pool has none to give.
     */
    static PooledFrame obtain() {
        final PooledFrame frame = POOL.acquire();
        return frame != null ? frame : new PooledFrame();
    }

    @Override
    public long getScTime(int timescale, boolean round) {
        // For example, 90000 ticks at a timescale of 90000 asked for at 1000 gives 1000.
        return TimeUtils.scale(scTimeBase, this.timescale, timescale, round);
    }

    @Override
    public int copyData(ByteBuffer buffer, boolean headers) {
        // With headers requested, audio frames skip their first 7 bytes, so a 100-byte audio
        // payload copies 93.
        final int offset = headers && audio ? 7 : 0;

        if (data == null) return 0;

        ((Buffer) data).position(offset);
        // The target needs room for every copied byte; position is reset before each copy, so
        // repeated calls copy the same bytes.
        buffer.put(data);
        return data.limit() - offset;
    }

    @Override
    public boolean isAudio() {
        return audio;
    }

    @Override
    public ByteBuffer getData() {
        return data;
    }

    @Override
    public void close() {
        BufferPool.release(data);
        data = null;
        
        POOL.release(this);
    }

    @Override
    public long getWcTime(int timescale, boolean round) {
        return TimeUtils.scale(wcTimeBase, this.timescale, timescale, round);
    }

    /**
     * parsePacket passes the chunk's clock rate as wcTimeBase and the computed wall-clock time as
     * startDts.
     */
    void configure(long offset, boolean isAudio, long scTime, long startPts, long startDts, long wcTimeBase, ByteBuffer payload, boolean keyFrame, int frameType) {
        this.offset = offset;
        this.audio = isAudio;
        this.keyFrame = keyFrame;
        this.isSideData = !isAudio && frameType == 12;
        this.isCaption = !audio && frameType == 14;

        this.timestamp = scTime;
        this.scTimeBase = startPts;
        this.wcTimeBase = startDts;
        this.timescale = wcTimeBase;

        // A recycled frame may still hold an earlier buffer, which is released before the new
        // payload is taken.
        BufferPool.release(this.data);
        this.data = payload;
        this.frameType = frameType;
    }

    @Override
    public boolean isSideData(){
        return isSideData;
    }

    @Override
    public boolean isCaption(){
        return isCaption;
    }

    @Override
    public boolean isKeyFrame() {
        return keyFrame;
    }

    @Override
    public String toString() {
        double wc = getWcTime(1000, true);
        // A negative wall-clock time is shown unchanged, while any other value is turned into
        // seconds.
        wc = wc < 0 ? wc : wc / 1000;

        return String.format(Locale.US,"%c sc: %.3f; wc: %.3f; off: %10d; size: %6d; kf: %d", (isAudio() ? 'A' : 'V'), getScTime(1000, true) / 1000.0, wc, offset, data.limit(), keyFrame ? 1 : 0);
    }
}
