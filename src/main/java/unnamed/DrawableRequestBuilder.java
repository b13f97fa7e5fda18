/*
 * Builder for default loads that takes a URL or a resource id and accepts only a
 * DrawableLoadCallback; listener and drawableListener are aliases of setLoadCallback.
 */
package unnamed;

import android.content.Context;

public class DrawableRequestBuilder extends ImageRequestBuilder {

    public DrawableRequestBuilder(Context context, String url) {
        super(context, url);
    }

    /**
     * With a resource id, url stays null and ImageLoadTask loads the id instead.
     */
    public DrawableRequestBuilder(Context context, int resId) {
        super(context, resId);
    }

    public final DrawableRequestBuilder setLoadCallback(DrawableLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
        return this;
    }

    public final DrawableRequestBuilder listener(DrawableLoadCallback loadCallback) { return setLoadCallback(loadCallback); }
    public final DrawableRequestBuilder drawableListener(DrawableLoadCallback loadCallback) { return setLoadCallback(loadCallback); }
}
