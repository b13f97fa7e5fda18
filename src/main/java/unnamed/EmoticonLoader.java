/*
 * Renames the loader's calls: with makes a new loader each time, and load passes straight to
 * display and throws the same IOException.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import java.io.IOException;

/**
 * EmoticonImageLoader under the names with(ctx).load(uri, view).
 */
public class EmoticonLoader extends EmoticonImageLoader {

    EmoticonLoader(Context context) {
        super(context);
    }

    public static EmoticonLoader with(Context context) {
        return new EmoticonLoader(context);
    }

    public void load(String uri, ImageView imageView) throws IOException {
        display(uri, imageView);
    }
}
