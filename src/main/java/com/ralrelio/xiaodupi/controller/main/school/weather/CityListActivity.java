/*
 * Lets the user pick a weather city from a fixed grid of hot cities or open a search screen. A
 * static city list feeds the grid adapter. On start, the city whose id matches the user's stored
 * cityCode preference is marked checked, and the stored names fill the current-city text.
 * Confirming a tap in the dialog moves the check mark, saves the city under keys suffixed with the
 * user id, requests its weather and posts a WeatherCityChangeEvent. The activity listens to
 * WeatherManager from onCreate to onDestroy and closes with a toast when weather loads.
 */
package com.ralrelio.xiaodupi.controller.main.school.weather;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.model.user.User;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.model.event.WeatherCityChangeEvent;
import com.ralrelio.xiaodupi.model.weather.LocalCity;
import com.ralrelio.xiaodupi.view.dialog.BaseTipsDialog;
import com.ralrelio.xiaodupi.view.widget.CustomGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.R;
import unnamed.BackActivity;
import de.greenrobot.event.EventBus;
import unnamed.PreferenceUtils;
import unnamed.ToastUtils;
import unnamed.UserManager;
import unnamed.WeatherListener;
import unnamed.WeatherManager;

public class CityListActivity extends BackActivity implements WeatherListener {
    /**
     * Filled once by the static block and shared by every instance, so the isChecked and position
     * values set on its entries carry over between openings of the screen.
     */
    private static ArrayList<LocalCity> cities = new ArrayList<>();
    /**
     * Static, so if no stored code matches in onCreate it keeps the city from an earlier instance.
     */
    private static LocalCity selectedCity;
    @BindView(R.id.current_city_text)
    XDPTextView currentCityText;
    @BindView(R.id.hot_city_view)
    CustomGridView hotCityView;
    @BindView(R.id.title_img)
    ImageView titleImg;
    /**
     * Its userId suffixes every preference key read and written here; onCreate dereferences it, so
     * a user must be available.
     */
    private User user;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_city_list);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        this.titleImg.setBackgroundResource(R.drawable.school_city_title);
        MyCityAdapter myCityAdapter = new MyCityAdapter(this);
        this.hotCityView.setAdapter(myCityAdapter);
        // Paired with removeListener in onDestroy; while registered, any weather load reported to
        // listeners closes this screen.
        WeatherManager.getInstance().addListener(this);

        user = UserManager.INSTANCE.getUser(this);
        // The three keys default to "", which lets the length checks below treat an unset value as
        // empty.
        String value = PreferenceUtils.get(this.getApplicationContext(), "MyCity" + user.userId, "");
        String qq = PreferenceUtils.get(this.getApplicationContext(), "Districy" + user.userId, "");
        String qqq = PreferenceUtils.get(this.getApplicationContext(), "cityCode" + user.userId, "");
        // Unmatched cities are unchecked too, which clears a check left by an earlier instance of
        // this screen.
        for (LocalCity localCity : cities) {
            if (qqq.equals(localCity.cityId)) {
                localCity.isChecked = true;
                selectedCity = localCity;
            } else {
                localCity.isChecked = false;
            }
        }

        // The four branches cover every empty and non-empty pair. For example, a district "A" and
        // a city "B" show "A，B" joined by a full-width comma, and only "A" shows "A".
        if (value.length() == 0 && qq.length() == 0) {
            this.currentCityText.setText("未选择");
        } else if (qq.length() > 0 && value.length() > 0) {
            currentCityText.setText(qq + "，" + value);
        } else if (qq.length() > 0 && value.length() == 0) {
            this.currentCityText.setText(qq);
        } else if (qq.length() == 0 && value.length() > 0) {
            this.currentCityText.setText(value);
        }

    }

    @OnClick({R.id.tv_search})
    void searchCity() {
        Intent intent = new Intent(this, CitySearchActivity.class);
        startActivity(intent);
    }

    @Override
    public final void onWeatherLoaded(Object model) {
        this.finish();
        ToastUtils.INSTANCE.show(this.getString(R.string.dialog_goto_cicy_success));
    }

    static {
        // Builds the fifteen hot cities in display order. Each cityId is what gets stored as
        // cityCode and sent as info_id, and cityLogo is a drawable resource shown as the cell
        // image.
        LocalCity localCity = new LocalCity();
        localCity.cityId = "CN101010100";
        localCity.cityLogo = R.drawable.school_city_beijing;
        localCity.cityName = "北京";
        cities.add(localCity);

        LocalCity city2 = new LocalCity();
        city2.cityId = "CN101020100";
        city2.cityLogo = R.drawable.school_city_shanghai;
        city2.cityName = "上海";
        cities.add(city2);

        LocalCity city3 = new LocalCity();
        city3.cityId = "CN101320101";
        city3.cityLogo = R.drawable.school_city_hongkong;
        city3.cityName = "香港";
        cities.add(city3);

        LocalCity city4 = new LocalCity();
        city4.cityId = "CN101340101";
        city4.cityLogo = R.drawable.school_city_taipei;
        city4.cityName = "台北";
        cities.add(city4);

        LocalCity city5 = new LocalCity();
        city5.cityId = "JP1850147";
        city5.cityLogo = R.drawable.school_city_tokyo;
        city5.cityName = "东京";
        cities.add(city5);

        LocalCity city6 = new LocalCity();
        city6.cityId = "US3290117";
        city6.cityLogo = R.drawable.school_city_newyork;
        city6.cityName = "纽约";
        cities.add(city6);

        LocalCity city7 = new LocalCity();
        city7.cityId = "GB2643741";
        city7.cityLogo = R.drawable.school_city_london;
        city7.cityName = "伦敦";
        cities.add(city7);

        LocalCity city8 = new LocalCity();
        city8.cityId = "FR2988507";
        city8.cityLogo = R.drawable.school_city_paris;
        city8.cityName = "巴黎";
        cities.add(city8);

        LocalCity city9 = new LocalCity();
        city9.cityId = "CZ3067696";
        city9.cityLogo = R.drawable.school_city_bragg;
        city9.cityName = "布拉格";
        cities.add(city9);

        LocalCity city10 = new LocalCity();
        city10.cityId = "IT3164603";
        city10.cityLogo = R.drawable.school_city_venice;
        city10.cityName = "威尼斯";
        cities.add(city10);

        LocalCity city11 = new LocalCity();
        city11.cityId = "BR3451190";
        city11.cityLogo = R.drawable.school_city_rio;
        city11.cityName = "里约热内卢";
        cities.add(city11);

        LocalCity city12 = new LocalCity();
        city12.cityId = "MV1282027";
        city12.cityLogo = R.drawable.school_city_maldives;
        city12.cityName = "马尔代夫";
        cities.add(city12);

        LocalCity city13 = new LocalCity();
        city13.cityId = "SG1880252";
        city13.cityLogo = R.drawable.school_city_singapore;
        city13.cityName = "新加坡";
        cities.add(city13);

        LocalCity city14 = new LocalCity();
        city14.cityId = "AE292223";
        city14.cityLogo = R.drawable.school_city_dubai;
        city14.cityName = "迪拜";
        cities.add(city14);

        LocalCity city15 = new LocalCity();
        city15.cityId = "TR745044";
        city15.cityLogo = R.drawable.school_city_istanbul;
        city15.cityName = "伊斯坦布尔";
        cities.add(city15);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the manager stops calling back into a finished activity.
        WeatherManager.getInstance().removeListener(this);
    }

    /**
     * An inner class, so its holders can reach the activity's fields and start its dialog.
     */
    public final class MyCityAdapter extends BaseAdapter {
        private Context context;

        public MyCityAdapter(Context context) {
            this.context = context;
        }

        @Override
        public final int getCount() {
            return CityListActivity.cities.size();
        }

        @Override
        public final Object getItem(int position) {
            return cities.get(position);
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            MyViewHolder holder;

            if (cities.size() > 0) {
                if (convertView == null) {
                    holder = new MyViewHolder();
                    convertView = LayoutInflater.from(this.context).inflate(R.layout.view_city_item, parent, false);
                    ButterKnife.bind(holder, convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (MyViewHolder) convertView.getTag();
                }

                LocalCity city = cities.get(position);
                // Remembers the grid position so the confirm handler can later find this city's
                // cell and clear its check mark.
                city.position = position;
                // The logo's tag carries the city bound at the moment, so clickCity reads the
                // right city even in a recycled row.
                holder.cityLogo.setTag(city);
                holder.cityLogo.setImageResource(city.cityLogo);
                if (city.isChecked) {
                    holder.cityChecked.setVisibility(View.VISIBLE);
                } else {
                    holder.cityChecked.setVisibility(View.INVISIBLE);
                }
            }

            return convertView;
        }

        public class MyViewHolder {
            @BindView(R.id.city_logo)
            ImageView cityLogo;
            @BindView(R.id.city_checked)
            ImageView cityChecked;

            @OnClick({R.id.city_logo})
            void clickCity() {
                BaseTipsDialog dialog = new BaseTipsDialog(CityListActivity.this, R.style.DialogTheme);
                dialog.show();
                LocalCity localCity = (LocalCity) cityLogo.getTag();
                dialog.setEmojiMessage(R.drawable.dialog_emoji_magic, "确定选择" + localCity.cityName + "的天气吗？");
                dialog.setButtons(2, "取消", "确定");
                dialog.listener = new BaseTipsDialog.ButtonClickListener() {
                    @Override
                    public final void onButtonClick(String type) {
                        // Only the "rightButton" choice changes anything; any other button type
                        // leaves the selection as it is.
                        if (type.equals("rightButton")) {
                            // Clear the check mark of the previously selected city if its cell is on screen
                            if (selectedCity != null && (selectedCity.position >= hotCityView.getFirstVisiblePosition() && selectedCity.position < hotCityView.getFirstVisiblePosition() + hotCityView.getChildCount())) {
                                // Maps the adapter position to a child index: with first visible
                                // position 0 and the selected city at position 3, child 3 is used.
                                ImageView v1 = (ImageView) hotCityView.getChildAt(selectedCity.position - hotCityView.getFirstVisiblePosition()).findViewById(R.id.city_checked);
                                v1.setVisibility(View.INVISIBLE);
                                selectedCity.isChecked = false;
                            }
                            selectedCity = (LocalCity) cityLogo.getTag();
                            // The new check mark is shown directly on this row's view rather than
                            // through the adapter.
                            cityChecked.setVisibility(View.VISIBLE);
                            // Written under the same user-suffixed keys that onCreate reads, with
                            // the city name stored under both name keys.
                            PreferenceUtils.put(context, "cityCode" + user.userId, selectedCity.cityId);
                            PreferenceUtils.put(context, "MyCity" + user.userId, selectedCity.cityName);
                            PreferenceUtils.put(context, "Districy" + user.userId, selectedCity.cityName);
                            Map<String, String> params = new HashMap<>();
                            params.put("info_id", selectedCity.cityId);
                            WeatherManager.getInstance().fetchWeather(networkHelper, params);
                            // Posted right after the request is sent, before any weather result
                            // arrives.
                            EventBus.getDefault().post(new WeatherCityChangeEvent());
                        }
                    }
                };
            }
        }
    }
}
