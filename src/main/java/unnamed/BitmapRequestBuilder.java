/*
 * Builder variant that makes ImageLoadTask request a Bitmap. ImageLoadTask checks for this type
 * and calls asBitmap before loading the URL, skipping GIF handling.
 */
package unnamed;

public final class BitmapRequestBuilder extends ImageRequestBuilder {
    /**
     * Only context and url carry over; a resource id, size, placeholder or callbacks set on the
     * source builder are left at their defaults.
     */
    public BitmapRequestBuilder(UriRequestBuilder requestBuilder) {
        super(requestBuilder.context, requestBuilder.url);
    }

    public final BitmapRequestBuilder setLoadCallback(BitmapLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
        return this;
    }

    public final BitmapRequestBuilder listener(BitmapLoadCallback loadCallback) { return setLoadCallback(loadCallback); }
    public final BitmapRequestBuilder setCallback(BitmapLoadCallback loadCallback) { return setLoadCallback(loadCallback); }
    public final BitmapRequestBuilder into(BitmapLoadCallback loadCallback) { return setLoadCallback(loadCallback); }
}
