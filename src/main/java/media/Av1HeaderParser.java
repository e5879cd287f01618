/*
 * Reads the fields of an AV1 sequence header into out, skipping each syntax element it does not
 * keep. The reduced still-picture form has a single level and no timing or operating points. The
 * full form walks every operating point but keeps only the first one's level and tier. Size, bit
 * depth and chroma subsampling follow, and the method returns early for monochrome and for the
 * identity 4:4:4 case.
 */
package media;

/** Parses an AV1 sequence header OBU payload (AV1 spec 5.5). */
public final class Av1HeaderParser {
    private Av1HeaderParser() {}

    public static void parse(byte[] header, int length, Av1SequenceHeader out) {
        // copyOf pads with eight zero bytes past length, so fixed-size reads slightly beyond the
        // payload see zeros instead of an index exception.
        BitReader r = new BitReader(java.util.Arrays.copyOf(header, length + 8));
        out.seqProfile = r.u(3);
        r.skip(1); // still_picture
        boolean reduced = r.flag();
        boolean decoderModelInfo = false;
        int bufferDelayLength = 0;
        if (reduced) {
            out.seqLevelIdx = r.u(5);
            out.seqTier = 0;
        } else {
            if (r.flag()) { // timing_info_present_flag
                r.skip(64);
                if (r.flag()) { // equal_picture_interval: uvlc
                    // A uvlc value: count leading zeros, then skip that many value bits; 32 or
                    // more zeros means no value bits follow.
                    int zeros = 0;
                    while (r.bit() == 0) zeros++;
                    if (zeros < 32) r.skip(zeros);
                }
                decoderModelInfo = r.flag();
                if (decoderModelInfo) {
                    // buffer_delay_length_minus_1 plus one; the 32 + 5 + 5 skipped bits are the
                    // decoding tick and two further 5-bit lengths.
                    bufferDelayLength = r.u(5) + 1;
                    r.skip(32 + 5 + 5);
                }
            }
            boolean initialDisplayDelay = r.flag();
            int operatingPoints = r.u(5) + 1;
            for (int i = 0; i < operatingPoints; i++) {
                r.skip(12);
                int level = r.u(5);
                // The tier bit is present only for levels above 7; otherwise tier is 0.
                int tier = level > 7 ? r.bit() : 0;
                if (i == 0) {
                    out.seqLevelIdx = level;
                    out.seqTier = tier;
                }
                // The decoder model skips two buffer delays of bufferDelayLength bits each, plus
                // one low-delay flag.
                if (decoderModelInfo && r.flag()) r.skip(2 * bufferDelayLength + 1);
                if (initialDisplayDelay && r.flag()) r.skip(4);
            }
        }
        int widthBits = r.u(4) + 1;
        int heightBits = r.u(4) + 1;
        // The stored value is width minus 1 in widthBits bits, e.g. widthBits 11 holding 1919
        // gives 1920.
        out.width = r.u(widthBits) + 1;
        out.height = r.u(heightBits) + 1;
        if (!reduced && r.flag()) r.skip(4 + 3); // frame id numbers
        r.skip(3); // 128x128 superblock, filter intra, intra edge filter
        if (!reduced) {
            r.skip(4); // interintra, masked compound, warped motion, dual filter
            boolean orderHint = r.flag();
            if (orderHint) r.skip(2); // jnt comp, ref frame mvs
            // A set choose flag means 2 (decided per frame); otherwise the next bit is the forced
            // value.
            int screenContentTools = r.flag() ? 2 : r.bit();
            if (screenContentTools > 0 && !r.flag()) r.skip(1); // seq_force_integer_mv
            // order_hint_bits_minus_1.
            if (orderHint) r.skip(3);
        }
        r.skip(3); // superres, cdef, restoration
        boolean high = r.flag();
        // Only profile 2 with high bit depth reads a twelve_bit flag, giving 12 or 10; elsewhere
        // high means 10 and low means 8.
        out.bitDepth = out.seqProfile == 2 && high ? (r.flag() ? 12 : 10) : (high ? 10 : 8);
        boolean mono = out.seqProfile != 1 && r.flag();
        // Value 2 is the unspecified default used when no colour description is present.
        int cp = 2, tc = 2, mc = 2;
        if (r.flag()) {
            cp = r.u(8);
            tc = r.u(8);
            mc = r.u(8);
        }
        out.chromaSamplePosition = 0;
        if (mono) {
            out.subsamplingX = out.subsamplingY = 1;
            return;
        }
        // BT.709 primaries with sRGB transfer and identity matrix means 4:4:4, and color_range is
        // not read.
        if (cp == 1 && tc == 13 && mc == 0) {
            out.subsamplingX = out.subsamplingY = 0;
            return;
        }
        r.skip(1); // color_range
        if (out.seqProfile == 0) {
            out.subsamplingX = out.subsamplingY = 1;
        } else if (out.seqProfile == 1) {
            out.subsamplingX = out.subsamplingY = 0;
        } else if (out.bitDepth == 12) {
            out.subsamplingX = r.bit();
            out.subsamplingY = out.subsamplingX == 1 ? r.bit() : 0;
        } else {
            out.subsamplingX = 1;
            out.subsamplingY = 0;
        }
        // A chroma sample position is present only for 4:2:0.
        if (out.subsamplingX == 1 && out.subsamplingY == 1) out.chromaSamplePosition = r.u(2);
    }
}
