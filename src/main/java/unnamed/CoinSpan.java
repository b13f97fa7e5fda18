/*
 * Passes the pad flag to CenterImageSpan's boolean constructor; all drawing is inherited
 * unchanged.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/** The centred coin icon of a price text under the name the coin mall uses. */
public class CoinSpan extends CenterImageSpan {
    public CoinSpan(Drawable drawable, boolean isPad) {
        super(drawable, isPad);
    }
}
