/*
 * Gives a view an oval outline fitted to the bounds copied into the inherited rect.
 */
package unnamed;

import android.graphics.Outline;

final class CircleOutlineProvider extends RectOutlineProvider {

    @Override
    public void getOutline( Outline outline ) {
        copyBounds(rect);
        outline.setOval(rect);
    }
}
