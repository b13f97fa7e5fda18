/*
 * The int screen width widens to float and goes to the density constructor, which ignores it.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/** The centred coin icon of a price text under the name the coin order list uses. */
public class CoinImageSpan extends CenterImageSpan {
    public CoinImageSpan(Drawable drawable, int screenWidth) {
        super(drawable, screenWidth);
    }
}
