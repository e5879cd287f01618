package media;

/** The fields of an AV1 sequence header OBU that a decoder configuration needs. */
public class Av1SequenceHeader {
    public int seqProfile;
    public int seqLevelIdx;
    public int seqTier;
    public int bitDepth;
    public int subsamplingX;
    public int subsamplingY;
    public int chromaSamplePosition;
    public int width;
    public int height;
}
