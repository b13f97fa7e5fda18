/*
 * Shows a weather board (temperature range, city, weather text, date) beside a speech bubble that
 * holds the weather's content text, and switches between the two. setWeather fills every field and
 * keeps the Weather for later reads. Tapping the figure image swaps the bubble for the board, and
 * a delayed handler message swaps them back after five seconds. Tapping the board, or tapping the
 * figure when there is no content, opens the city list. The city comes from per-user preferences,
 * and the date comes from the device clock shifted by a stored offset.
 */
package com.ralrelio.xiaodupi.controller.main.school.weather;

import unnamed.UserManager;
import unnamed.DateFormatter;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.model.weather.Weather;
import com.ralrelio.component.base.widget.textView.MagicTextView;
import com.ralrelio.component.base.widget.textView.XDPTextView;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;

import org.cocos2dx.lib.Cocos2dxHelper;

import unnamed.DateUtils;
import unnamed.PreferenceUtils;

public class XdpWeatherView extends RelativeLayout {
    /**
     * Last value passed to setWeather, read again by clicks, by detach and by the handler; it is
     * null until the first call.
     */
    private Weather weather;

    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.temperature_text)
    MagicTextView temperatureText;
    @BindView(R.id.city_text)
    MagicTextView cityText;
    @BindView(R.id.weather_text)
    MagicTextView weatherText;
    @BindView(R.id.date_text)
    MagicTextView dateText;
    @BindView(R.id.xdp_weather_layout)
    RelativeLayout xdpWeatherLayout;
    @BindView(R.id.xdp_words)
    XDPTextView xdpWords;
    @BindView(R.id.iv_tip_arrow)
    ImageView ivTipArrow;

    public XdpWeatherView(Context context) {
        this(context, null);
    }

    public XdpWeatherView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflation must come before ButterKnife.bind, because binding looks up the child views by id
     * inside the inflated layout.
     */
    public XdpWeatherView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_xdp_weather, this, true);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Leaving the window resets the view to the bubble state, so a view reattached mid-display
        // does not come back showing the board.
        setWeatherVisibility(View.INVISIBLE);
        updateWords(View.VISIBLE, weather != null?weather.getContent():"");
    }

    public void setWeather(Weather weather) {
        this.weather = weather;
        updateDate();
        updateCityName();
        weatherText.setText(weather.getWeather());
        updateWords(View.VISIBLE, weather.getContent());
        // For a maximum of 28 and a minimum of 19 this shows 28°/19°.
        temperatureText.setText(weather.getMaxTmp() + "°/" + weather.getMinTmp() + "°");
    }

    @OnClick(R.id.xdp_img)
    void clickXdp() {
        // Only reacts while the board is hidden, so taps during the five-second display are
        // ignored.
        if (xdpWeatherLayout.getVisibility() == View.INVISIBLE) {
            if (weather != null && weather.getContent() != null) {
                updateWords(View.INVISIBLE, "");
                setWeatherVisibility(View.VISIBLE);
                // Code 1 is the only code WeatherHandler acts on; after 5000 ms it hides the board
                // and shows the bubble again.
                Message message = handler.obtainMessage();
                message.what = 1;
                handler.sendMessageDelayed(message, 1000 * 5);
            } else {
                // Without weather content, the tap opens the city list instead of showing the
                // board.
                clickWeatherBoard();
            }
        }
    }

    @OnClick(R.id.xdp_weather_layout)
    void clickWeatherBoard() {
        Intent intent = new Intent(getContext(), CityListActivity.class);
        getContext().startActivity(intent);
        // The slide animation is applied to the activity held by Cocos2dxHelper, not to
        // getContext(), and serves as the transition for the activity just started.
        Cocos2dxHelper.getActivity().overridePendingTransition(
                R.anim.in_from_right,
                R.anim.out_to_left);
    }

    public void setWeatherVisibility(int visibility) {
        xdpWeatherLayout.setVisibility(visibility);
        ivBg.setVisibility(visibility);
    }

    public void updateWords(int visibility, String words) {
        xdpWords.setVisibility(visibility);
        ivTipArrow.setVisibility(visibility);
        // Visibility is always applied, but null or empty words leave the previous text in place,
        // so such a call only shows or hides the bubble.
        if (!TextUtils.isEmpty(words)) {
            xdpWords.setText(words);
        }
    }

    // 城市
    public void updateCityName() {
        String userId = UserManager.INSTANCE.getUserId(getContext());
        String districtCity = PreferenceUtils.get(getContext(), "Districy" + userId, "");
        String myCity = PreferenceUtils.get(getContext(), "MyCity" + userId, "");
        // A non-empty district wins over the stored city; both keys end with the user id, so each
        // user keeps separate values, and with neither set the label is empty.
        String cityName = (districtCity.length() > 0) ? districtCity : myCity;
        cityText.setText(cityName);
    }

    // 日期
    public void updateDate() {
        long timeDiff = PreferenceUtils.get(getContext(), "PreferenceTimeDiff", 0L);
        // The stored difference is in seconds: a value of 30 moves the shown time 30000 ms ahead
        // of the device clock, and the default 0 keeps device time.
        long serverTimeInMillis = 1000 * timeDiff + System.currentTimeMillis();
        Date currentTime = new Date(serverTimeInMillis);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentTime);
        String date = DateFormatter.format(currentTime) + "  " + DateFormatter.getWeekday(calendar);
        dateText.setText(date);
    }

    Handler handler = new WeatherHandler(this);

    /**
     * Static, with a weak reference, so a pending delayed message does not keep a detached view
     * alive; if the view has been collected, the message is dropped.
     */
    static class WeatherHandler extends Handler {
        private WeakReference<XdpWeatherView> viewRef;

        WeatherHandler(XdpWeatherView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    XdpWeatherView view = viewRef.get();
                    if (view == null) {
                        break;
                    }
                    view.setWeatherVisibility(View.INVISIBLE);
                    String words = view.weather != null ? view.weather.getContent() : "";
                    view.updateWords(View.VISIBLE, words);
                    break;
            }
        }
    }
}
