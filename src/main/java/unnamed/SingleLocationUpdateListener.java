/*
 * Registered with the location manager for one LocationRequest. Each update is stored on the
 * request, is replaced by the provider's last known location when it is null, becomes the helper's
 * lastLocation and goes to the request's callback. The cancelled flag is checked on every update,
 * so once it is set, updates still arrive but are dropped.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * Forwards location updates for one request and stays silent after the request is cancelled.
 */
public final class SingleLocationUpdateListener implements LocationListener {

    final LocationHelper helper;
    final LocationHelper.LocationRequest request;

    public SingleLocationUpdateListener(LocationHelper helper, LocationHelper.LocationRequest request) {
        this.helper = helper;
        this.request = request;
    }

    @Override
    public final void onLocationChanged(Location location) throws SecurityException {
        if (!request.cancelled) {
            // The new location is written first, so the fallback below runs only when the update
            // itself is null.
            request.location = location;
            final LocationHelper locationHelper = helper;
            final LocationHelper.LocationRequest locationRequest = request;
            Location lastLocation = locationRequest.location;
            LocationHelper.LocationCallback locationCallback = locationRequest.callback;
            // Falls back to the provider's last known fix.
            if (lastLocation == null) {
                // getLastKnownLocation needs location permission; a SecurityException passes out
                // of this method, as its signature declares.
                lastLocation = locationHelper.locationManager.getLastKnownLocation(locationRequest.provider);
            }
            // With no callback or no fix, neither lastLocation nor the callback is touched.
            if ((locationCallback == null) || (lastLocation == null)) {
                return;
            }
            // The helper's lastLocation changes only when a callback exists, so anything else
            // reading it sees only locations that were delivered.
            locationHelper.lastLocation = lastLocation;
            locationCallback.onLocation(lastLocation);
        }
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle bundle) {
    }

    @Override
    public final void onProviderEnabled(String provider) {
    }

    @Override
    public final void onProviderDisabled(String provider) {
    }

}
