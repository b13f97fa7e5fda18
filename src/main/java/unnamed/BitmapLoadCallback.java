/*
 * Callback type to which ImageLoadTask hands decoded Bitmap results, typed as Object.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapLoadCallback extends LoadCallback<Object> {

}
