/*
 * Edits an H.264 sequence parameter set in two steps, parse first, then encode. parse walks the
 * unescaped payload in sps.rbsp and records two bit positions: where the VUI present flag sits
 * (vuiFlagBit) and, inside an existing VUI, where the bitstream restriction flag sits
 * (restrictionBit). The caller may then set codecContext.params. encode replays the payload bit
 * for bit up to one of those positions, appends a restriction section built from params and a stop
 * bit, and escapes the result. Anything after the copied position in the original payload is
 * dropped.
 */
package avc;

import java.nio.ByteBuffer;

import h264.CodecContext;
import h264.SpsContext;
import media.BitReader;

/**
 * Parses an H.264 SPS and writes it back with a VUI bitstream restriction, so that a decoder
 * outputs each frame without waiting for reordering.
 */
public final class AvcSpsCodec {
    private AvcSpsCodec() {}

    /** Parses the SPS from the buffer's position (just past the NAL header) to its limit. */
    public static SpsContext parse(ByteBuffer data) {
        // Reads everything to the limit, so the caller's buffer ends fully consumed.
        byte[] raw = new byte[data.remaining()];
        data.get(raw);
        SpsContext sps = new SpsContext();
        sps.rbsp = BitReader.unescape(raw, 0, raw.length);
        BitReader r = new BitReader(sps.rbsp);
        int profile = r.u(8);
        r.skip(16); // constraint flags, level_idc
        r.ue();
        // Only these profile ids carry the chroma format, bit depths and scaling matrices that
        // follow.
        if (profile == 100 || profile == 110 || profile == 122 || profile == 244 || profile == 44
                || profile == 83 || profile == 86 || profile == 118 || profile == 128 || profile == 138
                || profile == 139 || profile == 134 || profile == 135) {
            int chroma = r.ue();
            if (chroma == 3) r.skip(1);
            r.ue();
            r.ue();
            r.skip(1);
            if (r.flag()) {
                // With 4:4:4 chroma (3) there are 12 lists instead of 8; the first six are 4x4 (16
                // entries) and the rest 8x8 (64).
                for (int i = 0; i < (chroma != 3 ? 8 : 12); i++) {
                    if (r.flag()) skipScalingList(r, i < 6 ? 16 : 64);
                }
            }
        }
        r.ue(); // log2_max_frame_num_minus4
        int pocType = r.ue();
        if (pocType == 0) {
            r.ue();
        } else if (pocType == 1) {
            r.skip(1);
            r.se();
            r.se();
            int n = r.ue();
            for (int i = 0; i < n; i++) r.se();
        }
        sps.frameWidth = r.ue();
        r.skip(1);
        sps.widthMinus1 = r.ue();
        sps.heightInMapUnitsMinus1 = r.ue();
        sps.frameMbsOnly = r.flag();
        if (!sps.frameMbsOnly) r.skip(1);
        r.skip(1); // direct_8x8_inference_flag
        if (r.flag()) {
            r.ue();
            r.ue();
            r.ue();
            r.ue();
        }
        // The bit index before vui_parameters_present_flag, where encode splices in a new VUI when
        // none exists.
        sps.vuiFlagBit = r.position();
        CodecContext vui = sps.codecContext;
        vui.vuiPresent = r.flag();
        if (vui.vuiPresent) parseVui(r, vui);
        return sps;
    }

    private static void skipScalingList(BitReader r, int size) {
        int last = 8, next = 8;
        for (int j = 0; j < size; j++) {
            // Once a list's next value reaches 0, the remaining entries carry no bits, so only the
            // loop count advances.
            if (next != 0) next = (last + r.se() + 256) % 256;
            last = next == 0 ? last : next;
        }
    }

    private static void parseVui(BitReader r, CodecContext vui) {
        // Each present flag skips its fixed fields: 32 bits of sample aspect after idc 255, then 4
        // plus 24 colour bits, then 65 timing bits.
        if (r.flag() && r.u(8) == 255) r.skip(32);
        if (r.flag()) r.skip(1);
        if (r.flag()) {
            r.skip(4);
            if (r.flag()) r.skip(24);
        }
        if (r.flag()) {
            r.ue();
            r.ue();
        }
        if (r.flag()) r.skip(65);
        boolean nal = r.flag();
        if (nal) skipHrd(r);
        boolean vcl = r.flag();
        if (vcl) skipHrd(r);
        // low_delay_hrd_flag exists only when at least one HRD block was present.
        if (nal || vcl) r.skip(1);
        r.skip(1); // pic_struct_present_flag
        // Points at bitstream_restriction_flag itself, so encode rewrites the flag together with
        // its fields.
        vui.restrictionBit = r.position();
        if (r.flag()) {
            CodecContext.CodecParams p = new CodecContext.CodecParams();
            p.enabled = r.flag();
            p.profile = r.ue();
            p.level = r.ue();
            p.tileWidth = r.ue();
            p.tileHeight = r.ue();
            p.tileOffset = r.ue();
            p.width = r.ue();
            vui.params = p;
        }
    }

    private static void skipHrd(BitReader r) {
        int count = r.ue() + 1;
        r.skip(8);
        for (int i = 0; i < count; i++) {
            r.ue();
            r.ue();
            r.skip(1);
        }
        r.skip(20);
    }

    /** The SPS (without NAL header) with the restriction in sps.codecContext.params, escaped. */
    public static ByteBuffer encode(SpsContext sps, int maxSize) {
        // The buffer is zero-filled, so only one bits are ORed in and the padding after the stop
        // bit stays zero; too small a maxSize throws ArrayIndexOutOfBoundsException.
        Writer w = new Writer(maxSize);
        BitReader r = new BitReader(sps.rbsp);
        CodecContext vui = sps.codecContext;
        if (vui.vuiPresent) {
            w.copy(r, vui.restrictionBit);
        } else {
            w.copy(r, sps.vuiFlagBit);
            w.bits(1, 1);
            w.bits(0, 8); // no aspect, overscan, signal, chroma loc, timing, nal hrd, vcl hrd, pic_struct
        }
        CodecContext.CodecParams p = vui.params;
        w.bits(p != null ? 1 : 0, 1);
        if (p != null) {
            w.bits(p.enabled ? 1 : 0, 1);
            w.ue(p.profile);
            w.ue(p.level);
            w.ue(p.tileWidth);
            w.ue(p.tileHeight);
            w.ue(p.tileOffset);
            w.ue(p.width);
        }
        // The stop bit ends the payload; escaped rounds the bit count up to whole bytes with zero
        // padding.
        w.bits(1, 1); // rbsp_stop_one_bit
        return w.escaped();
    }

    private static final class Writer {
        final byte[] out;
        int bit;

        Writer(int size) { out = new byte[size]; }

        void bits(long v, int n) {
            for (int i = n - 1; i >= 0; i--) {
                // Bits are packed most significant first: bit 0 lands on mask 0x80 of byte 0.
                if (((v >> i) & 1) != 0) out[bit >> 3] |= (byte) (0x80 >> (bit & 7));
                bit++;
            }
        }

        void ue(int v) {
            // Exp-Golomb: v = 3 gives v + 1 = 4 (binary 100), len 3, written as 00 then 100.
            int len = 32 - Integer.numberOfLeadingZeros(v + 1);
            bits(0, len - 1);
            bits(v + 1, len);
        }

        void copy(BitReader r, int untilBit) {
            while (r.position() < untilBit) bits(r.bit(), 1);
        }

        ByteBuffer escaped() {
            // Inserts 0x03 after two zero bytes when the next byte is 0 to 3, so 00 00 01 becomes
            // 00 00 03 01.
            int size = (bit + 7) >> 3;
            // At most one byte is inserted per two input bytes, so one and a half times the size
            // plus one always fits.
            ByteBuffer b = ByteBuffer.allocate(size * 3 / 2 + 1);
            int zeros = 0;
            for (int i = 0; i < size; i++) {
                int v = out[i] & 0xFF;
                if (zeros >= 2 && v <= 3) {
                    b.put((byte) 3);
                    zeros = 0;
                }
                b.put((byte) v);
                zeros = v == 0 ? zeros + 1 : 0;
            }
            b.flip();
            return b;
        }
    }
}
