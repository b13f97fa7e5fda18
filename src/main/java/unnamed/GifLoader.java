/*
 * Thin wrapper over EmoticonImageLoader: get builds a new loader on every call with no caching,
 * and loadInto hands the uri and view straight to display, passing on its IOException.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import java.io.IOException;

/**
 * EmoticonImageLoader under the names get(ctx).loadInto(uri, view).
 */
public class GifLoader extends EmoticonImageLoader {

    GifLoader(Context context) {
        super(context);
    }

    public static GifLoader get(Context context) {
        return new GifLoader(context);
    }

    public void loadInto(String uri, ImageView imageView) throws IOException {
        display(uri, imageView);
    }
}
