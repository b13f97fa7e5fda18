/*
 * Weather strip for the chat screen that shows the forecast text and max/min temperature for the
 * user's chosen city and, when a root container is set, drives a particle effect over it.
 * refreshWeather reads the city and code from per-user preferences. It then either asks
 * WeatherManager for fresh data or rebuilds the cached JSON. Fetched data arrives through
 * onWeatherLoaded, and both paths end in setWeather. The view adds itself as a WeatherManager
 * listener at construction and removes itself in onActivityDestroy.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.model.user.User;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.SampleApplicationLike;
import com.ralrelio.xiaodupi.model.weather.Weather;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

import unnamed.ActivityObserverRegistry;
import unnamed.DateFormatter;
import unnamed.DestroyObserver;
import unnamed.MemoryUtil;
import unnamed.PreferenceUtils;
import unnamed.R;
import unnamed.ScreenUtils;
import unnamed.UserManager;
import unnamed.WeatherListener;
import unnamed.WeatherManager;
import unnamed.WeatherParticleView;
import unnamed.CustomWeatherParticleDownloadCallback;
import unnamed.StartBuiltInWeatherParticlesRunnable;
import unnamed.RequestManager;

public class ChatWeatherView extends RelativeLayout implements DestroyObserver, WeatherListener {
    @BindView(2131494877)
    RelativeLayout weatherDetailTv;
    @BindView(2131495557)
    XDPTextView temperatureTv;
    @BindView(2131495585)
    XDPTextView weatherTv;
    /**
     * Set through setRootView; particles are attached only while this is non-null, so it must be
     * set before weather arrives for the effect to appear.
     */
    private ViewGroup rootView;
    /**
     * Created lazily on the first setWeather that reaches the particle branch, then reused on
     * later calls.
     */
    private WeatherParticleView particleView;

    public ChatWeatherView(Context context) {
        this(context, null);
    }

    public ChatWeatherView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ChatWeatherView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflating with attachToRoot true makes this view the parent, so ButterKnife.bind(this)
        // finds the bound views among its children.
        LayoutInflater.from(getContext()).inflate(R.layout.view_chat_weather, this, true);
        ButterKnife.bind(this);
        // Registering as a DestroyObserver pairs with onActivityDestroy, which removes the
        // listener added on the next line.
        ActivityObserverRegistry.getInstance().registerObserver(getContext(), this);
        WeatherManager.getInstance().addListener(this);

        temperatureTv.setTypeface(Typeface.DEFAULT);
    }

    /**
     * Chooses between network and cache by calendar day. If the stored update time is not the same
     * day as now (shifted by PreferenceTimeDiff), it fetches; otherwise it parses the cached
     * WeatherDate JSON. With the placeholder city or an empty city code, the detail block is
     * hidden and nothing loads.
     */
    public final void refreshWeather() {
        User user = UserManager.INSTANCE.getUser(getContext());
        String mMyCity = PreferenceUtils.get(getContext(), "MyCity" + user.userId, "未选择");
        String cityCode = PreferenceUtils.get(getContext(), "cityCode" + user.userId, "");
        // The default of 0 is the epoch, which is never the same day as now, so a first run with
        // no stored time always fetches.
        long updateWeatherTime = PreferenceUtils.get(getContext(), "UpdateWeatherTime", 0L);
        // The offset is stored in seconds and turned into milliseconds: a stored 30 adds 30000 ms
        // to the local clock before the day comparison.
        long prefTimeDiff = PreferenceUtils.get(getContext(), "PreferenceTimeDiff", 0L) * 1000;
        long currentTime = System.currentTimeMillis();
        long nowTime = currentTime + prefTimeDiff;
        Date lastUpdateDate = new Date(updateWeatherTime);
        Date currentDate = new Date(nowTime);
        // The city default is the placeholder returned when nothing is stored, so matching it
        // means no city has been picked.
        if (!mMyCity.equals("未选择") && !"".equals(cityCode)) {
            if (!DateFormatter.isSameDay(lastUpdateDate, currentDate)) {
                Map<String, String> params = new HashMap();
                params.put("info_id", cityCode);
                // Nothing is displayed here; the view relies on its WeatherManager listener
                // callback, onWeatherLoaded, to receive the result.
                WeatherManager.getInstance().fetchWeather(new RequestManager(getContext()), params);
            } else {
                String weatherJsonStr = PreferenceUtils.get(getContext(), "WeatherDate", "");
                try {
                    JSONObject jsonObject = new JSONObject(weatherJsonStr);
                    Weather weather = new Weather(getContext(), jsonObject);
                    this.setWeather(weather);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // The block is shown even when the cache parse failed, in which case it keeps whatever
            // text it had before.
            this.weatherDetailTv.setVisibility(View.VISIBLE);
        } else {
            this.weatherDetailTv.setVisibility(View.GONE);
        }

    }

    /**
     * Always updates the text. The particle effect also needs a root view and
     * ScreenUtils.shouldSkipParticles returning false. Custom styles download their XML config
     * with xUtils and hand off to CustomWeatherParticleDownloadCallback. Other styles start
     * built-in particles only when MemoryUtil reports more than 600 available.
     */
    private void setWeather(Weather weather) {
        this.weatherTv.setText(weather.getWeather());
        // For example, a max of 28 and a min of 19 give "28°/19°".
        this.temperatureTv.setText(weather.getMaxTmp() + "°/" + weather.getMinTmp() + "°");
        if(null!=this.rootView&&!ScreenUtils.shouldSkipParticles(getContext())) {
            if (this.particleView == null) {
                this.particleView = new WeatherParticleView(getContext());
            }

            WeatherParticleView particleView = this.particleView;
            // The container is reassigned on each call, so a root view changed through setRootView
            // is picked up the next time weather is set.
            particleView.container = this.rootView;
            String filesDir = "/data/data/" + SampleApplicationLike.getAppContext().getPackageName() + "/files";
            if (weather.getParticleStyle().equals(Weather.ParticleStyle.CUSTOM)) {
                // download the custom particle config into the files directory before showing it
                File xmlFile = new File(filesDir, weather.getparticleType() + ".xml");
                File pngFile = new File(filesDir, weather.getparticleType() + ".png");
                File baseDir = new File(filesDir);
                // Both file names come from the weather's particle type. If either resolves
                // outside the files directory, for example through .. segments, the particle step
                // is skipped entirely.
                if (!isInsideDir(baseDir, xmlFile) || !isInsideDir(baseDir, pngFile)) {
                    return;
                }
                RequestParams requestParams = new RequestParams(weather.getparticleXml());
                requestParams.setAutoRename(true);
                requestParams.setSaveFilePath(xmlFile.getAbsolutePath());
                x.http().get(requestParams, new CustomWeatherParticleDownloadCallback(particleView, weather, pngFile, xmlFile));
            } else if (MemoryUtil.getAvailableMemory() > 600L && particleView.container != null) {
                // Posted to the container's message queue, so the built-in particles start later
                // on the UI thread rather than inside this call.
                particleView.container.post(new StartBuiltInWeatherParticlesRunnable(particleView, weather));
            }
        }
    }

    /**
     * Compares canonical paths, which resolve .. and symlinks. The trailing separator stops a
     * sibling such as files2 from matching files: /x/files/../a.xml becomes /x/a.xml, which does
     * not start with /x/files/, so the result is false. Any IOException counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public final void onWeatherLoaded(Object weatherObj) {
        this.setWeather(new Weather(getContext(), JSONObject.class.cast(weatherObj)));
    }

    /**
     * Only stores the container; it takes effect on the next setWeather.
     */
    public void setRootView(ViewGroup rootView) {
        this.rootView = rootView;
    }

    @Override
    public void onActivityDestroy() {
        WeatherManager.getInstance().removeListener(this);
    }
}
