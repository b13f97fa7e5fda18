/*
 * Holds one side limit and says whether a side is over it; sampleSize gives the halving factor
 * that brings both sides of an image within a limit.
 */
package unnamed;

/**
 * The largest bitmap side that can be drawn in one piece (the GPU texture limit most devices
 * have); larger images go through an ImageSource that decodes them scaled down.
 */
public final class BitmapSizeUtil {

    private static final int MAX_BITMAP_SIZE = 4096;

    public static int getMaxBitmapSize() {
        return MAX_BITMAP_SIZE;
    }

    public static boolean exceedsMaxSize(int side) {
        return side > MAX_BITMAP_SIZE;
    }

    public static boolean isOversized(int side) {
        return exceedsMaxSize(side);
    }

    /**
     * The power of two by which to shrink width x height so that both sides fit maxSide.
     */
    static int sampleSize(int width, int height, int maxSide) {
        int sample = 1;
        // Integer division: for 5000x3000 with maxSide 4096, a factor of 1 fails (5000 > 4096) and
        // 2 fits (2500, 1500), so it returns 2.
        while (width / sample > maxSide || height / sample > maxSide) {
            sample *= 2;
        }
        return sample;
    }
}
