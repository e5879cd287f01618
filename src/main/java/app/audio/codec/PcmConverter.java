package app.audio.codec;

import java.nio.ByteBuffer;

/**
 * Convert input pcm data to other sampling rate output, only support 8bit and 16bit.
 */

public class PcmConverter {

    /**
     * @param data        pcm buffer
     * @param bitWidth    the data bit width.
     * @param inRate      input sampling rate.
     * @param outputRate  output sampling rate.
     * @return converted pcm bytes
     */
    public static byte[] convertPcm(ByteBuffer data, int bitWidth, int inRate, int outputRate) {
        // bitWidth must be 8 or 16. Below 8, bytesPer is 0 and the division below throws.
        int bytesPer = bitWidth / 8;
        // A trailing partial sample is ignored. Bytes are read little-endian from the position, so
        // 0x34, 0x12 gives 0x1234.
        short[] short_samples = new short[data.remaining() / bytesPer];
        int n = 0;
        int value = 0;
        for (int i = 0; i < short_samples.length; ++i) {
            short value2 = 0;
            for (int j = 0; j < bytesPer; ++j, ++n) {
                value = (data.get(data.position() + n) & 0xFF);
                value <<= (8 * j);
                value2 = (short) (value2 | value);
            }
            short_samples[i] = value2;
        }
        short_samples = AudioResampler.INSTANCE.resample(inRate, outputRate, short_samples);
        int samplesLen = short_samples.length;
        byte data_out[];
        // 8-bit output keeps each sample's low byte. 16-bit samples are written back
        // little-endian.
        if (bytesPer == 1) {
            data_out = new byte[samplesLen];
            for (int i = 0; i < samplesLen; ++i) {
                data_out[i] = (byte) short_samples[i];
            }
        } else {
            data_out = new byte[samplesLen * 2];
            for (int i = 0; i < short_samples.length; ++i) {
                data_out[i * 2] = (byte) (short_samples[i] & 0xFF);
                data_out[i * 2 + 1] = (byte) ((short_samples[i] >> 8) & 0xFF);
            }
        }

        return data_out;
    }
}
