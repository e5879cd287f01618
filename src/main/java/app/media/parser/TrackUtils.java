/*
 * Static lookups used while reading packets. One maps a clock rate index from the header's sub id
 * to a rate in ticks per second, and one maps a packet's track number to the track type that
 * FrameParser dispatches on. Both throw, and so stop parsing, on input outside their tables.
 */
package app.media.parser;

import java.io.IOException;
import java.io.StreamCorruptedException;

class TrackUtils {
    /**
     * Indexed by sub id; index 0 holds 0 and index 1 holds -1, and sub id 1 has its rate read
     * inline in ChunkReader instead.
     */
    private static int[] CLOCK_RATES = {0,-1,1000,8000,11025,12000,16000,22050,24000,32000,44100,48000,90000,1000000,1000000000};

    static int getClockRate(int tsID) throws IOException {
        // Any index outside the table throws instead of returning a rate.
        if (tsID >= 0 && tsID < CLOCK_RATES.length) {
            return CLOCK_RATES[tsID];
        }
        throw new IOException("Invalid clock rate");
    }

    public static int toTrackType(int trackNumber) throws StreamCorruptedException {
        switch (trackNumber) {
            // Track number 1 maps to type 1, which has no case of its own in parsePacket.
            case 0x1:
                return trackNumber;
        }

        switch (trackNumber)
        {
            case 0x5:
                return 5;
            case 0x6:
                return 6;
            case 0x7:
                return 7;
            case 0x8:
                return 8;
            case 0x9:
                return 9;
            case 0xA:
                return 10;
            case 0x03E8: //1000
                return 2;
            case 0x03E9: //1001
                return 3;
            case 0x03EA: //1002
                return 11;
            case 0x03EB: // 1003
                return 12;
            case 0x03EC: // 1004
                return 14;
            case 0x4A70: // 19056
                return 13;
            case 0xDA7E: //timestamp sync
                return 4;

            default:
                // An unknown track number aborts parseHeader, and with it the current feed call.
                throw new StreamCorruptedException("Invalid track type detected. TrackID: " + trackNumber);
        }
    }
}
