/*
 * Converts a chunk's presentation ticks into wall-clock time, using an anchor taken from a type 4
 * chunk. setAnchor stores the wall-clock time carried in the payload, in ticks of the chunk's
 * clock rate, along with the presentation ticks at that moment. computeTimestamp adds a frame's
 * tick offset from that anchor to the anchored time. For example, an anchor of 10 s plus 500000000
 * ns at clock rate 1000 and 1000 ticks gives a base of 10500, and a frame at 3000 ticks then maps
 * to 10500 + 3000 - 1000 = 12500.
 */
package app.media.parser;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import app.media.TimeUtils;

class TimestampTracker {
    private long anchorTicks;
    private long baseTime;
    private long timescale;

    TimestampTracker()
    {
        anchorTicks = baseTime = timescale = -1;
    }

    long computeTimestamp(long ticks, long frameClockRate, long clockRate){
        // Returns -1 until an anchor is set, and for a negative tick count or a rate that is not
        // positive.
        if(anchorTicks < 0 || baseTime < 0 || timescale <= 0 || ticks < 0 || frameClockRate <= 0 || clockRate <= 0) return -1;

        long fts = TimeUtils.scale(baseTime, this.timescale, clockRate, true);
        long dur = TimeUtils.scale(ticks, frameClockRate, clockRate, true);

        return fts + dur - TimeUtils.scale(anchorTicks, this.timescale, clockRate, true);
    }

    void setAnchor(ByteBuffer payload, long ticks, long timescale){
        ((Buffer) payload).position(0);
        // The payload starts with unsigned 32-bit seconds, then unsigned 32-bit nanoseconds.
        long seconds = (payload.getInt() & 0xFFFFFFFFL);
        long nanos = (payload.getInt() & 0xFFFFFFFFL);

        this.anchorTicks = ticks;
        this.timescale = timescale;
        this.baseTime = TimeUtils.scale(seconds, 1, timescale, true) + TimeUtils.scale(nanos, 1_000_000_000, this.timescale, true);
    }
}
