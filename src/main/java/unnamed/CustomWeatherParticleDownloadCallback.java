/*
 * Handles the end of a first download for a weather's particle effect and then chains a second
 * download of the weather's particle URL. When the second request succeeds and memory allows, it
 * replaces the view's particle system with one built from both files and starts it. Cancel, error
 * and finish of either request are only logged, so a failure leaves the current effect as it was.
 * All changes to the view's shared container and particleSystem fields happen inside a Runnable
 * posted to the container.
 */
package unnamed;

import android.app.Activity;

import com.ralrelio.xiaodupi.model.weather.Weather;
import com.ralrelio.xiaodupi.utils.DPParticleSystem;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public final class CustomWeatherParticleDownloadCallback
		implements Callback.CommonCallback<File>
{
	final WeatherParticleView view;
	final Weather weather;
	/**
	 * The path where the second request saves its file.
	 */
	final File downloadFile;
	final File styleFile;
	
	public CustomWeatherParticleDownloadCallback(WeatherParticleView view, Weather weather, File downloadFile, File styleFile)
	{
		this.view = view;
		this.weather = weather;
		this.downloadFile = downloadFile;
		this.styleFile = styleFile;
	}
	
	@Override
	public final void onCancelled(Callback.CancelledException exception)
	{
		// Only logged. A first download that ends here never triggers the particle request.
		AppLogger.log("onCancelled");
	}
	
	@Override
	public final void onError(Throwable throwable, boolean isOnCallback)
	{
		AppLogger.log("onError");
	}
	
	@Override
	public final void onFinished()
	{
		AppLogger.log("onFinished");
	}
	
	@Override
	public final void onSuccess(final File file)
	{
		// The particle file is requested only after the first download succeeds; auto-rename keeps
		// the file name from the server.
		RequestParams params = new RequestParams(this.weather.getparticleUrl());
		params.setAutoRename(true);
		// With auto-rename the saved name can differ from this path, which is why the particle
		// system gets the File passed to onSuccess and not downloadFile.
		params.setSaveFilePath(this.downloadFile.getAbsolutePath());
		org.xutils.x.http().get(params, new Callback.CommonCallback<File>()
		{
			@Override
			public final void onCancelled(Callback.CancelledException exception)
			{
				AppLogger.log("onCancelled");
			}
			
			@Override
			public final void onError(Throwable throwable, boolean isOnCallback)
			{
				AppLogger.log("onError");
			}
			
			@Override
			public final void onFinished()
			{
				AppLogger.log("onFinished");
			}
			
			@Override
			public final void onSuccess(final File downloaded)
			{
				// Effects are skipped when available memory is 600 or less, in MemoryUtil's units.
				if (MemoryUtil.getAvailableMemory() > 600L) {
					if (view.container != null) {
						// Posting moves creation onto the UI thread, which the view work requires.
						view.container.post(new Runnable()
						{
							@Override
							public final void run()
							{
								// Checked again because the activity may be destroyed between post
								// and run.
								if (view.container != null) {
									try
									{
										// The old system is released first so that two emitters
										// never run in the same container.
										if (view.particleSystem != null) {
											view.particleSystem.release();
										}
										// file is the result of the first download and downloaded
										// the result of the second. Both are handed to the
										// particle system.
										File particleFile = new File(file.getAbsolutePath());
										// The container's context must be an Activity or this cast
										// throws, which is caught below.
										view.particleSystem = new DPParticleSystem((Activity)view.container.getContext(), downloaded.getAbsolutePath(), view.container, particleFile);
										// Emits from the top-right corner, with x equal to the
										// container width and y 0.
										view.particleSystem.setEmitPosition(view.container.getWidth(), 0);
										view.particleSystem.start();
									}
									catch (Exception e)
									{
										e.printStackTrace();
									}
								}
							}
						});
					}
				}
			}
		});
	}
}
