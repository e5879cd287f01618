package h264;

/** The VUI of an H.264 SPS, as far as the bitstream-restriction rewrite needs it. */
public class CodecContext {
    /** Whether the SPS carried VUI parameters, and the bit just past them before the restriction. */
    public boolean vuiPresent;
    public int restrictionBit;

    public CodecParams params;

    /** bitstream_restriction fields, under the names the callers use. */
    public static class CodecParams {
        public boolean enabled;        // motion_vectors_over_pic_boundaries_flag
        public int profile;            // max_bytes_per_pic_denom
        public int level;              // max_bits_per_mb_denom
        public int tileWidth;          // log2_max_mv_length_horizontal
        public int tileHeight;         // log2_max_mv_length_vertical
        public int tileOffset;         // max_num_reorder_frames
        public int width;              // max_dec_frame_buffering
    }
}
