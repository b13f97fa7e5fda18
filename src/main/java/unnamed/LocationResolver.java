/*
 * Turns a Location into a city name with the platform Geocoder, using the application context so
 * the geocoder does not hold on to an activity. LocationCallback declares how results are
 * reported: a city, a list of places, or a failure.
 */
package unnamed;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.text.TextUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

public final class LocationResolver {
    public WeakReference<Context> contextRef;
    private Geocoder geocoder;

    public LocationResolver(Context context) {
        this.contextRef = new WeakReference<>(context);
        this.geocoder = new Geocoder(context.getApplicationContext());
    }

    /**
     * Returns an empty string when no geocoder is present, when the lookup finds nothing, or when
     * it fails with IOException. It returns a fixed failure text when the first address lacks a
     * locality, and otherwise that locality with every occurrence of the shown character removed.
     * The lookup blocks while it runs.
     */
    final String resolveCity(Location location) {
        if (!Geocoder.isPresent()) {
            return "";
        }

        try {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            List<Address> results = this.geocoder.getFromLocation(latitude, longitude, 1);
            if (results != null && results.size() > 0) {
                Address address = results.get(0);
                if (!TextUtils.isEmpty(address.getLocality())) {
                    return address.getLocality().replaceAll("市", "");
                }

                return "定位失败";
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return "";
    }

    public interface LocationCallback {
        void onCityResolved(String city);
        void onLocationListLoaded(List<String> list);
        void onFailure();
    }
}
