/*
 * Callback that receives the weather data once a weather request succeeds.
 */
package unnamed;

public interface WeatherListener {
    void onWeatherLoaded(Object obj);
}
