/*
 * Holds one CRC model's settings, which CrcCalculator reads field by field. hashSize is the width
 * in bits, and poly, init and xorOut are given as values of that width.
 */
package com.alvavia.da.nfcv2.crc8;

/** A CRC model: width, polynomial, initial value, input/output reflection and final XOR. */
public class Parameters {
    public final String name;
    public final int hashSize;
    public final long poly;
    public final long init;
    public final boolean refIn;
    public final boolean refOut;
    public final long xorOut;

    public Parameters(String name, int hashSize, long poly, long init, boolean refIn, boolean refOut, long xorOut) {
        this.name = name;
        this.hashSize = hashSize;
        this.poly = poly;
        this.init = init;
        this.refIn = refIn;
        this.refOut = refOut;
        this.xorOut = xorOut;
    }
}
