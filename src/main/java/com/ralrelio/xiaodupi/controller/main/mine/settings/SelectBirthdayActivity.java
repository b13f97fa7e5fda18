/*
 * Lets the user pick a birthday in Gregorian or lunar form and save it, under a change limit
 * reported by the server. Creation asks getUpdateBirthdayTimes for the limit, which gates the save
 * button, and seeds the picker from the stored user birthday, bounded from 1900 to today. The
 * radio group switches the picker's mode, and each date change updates the constellation label.
 * Saving compares the picked date and mode with the stored user: if both match it only returns to
 * TabActivity, otherwise it posts updateUserBirthday, writes the new values into the stored user,
 * posts UserInfoChangeEvent and opens TabActivity.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings;
import android.view.View;
import unnamed.ToastUtils;

import android.support.v4.content.ContextCompat;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.user.User;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.main.TabActivity;
import com.ralrelio.xiaodupi.model.event.UserInfoChangeEvent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONObject;

import unnamed.R;
import unnamed.BackActivity;
import unnamed.DateFormatter;
import unnamed.ErrorToaster;
import unnamed.RequestManager;
import unnamed.LunarDatePicker;
import unnamed.ConfirmDialog;
import unnamed.UserManager;
import de.greenrobot.event.EventBus;

public class SelectBirthdayActivity extends BackActivity implements RadioGroup.OnCheckedChangeListener, LunarDatePicker.OnDateChangedListener {
    /**
     * Null until the getUpdateBirthdayTimes reply arrives; onViewClicked reads it, so the save
     * button must stay unclickable until then.
     */
    BirthdayLimit birthdayLimit;
    @BindView(2131493055)
    ScaleButton btnChange;
    @BindView(2131495305)
    XDPTextView changeCountTV;
    private final String defaultBirthday = "2000-01-01";
    private LunarDatePicker picker;
    @BindView(2131494666)
    RadioGroup rgTab;
    @BindView(2131494598)
    RadioButton rbGregorian;
    @BindView(2131494600)
    RadioButton rbLunar;
    @BindView(2131495177)
    TextView textConstellation;
    @BindView(2131495225)
    ImageView titleIv;
    @BindView(2131495209)
    LinearLayout timepickerLunar;
    private User user;

    /**
     * Parses the limit reply; remainingTimes is maxTimes minus updateTimes, e.g. max_times 3 and
     * update_times 1 give 2, and it goes below 0 if update_times exceeds max_times.
     */
    final class BirthdayLimit {
        boolean isLimited;
        int maxTimes;
        int remainingTimes;
        int updateTimes;

        BirthdayLimit(JSONObject json) {
            // Only is_limit equal to 1 counts as limited; any other value makes the account
            // unlimited.
            this.isLimited = IModel.optInt(json, "is_limit") == 1;
            this.updateTimes = IModel.optInt(json, "update_times");
            this.maxTimes = IModel.optInt(json, "max_times");
            this.remainingTimes = this.maxTimes - this.updateTimes;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.layout_mine_birthday);
        super.onCreate(savedInstanceState);
        // Binding needs the layout set above, since it looks the views up in it.
        ButterKnife.bind(this);
        this.user = UserManager.INSTANCE.getUser(this);
        // Must follow bind: setting the click listener there makes the button clickable again, and
        // birthdayLimit is still null at this point.
        this.btnChange.setClickable(false);
        postHTTPData("xdpLogin/getUpdateBirthdayTimes", null, null, Boolean.valueOf(true), Boolean.valueOf(true), new RequestManager.DataCallback() {
            @Override
            public final void onData(Object data) {
                SelectBirthdayActivity.this.birthdayLimit = new BirthdayLimit((JSONObject) data);
                SelectBirthdayActivity.this.btnChange.setClickable(true);
                if (SelectBirthdayActivity.this.birthdayLimit.isLimited) {
                    SelectBirthdayActivity.this.changeCountTV.setVisibility(View.VISIBLE);
                    // With a remaining count of 2 the label says 2 changes are left; 0 or less
                    // shows the used-up message and disables the button.
                    if (SelectBirthdayActivity.this.birthdayLimit.remainingTimes > 0) {
                        SelectBirthdayActivity.this.changeCountTV.setText("仅有" + SelectBirthdayActivity.this.birthdayLimit.remainingTimes + "次更改机会，请谨慎填写");
                        SelectBirthdayActivity.this.btnChange.setEnabled(true);
                        return;
                    }
                    SelectBirthdayActivity.this.changeCountTV.setText("修改次数用光惹0.0");
                    SelectBirthdayActivity.this.btnChange.setEnabled(false);
                    return;
                }
                // Unlimited accounts hide the counter and can always save.
                SelectBirthdayActivity.this.changeCountTV.setVisibility(View.GONE);
                SelectBirthdayActivity.this.btnChange.setEnabled(true);
            }
        });
        String birthDay = this.user.birthday;
        this.picker = new LunarDatePicker(this.timepickerLunar, LunarDatePicker.TextSizeMode.DEFAULT_SIZE);
        this.picker.listener = this;
        // A null or empty stored birthday falls back to 2000-01-01; the value must split on '-'
        // into three numeric parts, or the parsing below throws.
        if (TextUtils.isEmpty(birthDay)) {
            birthDay = "2000-01-01";
        }
        String[] parts = birthDay.trim().split("-");
        // selectable range: from 1900 up to today
        LunarDatePicker lunarDatePicker = this.picker;
        lunarDatePicker.minYear = 1900;
        Calendar calendar = Calendar.getInstance();
        // MONTH is zero-based, hence the +1.
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        // The picker's bounds come from getDatePositions for 1900 with month and day indexes 0;
        // each returned position is shifted by +1, or for yearPosition by minYear - 1, before
        // being stored.
        HashMap<String, Object> dateMap = DateFormatter.getDatePositions("1900", 0, 0);
        lunarDatePicker = this.picker;
        lunarDatePicker.minMonth = (((Integer) dateMap.get("yearPosition")).intValue() + lunarDatePicker.minYear) - 1;
        lunarDatePicker.minDay = ((Integer) dateMap.get("monthPosition")).intValue() + 1;
        lunarDatePicker.maxYear = ((Integer) dateMap.get("dayPosition")).intValue() + 1;
        lunarDatePicker = this.picker;
        lunarDatePicker.maxMonth = currentYear;
        lunarDatePicker.maxDay = currentMonth;
        lunarDatePicker.maxDayCount = currentDay;
        // The same shift is applied to today's positions, with the 1-based month and day turned
        // back into 0-based indexes.
        dateMap = DateFormatter.getDatePositions(String.valueOf(currentYear), currentMonth - 1, currentDay - 1);
        lunarDatePicker.leapYear = (((Integer) dateMap.get("yearPosition")).intValue() + lunarDatePicker.minYear) - 1;
        lunarDatePicker.leapMonth = ((Integer) dateMap.get("monthPosition")).intValue() + 1;
        lunarDatePicker.leapDayCount = ((Integer) dateMap.get("dayPosition")).intValue() + 1;
        // For example 1995-07-20 splits into 1995, 7 and 20; parseInt drops the leading zeros.
        this.picker.setDate(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
        // Only isLunar equal to 1 starts in lunar mode; the group background drawable differs per
        // mode.
        if (this.user.isLunar == 1) {
            this.picker.setLunar(true);
            this.rbLunar.setChecked(true);
            this.rgTab.setBackground(ContextCompat.getDrawable(this, R.drawable.sz_btn_xuanze_you));
        } else {
            this.picker.setLunar(false);
            this.rbGregorian.setChecked(true);
            this.rgTab.setBackground(ContextCompat.getDrawable(this, R.drawable.sz_btn_xuanze_zuo));
        }
        this.timepickerLunar.setVisibility(View.VISIBLE);
        // Attached only after the initial setChecked above, so that call does not run
        // onCheckedChanged.
        this.rgTab.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup strTabName, int lastSelectId) {
        if (lastSelectId == R.id.rb_gregorian) {
            this.picker.setLunar(false);
            this.timepickerLunar.setVisibility(View.VISIBLE);
            this.rgTab.setBackground(ContextCompat.getDrawable(this, R.drawable.sz_btn_xuanze_zuo));
        } else if (lastSelectId == R.id.rb_lunar) {
            this.picker.setLunar(true);
            this.timepickerLunar.setVisibility(View.VISIBLE);
            this.rgTab.setBackground(ContextCompat.getDrawable(this, R.drawable.sz_btn_xuanze_you));
        }
    }

    @OnClick({2131493055})
    public void onViewClicked() {
        // Limited accounts go through a confirmation dialog before saving; unlimited ones save
        // directly.
        if (this.birthdayLimit.isLimited) {
            ConfirmDialog.showConfirmDialog(this, "确定生日填写正确吗？\n修改次数用完就不能再改啦！", new ConfirmDialog.ConfirmCallback() {
                @Override
                public final void onConfirm() {
                    SelectBirthdayActivity.this.saveBirthday();
                }
            });
        } else {
            saveBirthday();
        }
    }

    @Override
    public final void onDateChanged(String birthday) {
        // Only the month and day parts reach the constellation lookup, e.g. 2000-03-25 passes 3
        // and 25.
        String[] parts = birthday.trim().split("-");
        this.textConstellation.setText(DateFormatter.getConstellationName(Integer.parseInt(parts[1]), Integer.parseInt(parts[2])));
    }

    private void saveBirthday() {
        boolean isLunar = false;
        if (this.picker.isLunar) {
            isLunar = true;
        }
        final String date = this.picker.getDateString();
        // Dates are compared after parsing rather than as strings, so 2000-1-1 and 2000-01-01
        // count as the same day; an unparsable value lands in the catch and nothing is saved or
        // shown.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            boolean isSameDate;
            // An empty stored birthday always counts as a change.
            if (TextUtils.isEmpty(this.user.birthday)) {
                isSameDate = false;
            } else {
                isSameDate = TextUtils.equals(sdf.parse(this.user.birthday).toString(), sdf.parse(date).toString());
            }
            boolean isSameLunar = this.user.isLunar == (isLunar ? 1 : 0);
            // Nothing changed: no request is sent, only a toast and the return to TabActivity.
            if (isSameDate && isSameLunar) {
                ToastUtils.INSTANCE.show(getResources().getString(R.string.dissuccess_conserve));
                startActivity(new Intent(this, TabActivity.class));
                finish();
            } else {
                HashMap<String, Object> param = new HashMap<>();
                param.put("birthday", date);
                param.put("is_lunar", Integer.valueOf(isLunar ? 1 : 0));
                // Final copy so the callback sees the mode chosen at save time.
                final boolean savedIsLunar = isLunar;
                postHTTPData("xdpLogin/updateUserBirthday", param, null, Boolean.valueOf(true), Boolean.valueOf(true), new RequestManager.DataCallback() {
                    @Override
                    public final void onData(Object data) {
                        ToastUtils.INSTANCE.show(SelectBirthdayActivity.this.getResources().getString(R.string.success_conserve));
                        UserManager userManager = UserManager.INSTANCE;
                        String newBirthday = date;
                        boolean lunar = savedIsLunar;
                        SelectBirthdayActivity context = SelectBirthdayActivity.this;
                        User user = userManager.getUser(context);
                        // The stored user is updated only if one exists, but the event and
                        // navigation happen either way.
                        if (user != null) {
                            user.birthday = newBirthday;
                            user.isLunar = lunar ? 1 : 0;
                            userManager.setUser(user, context);
                        }
                        EventBus.getDefault().post(new UserInfoChangeEvent());
                        SelectBirthdayActivity.this.startActivity(new Intent(SelectBirthdayActivity.this, TabActivity.class));
                        SelectBirthdayActivity.this.finish();
                    }
                });
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
