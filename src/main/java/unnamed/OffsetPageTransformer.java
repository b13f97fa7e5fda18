/*
 * Adds nothing: offset goes straight to DepthPageTransformer, and OFFSCREEN_LIMIT is the same
 * value as OFFSCREEN_PAGE_LIMIT.
 */
package unnamed;

/** The stacked-cards transformer (DepthPageTransformer) under the name the coin mall uses. */
public class OffsetPageTransformer extends DepthPageTransformer {
    public static final int OFFSCREEN_LIMIT = OFFSCREEN_PAGE_LIMIT;

    public OffsetPageTransformer(int offset) {
        super(offset);
    }
}
