/*
 * Each call builds a new oval GradientDrawable, filled with the colour at that index and sized 16
 * dp on each side.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * The icon of a constellation (the index DateFormatter.getConstellation gives, 0 to 11). The app
 * ships no constellation art, so each sign is a plain disc in its own colour; an unknown index
 * gives null.
 */
public final class ConstellationUtils {
    static final String[] COLORS = {"#E57373", "#F06292", "#BA68C8", "#9575CD", "#7986CB", "#64B5F6",
            "#4DD0E1", "#4DB6AC", "#81C784", "#DCE775", "#FFD54F", "#FF8A65"};

    public static Drawable getConstellationDrawable(Context context, int index) {
        // The bounds check returns null instead of letting an out-of-range index throw.
        if (index < 0 || index >= COLORS.length) {
            return null;
        }
        GradientDrawable disc = new GradientDrawable();
        disc.setShape(GradientDrawable.OVAL);
        disc.setColor(Color.parseColor(COLORS[index]));
        // dp to pixels: at density 2.0 the side is 16 x 2 = 32 px, and setSize makes that the
        // drawable's intrinsic size.
        int size = Math.round(16 * context.getResources().getDisplayMetrics().density);
        disc.setSize(size, size);
        return disc;
    }
}
