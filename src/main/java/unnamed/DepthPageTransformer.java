/*
 * ViewPager calls transformPage for each attached page with its position relative to the current
 * page: 0 is current, negative positions lie to the left and positive to the right. Pages at or
 * left of 0 are reset to identity values, because earlier transforms stay on the views.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Shows the pager's cards as a stack: the current card slides away as usual, the following ones
 * wait behind it, each moved down by the given offset and drawn a little smaller. Set it with
 * reverse drawing order so the current card is on top, and keep OFFSCREEN_PAGE_LIMIT pages alive
 * so the stacked cards exist.
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {
    public static final int OFFSCREEN_PAGE_LIMIT = 3;

    private final int offset;

    public DepthPageTransformer(int offset) {
        this.offset = offset;
    }

    @Override
    public void transformPage(View page, float position) {
        if (position <= 0f) {
            page.setTranslationX(0f);
            page.setTranslationY(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
            page.setAlpha(1f);
        } else {
            // For example, position 2 gives scale 0.9 and a shift down of twice the offset.
            float scale = 1f - 0.05f * position;
            // Moving left by width times position cancels the pager's own horizontal placement, so
            // every following card sits where the current card is.
            page.setTranslationX(-page.getWidth() * position);
            page.setTranslationY(offset * position);
            page.setScaleX(scale);
            page.setScaleY(scale);
            // Pages at position 3 or beyond are hidden, so at rest only the next two cards show
            // behind the current one.
            page.setAlpha(position < OFFSCREEN_PAGE_LIMIT ? 1f : 0f);
        }
    }
}
