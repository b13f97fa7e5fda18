/*
 * Screen for searching cities and picking one for weather. Typing toggles a clear icon, and the
 * search key posts the trimmed-checked query to xdpWeather/searchCity. The returned city_list
 * refills the shared cities list that SearchCityAdapter renders. Tapping a row asks for
 * confirmation, saves the city under per-user preference keys and asks WeatherManager to fetch its
 * weather. The activity registers as a WeatherListener in onCreate and removes itself in
 * onDestroy, and it finishes when onWeatherLoaded fires.
 */
package com.ralrelio.xiaodupi.controller.main.school.weather;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.model.user.User;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.model.weather.City;
import com.ralrelio.xiaodupi.view.dialog.BaseTipsDialog;
import com.ralrelio.xiaodupi.view.dialog.ChestSaveDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BackActivity;
import unnamed.RequestManager;
import unnamed.PreferenceUtils;
import unnamed.R;
import unnamed.ToastUtils;
import unnamed.UserManager;
import unnamed.WeatherListener;
import unnamed.WeatherManager;

public class CitySearchActivity extends BackActivity implements TextWatcher, TextView.OnEditorActionListener, WeatherListener {

    @BindView(R.id.edit_text_search)
    EditText editTextSearch;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.title_img)
    ImageView titleImg;
    @BindView(R.id.cancle_search)
    ImageView cancleSearch;

    /**
     * Created lazily on the first search response, then reused for later searches.
     */
    SearchCityAdapter adapter;
    /**
     * Shared list: search responses clear and refill it, and the adapter reads rows and the
     * last-row position from it.
     */
    List<City> cities = new ArrayList<>();
    /**
     * Supplies the userId suffix for the preference keys written when a city is confirmed.
     */
    private User user;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_city_search);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        user = UserManager.INSTANCE.getUser(this);

        titleImg.setBackgroundResource(R.drawable.school_search_city_title);
        editTextSearch.setOnEditorActionListener(this);
        editTextSearch.addTextChangedListener(this);
        editTextSearch.requestFocus();

        // Must stay paired with removeListener in onDestroy, because WeatherManager is a singleton
        // that would otherwise keep calling a destroyed activity.
        WeatherManager.getInstance().addListener(this);
    }

    public final class SearchCityAdapter extends BaseAdapter {

        /**
         * Per-row holder bound by ButterKnife in getView and stored as the row view's tag for
         * reuse.
         */
        public class CityViewHolder {
            @BindView(R.id.city_name)
            XDPTextView cityName;
            @BindView(R.id.split_line)
            View splitLine;

            @OnClick(R.id.city_name)
            void clickCity() {
                final BaseTipsDialog dialog = new BaseTipsDialog(CitySearchActivity.this, R.style.DialogTheme);
                dialog.show();
                // The City was attached as the text view's tag in getView, so this is always the
                // row's current data even after recycling.
                final City city = (City) cityName.getTag();
                // Prefers the district name when it is non-empty and otherwise falls back to the
                // city name in the confirmation message.
                if (city.getDistrict().length() > 0) {
                    dialog.setEmojiMessage(R.drawable.dialog_emoji_magic, "确定选择" + city.getDistrict() + "的天气吗？");
                } else {
                    dialog.setEmojiMessage(R.drawable.dialog_emoji_magic, "确定选择" + city.getCity() + "的天气吗？");
                }
                dialog.setButtons(2, "取消" , "确定");
                dialog.listener = new BaseTipsDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(String buttonName) {
                        // Only the right-hand button, labelled as the confirm action, saves and
                        // fetches, while the left one just closes the dialog.
                        if (buttonName.equals("rightButton")) {
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("info_id", city.getAreaId());

                            // Keys are suffixed with the user id, so a user with id 42 gets
                            // "cityCode42", which keeps selections of different accounts apart.
                            PreferenceUtils.put(getApplicationContext(), "cityCode" + user.userId, (Object) city.getAreaId());
                            PreferenceUtils.put(getApplicationContext(), "Districy" + user.userId, (Object) city.getDistrict());
                            PreferenceUtils.put(getApplicationContext(), "MyCity" + user.userId, (Object) city.getCity());

                            // Completion arrives through onWeatherLoaded on this activity, which
                            // closes the screen.
                            WeatherManager.getInstance().fetchWeather(networkHelper, map);
                        }
                    }
                };
            }
        }

        @Override
        public int getCount() {
            // Row count follows the shared cities list directly, so notifyDataSetChanged after a
            // refill is enough to update the list.
            return cities.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            City city = cities.get(position);
            SearchCityAdapter.CityViewHolder holder;
            // A null convertView means there is no recycled row, so the row is inflated, bound and
            // tagged with its holder; otherwise the holder stored in the tag is reused.
            if (convertView == null) {
                holder = new SearchCityAdapter.CityViewHolder();
                convertView = LayoutInflater.from(CitySearchActivity.this).inflate(R.layout.list_item_city_search, parent, false);
                ButterKnife.bind(holder, convertView);
                convertView.setTag(holder);
            } else {
                holder = (SearchCityAdapter.CityViewHolder) convertView.getTag();
            }

            // The City is attached here so clickCity can read it back from the clicked view.
            holder.cityName.setTag(city);
            holder.cityName.setText(city.getCityTotalName().toString());

            // The divider is hidden only under the last row; with 3 cities, position 2 hides it
            // and positions 0 and 1 show it. INVISIBLE keeps the row height unchanged.
            if (position == cities.size() - 1) {
                holder.splitLine.setVisibility(View.INVISIBLE);
            } else {
                holder.splitLine.setVisibility(View.VISIBLE);
            }

            return convertView;
        }

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Handles both the IME search action and a hardware Enter key; event is null for plain IME
        // actions, hence the null check.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // Blank or whitespace-only input shows a toast and returns true, so the key is
            // consumed without a request.
            if (TextUtils.isEmpty(v.getText().toString().trim())) {
                ToastUtils.INSTANCE.show("没输入城市要咋搜嘛0.0");
                return true;
            }

            Map<String, String> map = new HashMap<String, String>();
            // The untrimmed text is sent, since the trim above only guards against blank input.
            map.put("name", v.getText().toString());

            postHTTPData("xdpWeather/searchCity", map, JSONObject.class, true, true, new RequestManager.DataCallback() {
                @Override
                public void onData(Object result) {
                    // Clearing first means an empty result leaves no stale rows from the previous
                    // search.
                    cities.clear();
                    JSONObject object = (JSONObject) result;
                    JSONArray array = object.optJSONArray("city_list");
                    // When the response has no entries, the list is hidden and a dialog shows the
                    // no-city string instead.
                    if (array.length() > 0) {
                        listView.setVisibility(View.VISIBLE);
                        for (int i = 0; i < array.length(); i++) {
                            City city = new City(CitySearchActivity.this, array.optJSONObject(i));
                            cities.add(city);
                        }
                    } else {
                        listView.setVisibility(View.INVISIBLE);
                        ChestSaveDialog chestDialog = new ChestSaveDialog(CitySearchActivity.this, R.style.DialogThemeTransparent);
                        chestDialog.setCanceledOnTouchOutside(true);
                        chestDialog.show();
                        chestDialog.setMessage(getString(R.string.dialog_city_no));
                    }
                    // Checking the ListView's adapter rather than the field ensures the adapter is
                    // attached exactly once, after which only notifyDataSetChanged is needed.
                    if (listView.getAdapter() == null) {
                        adapter = new SearchCityAdapter();
                        listView.setAdapter(adapter);
                    }

                    adapter.notifyDataSetChanged();
                }
            });

            // Returning true consumes the search action so the keyboard does not handle it
            // further.
            return true;
        }
        return false;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * The clear icon is shown whenever there is at least one character and hidden for empty text.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            cancleSearch.setVisibility(View.VISIBLE);
        } else {
            cancleSearch.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick(R.id.cancle_search)
    void cancleSearch() {
        // Setting empty text also fires onTextChanged, which hides the clear icon.
        editTextSearch.setText("");
        listView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onWeatherLoaded(Object weather) {
        // Reached after a confirmed selection's fetchWeather completes, so a successful pick
        // closes the search screen and shows a success toast.
        finish();
        ToastUtils.INSTANCE.show(getString(R.string.dialog_goto_cicy_success));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WeatherManager.getInstance().removeListener(this);
    }
}
