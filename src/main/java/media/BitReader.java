/*
 * Reads a byte array bit by bit, most significant bit first, through one cursor counting bits from
 * the start. Fixed-width reads, skips and Exp-Golomb codes all advance this same cursor. No bounds
 * are checked beyond array indexing. unescape is a separate static step that turns an escaped
 * payload into the plain bytes the reader expects.
 */
package media;

import java.io.ByteArrayOutputStream;

/** Reads bits (MSB first) and Exp-Golomb codes from a codec header with its emulation bytes removed. */
public final class BitReader {
    private final byte[] data;
    private int bit;

    public BitReader(byte[] data) {
        this.data = data;
    }

    /** The bytes of source[offset, end) with each 00 00 03 emulation-prevention byte dropped. */
    public static byte[] unescape(byte[] source, int offset, int end) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(end - offset);
        int zeros = 0;
        for (int i = offset; i < end; i++) {
            int b = source[i] & 0xFF;
            // After two zero bytes a 03 is dropped and the zero count restarts, e.g. 00 00 03 01
            // becomes 00 00 01.
            if (zeros >= 2 && b == 3) { zeros = 0; continue; }
            zeros = b == 0 ? zeros + 1 : 0;
            out.write(b);
        }
        return out.toByteArray();
    }

    public byte[] data() { return data; }

    public int position() { return bit; }

    public int bit() {
        // bit >> 3 picks the byte, and 7 - (bit & 7) shifts the wanted bit, counted from the top,
        // down to bit 0.
        int v = (data[bit >> 3] >> (7 - (bit & 7))) & 1;
        bit++;
        return v;
    }

    public boolean flag() { return bit() != 0; }

    public long bits(int n) {
        long v = 0;
        for (int i = 0; i < n; i++) v = (v << 1) | bit();
        return v;
    }

    public int u(int n) { return (int) bits(n); }

    /**
     * Only moves the cursor; going past the data fails at the next read.
     */
    public void skip(int n) { bit += n; }

    public int ue() {
        int zeros = 0;
        while (bit() == 0) zeros++;
        // n leading zeros, a 1, then n value bits: 00111 has zeros 2 and bits 3, giving 4 - 1 + 3
        // = 6.
        return (int) ((1L << zeros) - 1 + bits(zeros));
    }

    public int se() {
        int k = ue();
        // Maps 1, 2, 3, 4 to 1, -1, 2, -2.
        return (k & 1) != 0 ? (k + 1) / 2 : -(k / 2);
    }
}
