/*
 * Feeds UBV bytes made by UbvStreamWriter to a FrameParser and checks the video and audio frames
 * it hands its listener, and the MediaFormats UBVUtils builds from them. The first test feeds the
 * sample in small slices, so packets straddle feed() calls. The second splices an inline clock
 * rate into a packet. The third checks the SPS carried in the video format's csd-0.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.media.MediaFormat;

import com.ui.core.playback.source.UBVUtils;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.media.parser.FrameParser;
import avc.AvcSpsCodec;
import h264.SpsContext;
import console.UbvStreamWriter;
import media.MediaFrame;

@RunWith(RobolectricTestRunner.class)
public class UbvStreamParseTest {
    @Test
    public void streamSplitAnywhereParsesIntoFramesWithFormats() throws Exception {
        byte[] stream = UbvStreamWriter.sample(1_700_000_000_000L);
        List<MediaFrame> video = new ArrayList<>(), audio = new ArrayList<>();
        FrameParser parser = FrameParser.create();
        parser.setListener(new MediaCallbacksAdapter() {
            @Override public void onVideoFrame(MediaFrame frame) { video.add(frame); }
            @Override public void onAudioFrame(MediaFrame frame) { audio.add(frame); }
        });
        // Slices of 37 bytes, with a shorter last slice from Math.min, make the parser carry
        // partial packets over between feed() calls.
        for (int i = 0; i < stream.length; i += 37) {
            parser.feed(ByteBuffer.wrap(stream, i, Math.min(37, stream.length - i)));
        }

        assertEquals(10, video.size());
        assertEquals(10, audio.size());
        assertTrue(video.get(0).isKeyFrame());
        // The second frame of each track reports 1_700_000_000_100, 100 after the start time the
        // sample was built with.
        assertEquals(1_700_000_000_100L, video.get(1).getWcTime(1000, true));
        assertEquals(1_700_000_000_100L, audio.get(1).getWcTime(1000, true));

        MediaFormat videoFormat = UBVUtils.createFormat(video.get(0));
        assertEquals(MediaFormat.MIMETYPE_VIDEO_AVC, videoFormat.getString(MediaFormat.KEY_MIME));
        assertEquals(1280, videoFormat.getInteger(MediaFormat.KEY_WIDTH));
        assertEquals(720, videoFormat.getInteger(MediaFormat.KEY_HEIGHT));
        MediaFormat audioFormat = UBVUtils.createAacFormat(audio.get(0));
        assertEquals(48000, audioFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE));
        assertEquals(1, audioFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT));
    }

    @Test
    public void aPacketWithSubIdOneIsTimedByItsInlineClockRate() throws Exception {
        // The video packet (after the 24-byte clock packet) gets sub id 1 and its 90 kHz rate before its time.
        byte[] plain = new UbvStreamWriter().clock(0, 1_700_000_000_000L).video(9000, true).toByteArray();
        // The new buffer is four bytes longer: it holds the first 32 bytes, then 90000 as a
        // big-endian int, then the rest, so the rate sits at offset 32.
        ByteBuffer stream = ByteBuffer.allocate(plain.length + 4).put(plain, 0, 32).putInt(90000).put(plain, 32, plain.length - 32);
        // Offset 29 is the 24-byte clock packet plus 5 bytes into the video packet. The absolute
        // put leaves the position alone, and flip() then sets the limit to the bytes written and
        // rewinds to 0 for feed().
        stream.put(24 + 5, (byte) 1).flip();
        List<MediaFrame> video = new ArrayList<>();
        FrameParser parser = FrameParser.create();
        parser.setListener(new MediaCallbacksAdapter() {
            @Override public void onVideoFrame(MediaFrame frame) { video.add(frame); }
        });
        parser.feed(stream);

        assertEquals(1, video.size());
        // At a 90000 rate a timestamp of 9000 is a tenth of a second, so the frame lands 100 after
        // the clock packet's start time.
        assertEquals(1_700_000_000_100L, video.get(0).getWcTime(1000, true));
    }

    @Test
    public void videoFormatKeepsTheSpsNalHeaderAndAddsTheBitstreamRestriction() throws Exception {
        List<MediaFrame> video = new ArrayList<>();
        FrameParser parser = FrameParser.create();
        parser.setListener(new MediaCallbacksAdapter() {
            @Override public void onVideoFrame(MediaFrame frame) { video.add(frame); }
        });
        parser.feed(ByteBuffer.wrap(UbvStreamWriter.sample(1_700_000_000_000L)));

        ByteBuffer csd0 = UBVUtils.createFormat(video.get(0)).getByteBuffer("csd-0");
        // Byte 4 follows a four-byte prefix and is the NAL header; 0x67 marks an H.264 SPS.
        assertEquals(0x67, csd0.get(4) & 0xFF);
        // Position 5 skips the prefix and the header byte, so parsing starts at the SPS payload.
        csd0.position(5);
        SpsContext sps = AvcSpsCodec.parse(csd0);
        assertNotNull(sps.codecContext.params);
        assertEquals(0, sps.codecContext.params.tileOffset);
    }
}
