/*
 * Computes a CRC one byte at a time with a shift-and-XOR loop across the model's width, masking to
 * that width after each byte, then applies reflection and the final XOR from Parameters.
 */
package com.alvavia.da.nfcv2.crc8;

/** Bitwise CRC over a byte range, for any model of up to 64 bits. */
public class CrcCalculator {
    private final Parameters parameters;
    private final long mask;

    public CrcCalculator(Parameters parameters) {
        this.parameters = parameters;
        // All ones in hashSize bits; 64 is handled apart because Java reduces a shift of 64 to 0,
        // so (1L << 64) - 1 would be 0.
        this.mask = parameters.hashSize == 64 ? -1L : (1L << parameters.hashSize) - 1;
    }

    public long Calc(byte[] data, int offset, int length) {
        int width = parameters.hashSize;
        long top = 1L << (width - 1);
        long crc = parameters.refIn ? reflect(parameters.init, width) : parameters.init;
        for (int i = offset; i < offset + length; i++) {
            long b = data[i] & 0xFF;
            if (parameters.refIn) b = reflect(b, 8);
            // Lines the byte up with the register's top bits; for CRC-8/ITU (width 8) the byte is
            // XORed in unshifted.
            crc ^= width >= 8 ? b << (width - 8) : b >> (8 - width);
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & top) != 0 ? (crc << 1) ^ parameters.poly : crc << 1;
            }
            crc &= mask;
        }
        if (parameters.refIn) crc = reflect(crc, width);
        // Reflects the register once more only when input and output reflection differ.
        if (parameters.refIn != parameters.refOut) crc = reflect(crc, width);
        return (crc ^ parameters.xorOut) & mask;
    }

    private static long reflect(long value, int bits) {
        long result = 0;
        for (int i = 0; i < bits; i++) {
            if ((value & (1L << i)) != 0) result |= 1L << (bits - 1 - i);
        }
        return result;
    }
}
