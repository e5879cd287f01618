/*
 * Builds MediaFormat objects for Android MediaCodec decoders from a compressed frame, deriving the
 * codec-specific data from the frame's own bytes. createAacFormat reads an ADTS header and packs a
 * two-byte decoder config, while createFormat picks the HEVC, AV1 or AVC path from flags on the
 * frame. The video paths scan the frame for parameter sets or the AV1 sequence header OBU, parse
 * the dimensions (falling back to 1280x720), and store the config in csd-0, plus csd-1 for AVC.
 * Failures, checked ones included, are rethrown unchanged through sneakyThrow, so callers can
 * receive checked exceptions that are not declared.
 */
package com.ui.core.playback.source;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;

import adts.AdtsParser;

import avc.AvcSpsCodec;

import h264.CodecContext;
import h264.SpsContext;

import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Arrays;

import logging.Logger;

import media.Av1HeaderParser;
import media.Av1SequenceHeader;
import media.HevcSps;
import media.HevcSpsParser;
import media.MediaFrame;
import media.NalUnit;

public class UBVUtils {

    private static final SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

    /**
     * Prepares the parsed SPS's codec params for AvcSpsCodec.encode. The tile block (enabled,
     * 16x16, offset 0) is created only when params is absent and is otherwise kept, while width,
     * profile 2 and level 1 are overwritten on every call.
     */
    private static void initSpsContext(SpsContext sps) {
        if (sps.codecContext.params == null) {
            sps.codecContext.params = new CodecContext.CodecParams();
            sps.codecContext.params.enabled = true;
            sps.codecContext.params.tileWidth = 16;
            sps.codecContext.params.tileHeight = 16;
            sps.codecContext.params.tileOffset = 0;
        }
        sps.codecContext.params.width = sps.frameWidth;
        sps.codecContext.params.profile = 2;
        sps.codecContext.params.level = 1;
    }

    /**
     * Out-parameter of readLeb128 holding how many bytes the value took. A fresh instance stays 0,
     * which createAv1Format relies on when an OBU has no size field.
     */
    static class LebResult {
        public int byteCount;
    }

    public static class AV1Exception extends Exception {
        private final int code;
        public AV1Exception(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /**
     * Only the ADTS header at index 0 is used; the profile, channel count and sample rate all come
     * from it, whatever the buffer's position was.
     */
    public static MediaFormat createAacFormat(MediaFrame frame) {
        try {
            ByteBuffer data = frame.data();
            if (data == null) {
                throw new Exception("Unable to get data from audio frame");
            }
            data.position(0);

            AdtsParser.AdtsHeader adtsHeader = AdtsParser.parse(data);
            int[] sampleRateList = new int[] {
                96000,88200,64000,48000,44100,32000,24000,22050,
                16000,12000,11025,8000,7350,
            };
            // The index selects from the standard AAC sampling-frequency table, so for example 4
            // gives 44100; indexes of 13 and above map to 0 and are rejected below.
            int samplingRate = adtsHeader.sampleRateIndex() < sampleRateList.length
                ? sampleRateList[adtsHeader.sampleRateIndex()]
                : 0;
            if (samplingRate == 0) {
                throw new Exception("unsupported sampling rate index: " + adtsHeader.sampleRateIndex());
            }

            int samplingRateIndex = adtsHeader.sampleRateIndex();

            MediaFormat format = new MediaFormat();
            format.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_AAC);
            format.setInteger(MediaFormat.KEY_AAC_PROFILE, adtsHeader.profile());
            format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, adtsHeader.channelCount());
            format.setInteger(MediaFormat.KEY_SAMPLE_RATE, samplingRate);

            ByteBuffer decoderInfo = ByteBuffer.allocate(2);
            // Byte 0 holds the profile in its top five bits and the index's upper three bits below
            // it. Byte 1 holds the index's low bit in bit 7 and the channel count in bits 6..3,
            // and the byte casts drop any higher bits. Example: profile 2, index 4 and 2 channels
            // give 0x12, then 0x10, because 4 << 7 = 512 truncates to 0.
            decoderInfo.put((byte) (((adtsHeader.profile() & 0xFF) << 3) | ((samplingRateIndex & 0xFF) >> 1)));
            decoderInfo.put((byte) (((adtsHeader.channelCount() & 0xFF) << 3) | ((samplingRateIndex & 0xFF) << 7)));
            // Rewound so the codec reads both bytes from the start.
            decoderInfo.position(0);
            format.setByteBuffer("csd-0", decoderInfo);

            return format;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public static MediaFormat createFormat(MediaFrame frame) throws AV1Exception {
        // A frame is tested for HEVC first, then AV1, and anything else is treated as AVC;
        // AV1Exception can only come from the AV1 path.
        if (frame.isHevc()) {
            return createHevcFormat(frame);
        }
        if (frame.isAv1()) {
            return createAv1Format(frame);
        }
        return createAvcFormat(frame);
    }

    /**
     * Walks every codec the device lists and returns true at the first decoder (not encoder) whose
     * supported types include the AV1 MIME type.
     */
    private static boolean hasAv1Decoder() {
        boolean hasAv1Decoder = false;
        MediaCodecList codecList = new MediaCodecList(MediaCodecList.ALL_CODECS);
        for (MediaCodecInfo info : codecList.getCodecInfos()) {
            if (info.isEncoder()) {
                continue;
            }
            String[] types = info.getSupportedTypes();
            if (!Arrays.asList(types).contains(MediaFormat.MIMETYPE_VIDEO_AV1)) {
                continue;
            }
            hasAv1Decoder = true;
            break;
        }
        return hasAv1Decoder;
    }

    /**
     * Decodes a little-endian base-128 value at an absolute index without moving the buffer
     * position: each byte adds its low 7 bits at shift len*7, and a clear top bit ends the value.
     * Example: 0xAC 0x02 gives 0x2C + (2 << 7) = 300, with byteCount 2. At most 8 bytes are read;
     * if all 8 have the top bit set, byteCount is 8.
     */
    private static long readLeb128(ByteBuffer buf, int offset, LebResult result) {
        long value = 0;
        int len;
        for (len = 0; len < 8; len++) {
            int leb128_byte = buf.get(offset + len);
            value |= ((long) (leb128_byte & 0x7f)) << (len * 7);
            if ((leb128_byte & 0x80) == 0) {
                // Counts the terminating byte, since break skips the loop's own increment.
                len++;
                break;
            }
        }
        result.byteCount = len;
        return value;
    }

    private static MediaFormat createAv1Format(MediaFrame frame) throws AV1Exception {
        try {
            // Requires both a decoder entry for AV1 and API level 29 (Q); the AV1Exception with
            // code 1 reports that the software decoder should be used instead.
            if (!hasAv1Decoder() || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                throw new AV1Exception(1, "Unable to create media format for AV1, fallback to SW decoder");
            }

            ByteBuffer data = frame.data();
            if (data == null) {
                throw new Exception("Unable to get data from video frame");
            }
            // Offsets below are absolute indexes from 0 up to limit, independent of the buffer's
            // position.
            int limit = data.limit();

            int offset = 0;
            // Walks the OBUs one after another and needs at least two bytes left, the header byte
            // plus one more.
            while (offset + 1 < limit) {
                int obuStart = offset;
                // In the OBU header byte, the type sits in bits 6..3, the extension flag in bit 2
                // and the size-present flag in bit 1.
                int nalType = (data.get(offset) & 0xff) >> 3 & 0x0f;
                boolean hasExt = ((data.get(offset) & 0xff) >> 2 & 0x01) != 0;
                boolean hasSize = ((data.get(offset) & 0xff) >> 1 & 0x01) != 0;

                if (!hasSize) {
                    Logger.w("No size field, maybe fail to create the decoder. obuType=" + nalType + " hasExt=" + hasExt);
                }

                // An extension header adds one byte after the header byte.
                if (hasExt && offset + 1 < limit) {
                    offset += 1;
                }
                offset++;

                LebResult sizeResult = new LebResult();

                // Without a size field the OBU is taken to run to the end of the buffer, and
                // sizeResult.byteCount stays 0, so offset does not move.
                long size
                    = hasSize
                    ? readLeb128(data, offset, sizeResult)
                    : limit - offset;

                offset += sizeResult.byteCount;

                // A size that runs past the buffer ends the scan, which then fails with the
                // exception below.
                if (offset + size > limit) {
                    break;
                }
                int offsetEnd = offset + (int) size;

                // OBU type 1 is the sequence header
                if (nalType == 1) {
                    // The payload between the size field and offsetEnd is copied out for the
                    // sequence header parser.
                    int payloadLength = (int) size;
                    ByteBuffer obuBuf = data.duplicate();
                    obuBuf.position(offset);
                    obuBuf.limit(offsetEnd);
                    ByteBuffer headerBuf = obuBuf.slice();
                    byte[] header = new byte[payloadLength];
                    headerBuf.get(header);

                    Av1SequenceHeader sequenceHeader = new Av1SequenceHeader();
                    Av1HeaderParser.parse(header, header.length, sequenceHeader);

                    // Non-positive parsed dimensions fall back to 1280x720.
                    int width = sequenceHeader.width > 0 ? sequenceHeader.width : 1280;
                    int height = sequenceHeader.height > 0 ? sequenceHeader.height : 720;

                    // The codec config carries the whole OBU, including its header
                    int obuLength = offsetEnd - obuStart;
                    obuBuf.position(obuStart);
                    obuBuf.limit(obuStart + obuLength);
                    ByteBuffer obuSlice = obuBuf.slice();
                    byte[] obu = new byte[obuLength];
                    obuSlice.get(obu);

                    byte[] spsPps = new byte[4 + obuLength];
                    // Four config bytes come before the OBU: a fixed first byte, then profile and
                    // level, then the colour flags, then a zero byte.
                    spsPps[0] = (byte) 0x81;
                    // Profile goes in bits 7..5 and the level index in bits 4..0; for example,
                    // profile 0 with level 8 gives 0x08.
                    spsPps[1] = (byte) ((sequenceHeader.seqProfile & 7) << 5 | sequenceHeader.seqLevelIdx & 0x1f);
                    // Bit 7 holds the tier, bit 6 a depth above 8, bit 5 a depth of 12, bits 3 and
                    // 2 subsampling X and Y, and bits 1..0 the chroma sample position. Example:
                    // tier 0, 10-bit, subsampling 1 and 1, position 0 gives 0x40 | 0x08 | 0x04 =
                    // 0x4C.
                    spsPps[2] = (byte) ((sequenceHeader.seqTier & 0x1) << 7 | ((sequenceHeader.bitDepth > 8 ? 1 : 0) & 0x1) << 6 |
                            ((sequenceHeader.bitDepth == 12 ? 1 : 0) & 0x1) << 5 | (sequenceHeader.subsamplingX & 0x1) << 3 |
                            (sequenceHeader.subsamplingY & 0x1) << 2 | sequenceHeader.chromaSamplePosition & 0x03);
                    spsPps[3] = 0;
                    System.arraycopy(obu, 0, spsPps, 4, obuLength);

                    MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AV1, width, height);
                    format.setByteBuffer("csd-0", ByteBuffer.wrap(spsPps));
                    return format;
                }
                // Any OBU that is not a sequence header is skipped whole.
                offset = offsetEnd;
            }
            // Reached when no sequence header turned up before the buffer ran out or a size
            // overran it.
            throw new Exception("Unable to parse the obu sequence header");
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    private static MediaFormat createAvcFormat(MediaFrame frame) {
        try {
            ByteBuffer data = frame.data();
            if (data == null) {
                throw new Exception("Unable to get data from video frame");
            }
            // Rewinds so the loop's remaining() check covers the whole frame.
            data.position(0);

            int offset = 0, width = 0, height = 0;
            NalUnit sps = null, pps = null;

            // Stops once both an SPS and a PPS have been seen or fewer than 5 bytes remain; until
            // both are found, a later SPS or PPS replaces an earlier one.
            while (data.remaining() >= 5) {
                NalUnit nalUnit = NalUnit.parse(data, offset, false);

                if (nalUnit != null) {
                    offset = nalUnit.end();

                    // NAL type 7: SPS
                    if (nalUnit.type() == 7) {
                        sps = nalUnit;
                    }

                    // NAL type 8: PPS
                    if (nalUnit.type() == 8) {
                        pps = nalUnit;
                    }
                }

                if (sps != null && pps != null) {
                    break;
                }
            }

            // Both are needed, one for csd-0 and one for csd-1.
            if (sps == null || pps == null) {
                throw new Exception("Unable to detect SPS/PPS in frame");
            }

            MediaFormat format = new MediaFormat();

            // Skips the 4-byte start code and the one-byte NAL header at sps.offset() + 4, so the
            // parser starts at the SPS payload.
            data.position(sps.offset() + 5);
            SpsContext spsContext = AvcSpsCodec.parse(data);
            // Must run after parsing and before encode, so the re-encoded SPS carries the params
            // set there.
            initSpsContext(spsContext);

            // Dimensions are counted in 16-pixel macroblocks: widthMinus1 of 79 gives (79 + 1) *
            // 16 = 1280, and heightMinus1 of 44 gives 720. Zero or negative values take the
            // 1280x720 default.
            if (spsContext.widthMinus1 > 0) {
                width = (spsContext.widthMinus1 + 1) * 16;
            } else {
                width = 1280;
            }

            if (spsContext.heightMinus1() > 0) {
                height = (spsContext.heightMinus1() + 1) * 16;
            } else {
                height = 720;
            }

            // csd-0 holds the re-encoded SPS rather than the frame's bytes, prefixed with a start
            // code and the frame's original NAL header byte, so its size is those 5 bytes plus the
            // encoded length.
            ByteBuffer encodeBuffer = AvcSpsCodec.encode(spsContext, 256);
            ByteBuffer sps2 = ByteBuffer.allocate(5 + encodeBuffer.limit());
            // start code followed by the SPS NAL header byte
            sps2.put(new byte[]{0, 0, 0, 1});
            sps2.put(data.get(sps.offset() + 4));
            sps2.put(encodeBuffer);
            sps2.position(0);

            format.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_VIDEO_AVC);
            format.setByteBuffer("csd-0", sps2);
            // csd-1 takes the PPS as extracted from the frame.
            format.setByteBuffer("csd-1", pps.data(data));

            format.setInteger(MediaFormat.KEY_WIDTH, width);
            format.setInteger(MediaFormat.KEY_HEIGHT, height);
            return format;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    private static MediaFormat createHevcFormat(MediaFrame frame) {
        try {
            ByteBuffer data = frame.data();
            if (data == null) {
                throw new Exception("Unable to get data from video frame");
            }
            data.position(0);

            int offset = 0, width = 0, height = 0;
            NalUnit sps = null, pps = null, vps = null;

            while (data.remaining() >= 5) {
                // The true flag selects HEVC NAL parsing; the scan stops once VPS, SPS and PPS are
                // all found or fewer than 5 bytes remain.
                NalUnit nalUnit = NalUnit.parse(data, offset, true);

                if (nalUnit != null) {
                    offset = nalUnit.end();

                    // HEVC NAL types: 32 VPS, 33 SPS, 34 PPS
                    switch (nalUnit.type()) {
                        case 32:
                        vps = nalUnit;
                        break;

                        case 33:
                        sps = nalUnit;
                        break;

                        case 34:
                        pps = nalUnit;
                        break;
                    }
                }

                if (sps != null && pps != null && vps != null) {
                    break;
                }
            }

            if (sps == null || pps == null) {
                throw new Exception("Unable to detect SPS/PPS in frame");
            }

            // Unlike the AVC path, HEVC also needs the VPS, because it leads the combined csd-0.
            if (vps == null) {
                throw new Exception("Unable to detect VPS in frame");
            }

            MediaFormat format = new MediaFormat();

            // Copying the SPS advances the buffer position, which is why the buffer is rewound
            // before the data() calls below.
            data.position(sps.offset());
            byte[] spsBytes = new byte[sps.length()];
            data.get(spsBytes);

            // Parsing starts at index 6 of the copied bytes, matching a 4-byte start code followed
            // by HEVC's two-byte NAL header, and ends at the SPS length.
            HevcSps hevcSps = HevcSpsParser.parse(spsBytes, 6, sps.length());
            if (hevcSps.width > 0) {
                width = hevcSps.width;
            } else {
                width = 1280;
            }

            if (hevcSps.height > 0) {
                height = hevcSps.height;
            } else {
                height = 720;
            }

            // csd-0 concatenates VPS, SPS and PPS in that order in one buffer sized to their
            // summed lengths, then is rewound for the codec.
            ByteBuffer spsPps = ByteBuffer.allocate(vps.length() + sps.length() + pps.length());
            data.position(0);
            spsPps.put(vps.data(data));
            spsPps.put(sps.data(data));
            spsPps.put(pps.data(data));
            spsPps.position(0);

            format.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_VIDEO_HEVC);
            format.setByteBuffer("csd-0", spsPps);
            format.setInteger(MediaFormat.KEY_WIDTH, width);
            format.setInteger(MediaFormat.KEY_HEIGHT, height);

            return format;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At call sites written as "throw sneakyThrow(e)", T is inferred as RuntimeException, so
        // no throws clause is needed. The cast is erased, so the original exception, checked or
        // not, propagates as-is, and the method never returns normally.
        throw (T) thrown;
    }

}
