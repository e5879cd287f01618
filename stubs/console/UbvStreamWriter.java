package console;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

/**
 * Stand-in for the console's camera stream (a device, not rebuilt): writes a short UBV stream of
 * one H.264 key frame, following frames and AAC audio, in the packet layout the app's parser reads.
 * Video is length-prefixed on track 7, audio is ADTS on track 1000, both at 90 kHz / 48 kHz, after
 * a clock-sync packet (track 0xDA7E) that anchors the wall clock.
 */
public class UbvStreamWriter {
    public static final int TRACK_VIDEO = 7;
    public static final int TRACK_AUDIO = 1000;
    public static final int TRACK_CLOCK = 0xDA7E;

    private static final int FLAG_FIRST = 0x80, FLAG_LAST = 0x40, FLAG_KEY = 0x20, FLAG_TIME = 0x08;
    private static final int RATE_90K = 12, RATE_48K = 11;

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final int[] sequences = new int[0x10000];

    /** One packet holding a whole frame. */
    public UbvStreamWriter packet(int track, int clockIndex, boolean key, long pts, byte[] payload) {
        int flags = FLAG_FIRST | FLAG_LAST | FLAG_TIME | (key ? FLAG_KEY : 0);
        int padding = (4 - (payload.length & 3)) & 3;
        ByteBuffer b = ByteBuffer.allocate(16 + payload.length + padding);
        int b0 = 0x01, b1 = (track >> 8) & 0xFF, b2 = track & 0xFF;
        b.put((byte) b0).put((byte) b1).put((byte) b2).put((byte) (b0 ^ b1 ^ b2));
        b.put((byte) flags).put((byte) clockIndex).putShort((short) sequences[track]++);
        b.putInt((int) pts);
        b.putInt(payload.length);
        b.put(payload);
        out.write(b.array(), 0, b.capacity());
        return this;
    }

    /** Anchors tick pts of the 90 kHz clock to the given wall-clock time. */
    public UbvStreamWriter clock(long pts, long wallClockMs) {
        ByteBuffer anchor = ByteBuffer.allocate(8);
        anchor.putInt((int) (wallClockMs / 1000)).putInt((int) (wallClockMs % 1000 * 1_000_000));
        return packet(TRACK_CLOCK, RATE_90K, false, pts, anchor.array());
    }

    public UbvStreamWriter video(long pts, boolean key) {
        ByteArrayOutputStream nals = new ByteArrayOutputStream();
        if (key) {
            lengthPrefixed(nals, sps(79, 44));
            lengthPrefixed(nals, new byte[]{0x68, (byte) 0xCE, 0x38, (byte) 0x80});
            lengthPrefixed(nals, new byte[]{0x65, (byte) 0x88, (byte) 0x84, 0x00, 0x33, (byte) 0xFF});
        } else {
            lengthPrefixed(nals, new byte[]{0x41, (byte) 0x9A, 0x02, 0x04, (byte) pts});
        }
        return packet(TRACK_VIDEO, RATE_90K, key, pts, nals.toByteArray());
    }

    /** An ADTS frame (AAC LC, 48 kHz, mono) around a few payload bytes. */
    public UbvStreamWriter audio(long pts) {
        byte[] aac = {0x21, 0x10, 0x05, 0x00, (byte) pts};
        int length = aac.length + 7;
        byte[] frame = new byte[length];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xF1;
        frame[2] = (byte) (0x40 | (3 << 2));
        frame[3] = (byte) (0x40 | (length >> 11));
        frame[4] = (byte) ((length >> 3) & 0xFF);
        frame[5] = (byte) (((length & 7) << 5) | 0x1F);
        frame[6] = (byte) 0xFC;
        System.arraycopy(aac, 0, frame, 7, aac.length);
        return packet(TRACK_AUDIO, RATE_48K, true, pts, frame);
    }

    /** A short stream: clock anchor, then a second of 10 fps video with audio, starting on a key frame. */
    public static byte[] sample(long wallClockMs) {
        UbvStreamWriter w = new UbvStreamWriter().clock(0, wallClockMs);
        for (int i = 0; i < 10; i++) {
            w.video(i * 9000L, i == 0);
            w.audio(i * 4800L);
        }
        return w.toByteArray();
    }

    public byte[] toByteArray() {
        return out.toByteArray();
    }

    private static void lengthPrefixed(ByteArrayOutputStream out, byte[] nal) {
        out.write(nal.length >>> 24);
        out.write(nal.length >>> 16);
        out.write(nal.length >>> 8);
        out.write(nal.length);
        out.write(nal, 0, nal.length);
    }

    /** A baseline-profile SPS for a picture of (w + 1) x (h + 1) macroblocks. */
    private static byte[] sps(int widthMbsMinus1, int heightMbsMinus1) {
        Bits s = new Bits();
        s.put(0x67, 8).put(66, 8).put(0xC0, 8).put(31, 8);
        s.ue(0).ue(0).ue(2).ue(1).put(0, 1).ue(widthMbsMinus1).ue(heightMbsMinus1);
        s.put(1, 1).put(1, 1).put(0, 1).put(0, 1).put(1, 1);
        return s.bytes();
    }

    private static final class Bits {
        final byte[] data = new byte[64];
        int bit;

        Bits put(int v, int n) {
            for (int i = n - 1; i >= 0; i--, bit++) {
                if (((v >> i) & 1) != 0) data[bit >> 3] |= (byte) (0x80 >> (bit & 7));
            }
            return this;
        }

        Bits ue(int v) {
            int len = 32 - Integer.numberOfLeadingZeros(v + 1);
            return put(0, len - 1).put(v + 1, len);
        }

        byte[] bytes() {
            return java.util.Arrays.copyOf(data, (bit + 7) >> 3);
        }
    }
}
