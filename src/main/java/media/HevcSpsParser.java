/*
 * Gets the picture size from an HEVC SPS. It first removes emulation-prevention bytes so that bit
 * offsets match the raw syntax. It then skips profile, tier and level data, including any
 * sub-layer parts, reads the chroma format and coded size, and crops that size by the conformance
 * window when one is present.
 */
package media;

public final class HevcSpsParser {
    private HevcSpsParser() {}

    /** Parses the SPS in bytes[offset, end), offset being just past the 2-byte NAL header. */
    public static HevcSps parse(byte[] bytes, int offset, int end) {
        BitReader r = new BitReader(BitReader.unescape(bytes, offset, end));
        r.skip(4); // sps_video_parameter_set_id
        int maxSubLayersMinus1 = r.u(3);
        // sps_temporal_id_nesting_flag.
        r.skip(1);
        r.skip(88 + 8); // general profile, tier and level
        boolean[] profilePresent = new boolean[maxSubLayersMinus1];
        boolean[] levelPresent = new boolean[maxSubLayersMinus1];
        for (int i = 0; i < maxSubLayersMinus1; i++) {
            profilePresent[i] = r.flag();
            levelPresent[i] = r.flag();
        }
        // The flag pairs are padded to eight sub-layers, e.g. maxSubLayersMinus1 2 skips 2 * 6 =
        // 12 bits.
        if (maxSubLayersMinus1 > 0) r.skip(2 * (8 - maxSubLayersMinus1));
        for (int i = 0; i < maxSubLayersMinus1; i++) {
            if (profilePresent[i]) r.skip(88);
            if (levelPresent[i]) r.skip(8);
        }
        r.ue(); // sps_seq_parameter_set_id
        int chromaFormat = r.ue();
        // separate_colour_plane_flag.
        if (chromaFormat == 3) r.skip(1);
        HevcSps sps = new HevcSps();
        sps.width = r.ue();
        sps.height = r.ue();
        // Window offsets are in chroma units: for 4:2:0 a bottom offset of 4 crops 8 rows, turning
        // 1088 into 1080.
        if (r.flag()) {
            int subWidth = chromaFormat == 1 || chromaFormat == 2 ? 2 : 1;
            int subHeight = chromaFormat == 1 ? 2 : 1;
            int left = r.ue(), right = r.ue(), top = r.ue(), bottom = r.ue();
            sps.width -= subWidth * (left + right);
            sps.height -= subHeight * (top + bottom);
        }
        return sps;
    }
}
