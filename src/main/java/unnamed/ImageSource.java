/*
 * A single-method contract, so any source can be given as a lambda.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * Where a large image's pixels come from; decode gives a bitmap no side of which exceeds maxSide.
 */
public interface ImageSource {
    Bitmap decode(int maxSide);
}
