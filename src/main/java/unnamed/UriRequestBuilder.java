/*
 * Builder returned by ImageRequestFactory.create; toBitmap and asBitmap switch to a
 * BitmapRequestBuilder carrying only this builder's context and url.
 */
package unnamed;

import android.content.Context;

public final class UriRequestBuilder extends DrawableRequestBuilder {
    public UriRequestBuilder(Context context, String url) {
        super(context, url);
    }

    public UriRequestBuilder(Context context, int resId) {
        super(context, resId);
    }

    public final BitmapRequestBuilder toBitmap() {
        return new BitmapRequestBuilder(this);
    }

    public final BitmapRequestBuilder asBitmap() {
        return toBitmap();
    }
}
