/*
 * Every public method does the same measure pass; the extra names only route to measure.
 */
package unnamed;

import android.view.View;

/**
 * Measures a view with unspecified constraints, giving the size its content asks for.
 */
public final class LayoutWidthCalculator {

    /**
     * Returns {width, height} in px.
     */
    public static int[] measure(View view) {
        // UNSPECIFIED ignores the size 0, so the view reports the size its content wants rather
        // than one fitted to a parent.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // This sets the view's measured size, which the next layout pass measures again.
        view.measure(spec, spec);
        return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
    }

    public static int[] calculate(View view) { return measure(view); }
    public static int[] getSize(View view) { return measure(view); }
    public static int[] getViewSize(View view) { return measure(view); }
    public static int[] measureImageSize(View view) { return measure(view); }
    public static int[] measureSize(View view) { return measure(view); }
    public static int[] measureView(View view) { return measure(view); }
    public static int[] measureWidths(View view) { return measure(view); }
}
