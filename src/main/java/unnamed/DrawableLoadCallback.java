/*
 * Callback type to which ImageLoadTask hands GIF drawables and general loaded resources.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface DrawableLoadCallback extends LoadCallback<Object> {

}
