package media;

import java.nio.ByteBuffer;

/** A NAL unit found in an Annex-B byte stream: from its 4-byte start code to the next one. */
public final class NalUnit {
    private final int offset;
    private final int end;
    private final int type;

    private NalUnit(int offset, int end, int type) {
        this.offset = offset;
        this.end = end;
        this.type = type;
    }

    public int offset() { return offset; }

    public int end() { return end; }

    public int type() { return type; }

    public int length() { return end - offset; }

    /** A copy of this unit's bytes (start code included), positioned at 0. */
    public ByteBuffer data(ByteBuffer source) {
        ByteBuffer copy = ByteBuffer.allocate(length());
        for (int i = offset; i < end; i++) copy.put(source.get(i));
        copy.flip();
        return copy;
    }

    private static boolean isStartCode(ByteBuffer b, int i) {
        return i + 4 <= b.limit() && b.get(i) == 0 && b.get(i + 1) == 0 && b.get(i + 2) == 0 && b.get(i + 3) == 1;
    }

    /**
     * Finds the unit whose start code is at or after offset and moves the buffer's position to its
     * end; without one the position goes to the limit and null is returned.
     */
    public static NalUnit parse(ByteBuffer data, int offset, boolean hevc) {
        int limit = data.limit();
        int start = offset;
        while (start + 4 < limit && !isStartCode(data, start)) start++;
        if (start + 4 >= limit) {
            data.position(limit);
            return null;
        }
        int end = start + 4;
        while (end < limit && !isStartCode(data, end)) end++;
        int header = data.get(start + 4) & 0xFF;
        int type = hevc ? (header >> 1) & 0x3F : header & 0x1F;
        data.position(end);
        return new NalUnit(start, end, type);
    }

    /**
     * Turns length-prefixed units (4-byte big-endian sizes) into Annex-B start codes in place. A
     * buffer that already starts with a start code is left as it is.
     */
    public static void prepare(ByteBuffer buffer) {
        if (buffer == null || isStartCode(buffer, 0)) return;
        int pos = 0;
        int limit = buffer.limit();
        while (pos + 4 <= limit) {
            int length = buffer.getInt(pos);
            if (length < 0 || pos + 4 + length > limit) return;
            buffer.putInt(pos, 1);
            pos += 4 + length;
        }
    }
}
