/*
 * Keeps one shared WeatherManager that posts weather requests and passes each result to its
 * registered WeatherListener objects. On success it notifies the listeners in registration order.
 * It then stores, in preferences, an update time shifted by a stored time difference, along with
 * the raw response.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class WeatherManager {
    public static volatile WeatherManager instance = null;
    public ArrayList<WeatherListener> listeners = new ArrayList<>();

    private WeatherManager() {
    }

    /**
     * Double-checked locking: only a caller that still finds instance null inside the class lock
     * creates it. The second null check stops a thread that waited on the lock from creating
     * another instance.
     */
    public static WeatherManager getInstance() {
        if (instance == null) {
            synchronized (WeatherManager.class) {
                if (instance == null) {
                    instance = new WeatherManager();
                }
            }
        }
        return instance;
    }

    public final void fetchWeather(final RequestManager httpRequester, Map<String, String> map) {
        httpRequester.postHTTPData("xdpWeather/getWeather", map, JSONObject.class, Boolean.valueOf(true), Boolean.valueOf(true), new RequestManager.DataCallback() {
            @Override
            public final void onData(Object obj) {
                Iterator it = WeatherManager.this.listeners.iterator();
                while (it.hasNext()) {
                    ((WeatherListener) it.next()).onWeatherLoaded(obj);
                }
                // the stored time difference is in seconds
                long timeDiffMillis = PreferenceUtils.get(httpRequester.contextRef.get(), "PreferenceTimeDiff", Long.valueOf(0L)).longValue() * 1000L;
                // For example, a stored difference of 30 seconds adds 30000 ms to the current
                // time.
                PreferenceUtils.put(httpRequester.contextRef.get(), "UpdateWeatherTime", Long.valueOf(System.currentTimeMillis() + timeDiffMillis));
                PreferenceUtils.put(httpRequester.contextRef.get(), "WeatherDate", (Object) obj.toString());
            }
        }, new RequestManager.ErrorCallback() {
            @Override
            public final void onError(BaseHttpClient.RequestError requestError) {
                for (Object listener : WeatherManager.this.listeners) {
                }
            }
        });
    }

    public final void addListener(WeatherListener weatherListener) {
        // contains uses equals, so a listener equal to one already registered is not added again.
        if (!this.listeners.contains(weatherListener)) {
            this.listeners.add(weatherListener);
        }
    }

    public final void removeListener(WeatherListener weatherListener) {
        this.listeners.remove(weatherListener);
    }
}
