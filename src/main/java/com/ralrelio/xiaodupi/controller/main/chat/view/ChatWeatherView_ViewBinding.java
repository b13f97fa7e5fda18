/*
 * Assigns the three weather views of ChatWeatherView from the inflated layout and nulls them again
 * on unbind. It binds no click handlers. A second unbind throws because the first one clears the
 * target reference.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.R;

public class ChatWeatherView_ViewBinding implements Unbinder {
  private ChatWeatherView target;

  public ChatWeatherView_ViewBinding(ChatWeatherView target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has a different type, so a layout missing
    // any of the three fails at bind time.
    target.weatherDetailTv = Utils.findRequiredViewAsType(source, R.id.rl_weather_detail_weather_chat, "field 'weatherDetailTv'", RelativeLayout.class);
    target.temperatureTv = Utils.findRequiredViewAsType(source, R.id.tv_temperature_weather_chat, "field 'temperatureTv'", XDPTextView.class);
    target.weatherTv = Utils.findRequiredViewAsType(source, R.id.tv_weather_weather_chat, "field 'weatherTv'", XDPTextView.class);
  }

  @Override
  public void unbind() {
    ChatWeatherView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.weatherDetailTv = null;
    target.temperatureTv = null;
    target.weatherTv = null;
  }
}
