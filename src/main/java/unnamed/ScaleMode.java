/*
 * Holds the four nonzero downsample mode codes, 1 to 4. values returns a copy, so callers cannot
 * change the shared array.
 */
package unnamed;

/**
 * The image request's downsample modes, numbered from 1 as ImageRequestBuilder.scaleType holds them
 * (0 = none): FIT_CENTER, CENTER_OUTSIDE, AT_LEAST, AT_MOST; ScaleTypeMap maps them to
 * ImageLoadTask's cases.
 */
final class ScaleMode {
    static final int FIRST = 1;
    static final int SECOND = 2;
    static final int THIRD = 3;
    static final int FOURTH = 4;

    private static final int[] VALUES = {FIRST, SECOND, THIRD, FOURTH};

    static int[] values() {
        return VALUES.clone();
    }
}
