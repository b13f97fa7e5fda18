/*
 * Turns a device location fix into a city name through resolver.resolveCity. The name is written
 * into the shared PhotoGuideLocation and then the resolver's callback is told. A null or empty
 * city leaves the stored city as it was, and the callback is never called.
 */
package unnamed;

import android.location.Location;
import android.text.TextUtils;

import com.ralrelio.xiaodupi.model.photo.PhotoGuideLocation;

/**
 * Device-location callback: a resolved city is stored and reported; an empty result reports
 * nothing.
 */
public final class DeviceLocationCityCallback implements LocationHelper.LocationCallback {
    final LocationResolver resolver;
    final PhotoGuideLocation location;
    final LocationResolver.LocationCallback callback;

    public DeviceLocationCityCallback(LocationResolver resolver, PhotoGuideLocation location, LocationResolver.LocationCallback callback) {
        this.resolver = resolver;
        this.location = location;
        this.callback = callback;
    }

    @Override
    public final void onLocation(Location location) {
        String city = resolver.resolveCity(location);
        if (!TextUtils.isEmpty(city)) {
            // Stored first, so a callback that reads location.systemLocationCity already sees the
            // new city.
            this.location.systemLocationCity = city;
            callback.onCityResolved(city);
        }
    }
}
