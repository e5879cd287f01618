/*
 * Runs the talkback audio chain without a device, using a shadow AAC encoder that keeps every
 * other byte, and checks the header the ADTS writer puts on the encoded output.
 */
package app.audio.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.media.MediaFormat;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaCodec;

import adts.AdtsParser;

/** Mic PCM at 44.1 kHz is resampled to the talkback rate, AAC-encoded and framed as ADTS. */
@RunWith(RobolectricTestRunner.class)
public class TalkBackAdtsTest {
    @Test
    public void micPcmBecomesAdtsFramesAtTheTalkbackRate() {
        // Stand-in encoder: the device's AAC codec halves each block (no real AAC on the JVM).
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_AUDIO_AAC, new ShadowMediaCodec.CodecConfig(4096, 4096,
                (in, out) -> { while (in.remaining() >= 2) { out.put(in.get()); in.get(); } }));
        // 882 little-endian 16-bit samples fill 1764 bytes, which is 20 ms of audio at 44.1 kHz.
        ByteBuffer pcm = ByteBuffer.allocate(1764).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < 882; i++) pcm.putShort((short) (i * 30));
        pcm.flip();

        // Halving the rate keeps 441 samples of 2 bytes each, so 882 bytes.
        byte[] resampled = PcmConverter.convertPcm(pcm, 16, 44100, 22050);
        assertEquals(882, resampled.length);
        AacEncoder encoder = new AacEncoder();
        encoder.configure(22050, 1, 48000);
        byte[] aac = null;
        for (int i = 0; i < 3 && aac == null; i++) aac = encoder.encode(resampled); // output lags input
        assertNotNull(aac);
        encoder.release();

        // Index 7 is the ADTS sample-rate index for 22050 Hz, and the parser must read it back.
        ByteBuffer frame = AdtsWriter.wrapWithAdtsHeader(aac, 7, 0);
        AdtsParser.AdtsHeader header = AdtsParser.parse(frame);
        assertEquals(7, header.sampleRateIndex());
        assertEquals(1, header.channelCount());
        assertEquals(2, header.profile());
        // The frame length counts the 7-byte header plus the payload.
        assertEquals(aac.length + 7, header.frameLength());
    }
}
