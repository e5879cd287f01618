/*
 * Decodes the profile, sampling-rate index, channel configuration and frame length from the
 * seven-byte fixed ADTS header at the buffer's position. It uses absolute gets, so the buffer's
 * position is left unchanged.
 */
package adts;

import java.nio.ByteBuffer;

/** Reads the fixed part of an ADTS header at the buffer's position. */
public final class AdtsParser {
    private AdtsParser() {}

    public static final class AdtsHeader {
        private final int profile;
        private final int sampleRateIndex;
        private final int channelCount;
        private final int frameLength;

        AdtsHeader(int profile, int sampleRateIndex, int channelCount, int frameLength) {
            this.profile = profile;
            this.sampleRateIndex = sampleRateIndex;
            this.channelCount = channelCount;
            this.frameLength = frameLength;
        }

        /** The audio object type (ADTS profile + 1; 2 is AAC LC). */
        public int profile() { return profile; }

        public int sampleRateIndex() { return sampleRateIndex; }

        public int channelCount() { return channelCount; }

        public int frameLength() { return frameLength; }
    }

    public static AdtsHeader parse(ByteBuffer data) {
        int p = data.position();
        // At least seven bytes and the 12-bit sync word 0xFFF across the first two bytes are
        // required; anything else throws.
        if (data.remaining() < 7 || (data.get(p) & 0xFF) != 0xFF || (data.get(p + 1) & 0xF0) != 0xF0) {
            throw new IllegalArgumentException("No ADTS sync word");
        }
        int b2 = data.get(p + 2) & 0xFF, b3 = data.get(p + 3) & 0xFF;
        int b4 = data.get(p + 4) & 0xFF, b5 = data.get(p + 5) & 0xFF;
        // For example, byte 2 = 0x50 gives profile (0x50 >> 6) + 1 = 2 and rate index (0x50 >> 2)
        // & 0x0F = 4, which is 44100 in the sampling table.
        int profile = (b2 >> 6) + 1;
        int sampleRateIndex = (b2 >> 2) & 0x0F;
        // The three channel bits are the low bit of byte 2 followed by the top two bits of byte 3.
        int channels = ((b2 & 1) << 2) | (b3 >> 6);
        // The 13-bit length is the low two bits of byte 3, all of byte 4 and the top three bits of
        // byte 5, and it counts the header too.
        int frameLength = ((b3 & 3) << 11) | (b4 << 3) | (b5 >> 5);
        return new AdtsHeader(profile, sampleRateIndex, channels, frameLength);
    }
}
