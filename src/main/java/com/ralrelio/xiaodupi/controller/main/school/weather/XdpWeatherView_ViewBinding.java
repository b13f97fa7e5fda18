/*
 * Connects each annotated field of XdpWeatherView to its child view and routes clicks on the board
 * and the figure image to clickWeatherBoard and clickXdp. ButterKnife.bind(this) in the view's
 * constructor finds this class by name and builds it with the view as both target and source.
 * Every lookup is required, so a layout missing any id throws during construction. unbind can run
 * once; it nulls the view's fields and detaches both listeners.
 */
package com.ralrelio.xiaodupi.controller.main.school.weather;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.component.base.widget.textView.MagicTextView;
import com.ralrelio.component.base.widget.textView.XDPTextView;

public class XdpWeatherView_ViewBinding implements Unbinder {
    /**
     * Null after unbind, and that null is what makes a second unbind throw.
     */
    private XdpWeatherView target;

    private View xdpWeatherLayoutView;
    private View xdpImgView;

    public XdpWeatherView_ViewBinding(final XdpWeatherView target, View source) {
        this.target = target;

        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
        target.temperatureText = Utils.findRequiredViewAsType(source, R.id.temperature_text, "field 'temperatureText'", MagicTextView.class);
        target.cityText = Utils.findRequiredViewAsType(source, R.id.city_text, "field 'cityText'", MagicTextView.class);
        target.weatherText = Utils.findRequiredViewAsType(source, R.id.weather_text, "field 'weatherText'", MagicTextView.class);
        target.dateText = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'dateText'", MagicTextView.class);
        // One lookup serves both the field and the click handler; the cast is done separately so
        // the untyped reference can be kept for clearing the listener.
        xdpWeatherLayoutView = Utils.findRequiredView(source, R.id.xdp_weather_layout, "field 'xdpWeatherLayout' and method 'clickWeatherBoard'");
        target.xdpWeatherLayout = Utils.castView(xdpWeatherLayoutView, R.id.xdp_weather_layout, "field 'xdpWeatherLayout'", RelativeLayout.class);
        // Debouncing listeners collapse rapid repeated taps into one call.
        xdpWeatherLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickWeatherBoard();
            }
        });
        target.xdpWords = Utils.findRequiredViewAsType(source, R.id.xdp_words, "field 'xdpWords'", XDPTextView.class);
        target.ivTipArrow = Utils.findRequiredViewAsType(source, R.id.iv_tip_arrow, "field 'ivTipArrow'", ImageView.class);
        // The figure image has a click handler but no field, so its reference is kept here only to
        // clear the listener on unbind.
        xdpImgView = Utils.findRequiredView(source, R.id.xdp_img, "method 'clickXdp'");
        xdpImgView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickXdp();
            }
        });
    }

    @Override
    public void unbind() {
        XdpWeatherView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivBg = null;
        target.temperatureText = null;
        target.cityText = null;
        target.weatherText = null;
        target.dateText = null;
        target.xdpWeatherLayout = null;
        target.xdpWords = null;
        target.ivTipArrow = null;

        // Removing the listeners stops the views from holding the target through the anonymous
        // classes.
        xdpWeatherLayoutView.setOnClickListener(null);
        xdpWeatherLayoutView = null;
        xdpImgView.setOnClickListener(null);
        xdpImgView = null;
    }
}
