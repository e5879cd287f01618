package com.alvavia.da.nfcv2.crc8;

public class Crc8 {
    /** CRC-8/ITU (I.432.1): poly 0x07, init 0x00, not reflected, xorout 0x55. */
    public static final Parameters Crc8Itu = new Parameters("CRC-8/ITU", 8, 0x07, 0x00, false, false, 0x55);
}
