/*
 * Lifecycle observer that holds a weather particle container and a DPParticleSystem, plus static
 * tables that map each particle style to an icon drawable and a particle definition file. When the
 * activity is destroyed it drops the container and releases the particle system.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.ralrelio.xiaodupi.model.weather.Weather;
import com.ralrelio.xiaodupi.utils.DPParticleSystem;

import java.util.HashMap;
import java.util.Map;

public final class WeatherParticleView
		extends ContextLifecycleObserver
{
	/**
	 * Both maps are keyed by particle style and must cover every style read in StartBuiltInWeatherParticlesRunnable.
	 */
	public static Map<Weather.ParticleStyle, String> styleFiles = new HashMap<>();
	public static Map<Weather.ParticleStyle, Integer> styleIcons = new HashMap<>();
	public ViewGroup container;
	DPParticleSystem particleSystem;
	
	static
	{
		// NORMAL and FINE get icon 0 here and an empty file name below. The other four styles each
		// get a drawable and an XML file.
		styleIcons.put(Weather.ParticleStyle.NORMAL, Integer.valueOf(0));
		styleIcons.put(Weather.ParticleStyle.FINE, Integer.valueOf(0));
		styleIcons.put(Weather.ParticleStyle.WIND, Integer.valueOf(R.drawable.school_weather_windmill));
		styleIcons.put(Weather.ParticleStyle.RAIN, Integer.valueOf(R.drawable.school_weather_rain));
		styleIcons.put(Weather.ParticleStyle.SNOW, Integer.valueOf(R.drawable.school_weather_sonw));
		styleIcons.put(Weather.ParticleStyle.CLOUD, Integer.valueOf(R.drawable.school_weather_cloud));
		styleFiles.put(Weather.ParticleStyle.NORMAL, "");
		styleFiles.put(Weather.ParticleStyle.FINE, "");
		styleFiles.put(Weather.ParticleStyle.WIND, "weather_wind.xml");
		styleFiles.put(Weather.ParticleStyle.RAIN, "weather_rain.xml");
		styleFiles.put(Weather.ParticleStyle.SNOW, "weather_snow.xml");
		styleFiles.put(Weather.ParticleStyle.CLOUD, "weather_cloud.xml");
	}
	
	public WeatherParticleView(Context context)
	{
		super(context);
	}
	
	@Override
	public final void onActivityDestroy()
	{
		// Clearing container drops the reference to the destroyed activity's views.
		this.container = null;
		// The particle system is released only if one was set.
		if (this.particleSystem != null) {
			this.particleSystem.release();
		}
	}
}
