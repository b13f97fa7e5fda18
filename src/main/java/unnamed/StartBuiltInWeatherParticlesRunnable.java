/*
 * Replaces the view's particle system with one for the weather's particle style, then starts it.
 * The icon and the file for that style come from the two maps in WeatherParticleView.
 */
package unnamed;

import android.app.Activity;

import com.ralrelio.xiaodupi.model.weather.Weather;
import com.ralrelio.xiaodupi.utils.DPParticleSystem;

public final class StartBuiltInWeatherParticlesRunnable
		implements Runnable
{
	final WeatherParticleView view;
	final Weather weather;
	
	public StartBuiltInWeatherParticlesRunnable(WeatherParticleView view, Weather weather)
	{
		this.view = view;
		this.weather = weather;
	}
	
	@Override
	public final void run()
	{
		// The old system is released first, so only one system emits into the container.
		if (this.view.particleSystem != null) {
			this.view.particleSystem.release();
		}
		// Throws NullPointerException when a style has no map entry, because the Integer is
		// unboxed.
		this.view.particleSystem = new DPParticleSystem((Activity)this.view.container.getContext(), ((Integer)WeatherParticleView.styleIcons.get(this.weather.getParticleStyle())).intValue(), this.view.container, (String)WeatherParticleView.styleFiles.get(this.weather.getParticleStyle()));
		// Emits from the top-right corner of the container.
		this.view.particleSystem.setEmitPosition(this.view.container.getWidth(), 0);
		this.view.particleSystem.start();
	}
}
