/*
 * Parses the raw response with JsonConverter into a fresh PhotoGuideLocation and copies its city
 * and list onto the location object it was given. It then reports to the LocationCallback.
 */
package unnamed;

import android.text.TextUtils;

import com.ralrelio.xiaodupi.model.photo.PhotoGuideLocation;

/**
 * Server-response callback that stores the city and location list from the response.
 */
public final class PhotoGuideLocationDataCallback implements RequestManager.DataCallback {
    final LocationResolver resolver;
    final PhotoGuideLocation location;
    final LocationResolver.LocationCallback callback;

    public PhotoGuideLocationDataCallback(LocationResolver resolver, PhotoGuideLocation location, LocationResolver.LocationCallback callback) {
        this.resolver = resolver;
        this.location = location;
        this.callback = callback;
    }

    @Override
    public final void onData(Object obj) {
        // Throws if obj is null or cannot be parsed.
        PhotoGuideLocation fromJson = JsonConverter.Holder.INSTANCE.fromJson(obj.toString(), PhotoGuideLocation.class);
        // The given object is changed in place, so others holding it see the server values; city
        // is overwritten even when a device city exists.
        location.city = fromJson.city;
        this.location.locationList = fromJson.locationList;
        // The server city is only used when no city came from the device location
        if (TextUtils.isEmpty(this.location.systemLocationCity)) {
            callback.onCityResolved(this.location.city);
        }

        // Sent on every response, including one whose list is null.
        callback.onLocationListLoaded(this.location.locationList);
    }
}
