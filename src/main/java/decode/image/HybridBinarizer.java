package decode.image;

import com.google.zxing.Binarizer;
import com.google.zxing.LuminanceSource;

/**
 * Binarizer which uses a mean threshold for black/white determination, computed for each
 * 8x8 block from the black points of the surrounding 5x5 blocks.
 *
 * This class extends {@link GlobalHistogramBinarizer} and falls back to it when the image is
 * smaller than 40 px in either dimension.
 */
public final class HybridBinarizer extends GlobalHistogramBinarizer {
    // Each block is 8x8 pixels.
    private static final int BLOCK_SIZE = 8;
    /**
     * Cached result of getBlackMatrix(); stays null until the first call.
     */
    private BitMatrix matrix;

    public HybridBinarizer(LuminanceSource source) {
        super(source);
    }

    /**
     * One black point per 8x8 block. Blocks that would run past the right or bottom edge are
     * shifted back inside the image. For example, width 45 gives 6 columns, and the last block
     * starts at x 37 instead of 40, overlapping its neighbour.
     */
    private static int[][] computeBlackPoints(byte[] image, int subWidth, int subHeight, int width, int height) {
        int maxYOffset = height - BLOCK_SIZE;
        int maxXOffset = width - BLOCK_SIZE;

        // Indexed as [block row][block column].
        int[][] blackPoints = new int[subHeight][subWidth];
        for (int y = 0; y < subHeight; y++) {
            int yOffset = y << 3;
            if (yOffset > maxYOffset) {
                yOffset = maxYOffset;
            }
            for (int x = 0; x < subWidth; x++) {
                int xOffset = x << 3;
                if (xOffset > maxXOffset) {
                    xOffset = maxXOffset;
                }

                int max = 0;
                int min = 255;
                int sum = 0;
                int yOfst = yOffset * width + xOffset;
                for (int yy = 0; yy < BLOCK_SIZE; yy++, yOfst += width) {
                    for (int xx = 0; xx < BLOCK_SIZE; xx++) {
                        // Masking turns the signed byte into a luminance of 0..255.
                        int pixel = image[yOfst + xx] & 0xFF;
                        sum += pixel;
                        // still looking for good threshold
                        if (pixel < min) {
                            min = pixel;
                        }
                        if (pixel > max) {
                            max = pixel;
                        }
                    }
                    // short-circuit min/max tests once dif is large enough
                    if (max - min > 24) {
                        // finish the rest of the rows quickly
                        for (yy++, yOfst += width; yy < BLOCK_SIZE; yy++, yOfst += width) {
                            for (int xx = 0; xx < BLOCK_SIZE; xx++) {
                                sum += image[yOfst + xx] & 0xFF;
                            }
                        }
                    }
                }

                // The default estimate is the average of the values in the block.
                int average = sum >> 6;
                // The sum above is shifted right by 6, which divides by the 64 pixels of a block.
                // This cutoff of 24 matches the early exit, so a block that stopped tracking
                // min/max never lands here.
                if (max - min <= 24) {
                    // Low variation within the block: treat it as only light or only dark pixels
                    // and default the black point to half the min.
                    average = min / 2;
                    // Neighbours exist only when there is a row above and a column to the left.
                    // The top row and left column keep min / 2.
                    if (y > 0 && x > 0) {
                        // Use the average of the already computed neighbouring black points
                        // when the min of this block lies below it.
                        int averageNeighborBlackPoint =
                                (blackPoints[y - 1][x] + (2 * blackPoints[y][x - 1]) + blackPoints[y - 1][x - 1]) / 4;
                        if (min < averageNeighborBlackPoint) {
                            average = averageNeighborBlackPoint;
                        }
                    }
                }
                blackPoints[y][x] = average;
            }
        }
        return blackPoints;
    }

    private static void thresholdBlocks(
            byte[] image, int subWidth, int subHeight, int width, int height, int[][] blackPoints, BitMatrix matrix) {
        int maxYOffset = height - BLOCK_SIZE;
        int maxXOffset = width - BLOCK_SIZE;
        for (int y = 0 ; y < subHeight; y++) {
            int yOffset = y << 3;
            if (yOffset > maxYOffset) {
                yOffset = maxYOffset;
            }
            // Clamping keeps the 5x5 window inside the grid. This needs at least 5 block rows and
            // columns, which the 40 px check in getBlackMatrix guarantees.
            int top = clamp(y, 2, subHeight - 3);
            for (int x = 0; x < subWidth; x++) {
                int xOffset = x << 3;
                if (xOffset > maxXOffset) {
                    xOffset = maxXOffset;
                }
                int left = clamp(x, 2, subWidth - 3);
                int sum = 0;
                for (int z = -2; z <= 2; z++) {
                    int[] blackRow = blackPoints[top + z];
                    sum += blackRow[left - 2] + blackRow[left - 1] + blackRow[left]
                            + blackRow[left + 1] + blackRow[left + 2];
                }
                // Mean of the 25 black points in the window.
                int average = sum / 25;
                fillBlock(image, xOffset, yOffset, average, width, matrix);
            }
        }
    }

    /**
     * Assumes min <= max; otherwise min is returned for any value below it.
     */
    private static int clamp(int value, int min, int max) {
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }

    /**
     * Only sets bits and never clears them, so the matrix must start all white. The stride is the
     * image width.
     */
    private static void fillBlock(byte[] image, int xOffset, int yOffset, int threshold, int stride, BitMatrix matrix) {
        for (int y = 0, offset = yOffset * stride + xOffset; y < BLOCK_SIZE; y++, offset += stride) {
            for (int x = 0; x < BLOCK_SIZE; x++) {
                // Comparison needs to be <= so that black == 0 pixels are black even if the threshold is 0.
                if ((image[offset + x] & 0xFF) <= threshold) {
                    matrix.set(xOffset + x, yOffset + y);
                }
            }
        }
    }

    @Override
    public Binarizer createBinarizer(LuminanceSource source) {
        // A new instance has no cached matrix, so it computes its own.
        return new HybridBinarizer(source);
    }

    /**
     * Calculates the black matrix once and returns the cached one on later calls.
     */
    @Override
    public BitMatrix getBlackMatrix() {
        if (matrix != null) {
            return matrix;
        }
        LuminanceSource source = getLuminanceSource();
        int width = source.getWidth();
        int height = source.getHeight();
        // Below 40 px there are fewer than 5 blocks per side and the 5x5 window would not fit.
        if (width >= 40 && height >= 40) {
            byte[] image = source.getMatrix();
            // Round up the local sub-blocks to cover the edge of the input
            int subWidth = width >> 3;
            // A partial block at the edge adds one column. For example, 45 px gives 5 + 1 = 6.
            if ((width & (BLOCK_SIZE - 1)) != 0) {
                subWidth++;
            }
            int subHeight = height >> 3;
            if ((height & (BLOCK_SIZE - 1)) != 0) {
                subHeight++;
            }

            int[][] blackPoints = computeBlackPoints(image, subWidth, subHeight, width, height);

            BitMatrix newMatrix = new BitMatrix(width, height);
            thresholdBlocks(image, subWidth, subHeight, width, height, blackPoints, newMatrix);
            // The cache is assigned only after thresholding completes.
            matrix = newMatrix;
        } else {
            // If the image is too small, fall back to the global histogram approach.
            matrix = super.getBlackMatrix();
        }
        return matrix;
    }
}
