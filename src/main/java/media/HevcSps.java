package media;

/** Picture size from an HEVC sequence parameter set, conformance window applied. */
public class HevcSps {
    public int width;
    public int height;
}
