/*
 * Counterpart to PhotoGuideLocationDataCallback: every RequestError, whatever its kind, becomes a
 * bare onFailure call, and callback must not be null.
 */
package unnamed;

/**
 * Network-error callback; it reports failure only and leaves the location data untouched.
 */
public final class PhotoGuideLocationErrorCallback implements RequestManager.ErrorCallback {
    final LocationResolver resolver;
    final LocationResolver.LocationCallback callback;

    public PhotoGuideLocationErrorCallback(LocationResolver resolver, LocationResolver.LocationCallback callback) {
        this.resolver = resolver;
        this.callback = callback;
    }

    @Override
    public final void onError(BaseHttpClient.RequestError requestError) {
        callback.onFailure();
    }
}
