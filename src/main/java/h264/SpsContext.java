package h264;

/** An H.264 sequence parameter set (RBSP without the NAL header byte) and its picture size. */
public class SpsContext {
    public byte[] rbsp;
    /** Bit position of vui_parameters_present_flag. */
    public int vuiFlagBit;
    public int widthMinus1;
    public int heightInMapUnitsMinus1;
    public boolean frameMbsOnly;
    /** max_num_ref_frames. */
    public int frameWidth;
    public final CodecContext codecContext = new CodecContext();

    /** Picture height in macroblocks, minus one. */
    public int heightMinus1() {
        return (2 - (frameMbsOnly ? 1 : 0)) * (heightInMapUnitsMinus1 + 1) - 1;
    }
}
