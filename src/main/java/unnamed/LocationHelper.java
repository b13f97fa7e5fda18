/*
 * Holds a singleton for location work, a static check of whether the device's location setting is
 * on, and the callback and request types for single location fixes. The instance is created when
 * SingletonHolder is first loaded.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;

public final class LocationHelper {

    private Handler handler;
    public LocationManager locationManager;
    Location lastLocation;


    /**
     * new Handler() binds to the calling thread's Looper, so the first getInstance call must come
     * from a thread that has one, such as the main thread.
     */
    private LocationHelper() {
        handler = new Handler();
    }

    public static final class SingletonHolder {
        private final static LocationHelper instance;

        static {
            instance = new LocationHelper();
        }

        public static LocationHelper getInstance() {
            return instance;
        }
    }


    public interface LocationCallback {

        void onLocation(Location location);

    }


    public static boolean isLocationEnabled(Context context) {
        int locationMode = 0;
        boolean locationEnabled;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                // If the setting is missing, locationMode stays 0, which equals LOCATION_MODE_OFF,
                // so location counts as disabled.
                locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
            locationEnabled = locationMode != Settings.Secure.LOCATION_MODE_OFF;

        } else {
            String locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            // Before KitKat, any non-empty list of allowed providers counts as enabled.
            locationEnabled = !TextUtils.isEmpty(locationProviders);
        }
        return locationEnabled;
    }

    /**
     * One pending request. Once cancelled is set, SingleLocationUpdateListener stops delivering fixes for it.
     */
    public final class LocationRequest {

        public String provider;
        public LocationCallback callback;
        Location location;
        boolean cancelled;
    }


}
