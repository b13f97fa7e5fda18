/*
 * Shows the user's current profession as a salary card and lets them collect the salary when a
 * countdown allows it. onCreateView sizes the card from the screen width and starts with the
 * receive button disabled. onActivityCreated fetches the salary list and fills the card from the
 * first entry, or shows an empty state. The receive button is enabled only when the countdown is
 * already zero or when the TimerTextView reports that it finished through onTimeFinish. A
 * successful claim restarts the countdown from the server's ttl, shows a gold dialog, clears the
 * salary badge and schedules a local reminder.
 */
package com.ralrelio.xiaodupi.controller.main.school.reward;

import android.support.v4.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.roundImageView.RoundedImageView;
import com.ralrelio.xiaodupi.controller.main.mine.settings.view.ShareGetGoldDialog;
import com.ralrelio.xiaodupi.controller.main.school.profession.ProfessionActivity;
import com.ralrelio.xiaodupi.controller.main.school.profession.ProfessionListActivity;
import com.ralrelio.xiaodupi.model.reward.RewardProfession;
import com.ralrelio.xiaodupi.view.widget.TimerTextView;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.R;
import unnamed.BaseFragment;
import unnamed.BadgeManager;
import unnamed.DateFormatter;
import unnamed.DensityUtils;
import unnamed.DeviceUtils;
import unnamed.DurationFormatter;
import unnamed.FeatureOpenStore;
import unnamed.ImageLoader;
import unnamed.ImageRequestBuilder;
import unnamed.RequestManager;
import unnamed.NotificationScheduler;
import unnamed.UserManager;

public class RewardProfessionFragment extends BaseFragment implements TimerTextView.OnTimeReduceListener {
    /**
     * Filled from the first element of the salary list response. clickReceiveBtn sends its id as
     * channel_id.
     */
    private RewardProfession profession;
    @BindView(R.id.rl_content) RelativeLayout rlContent;
    @BindView(R.id.limited_time) TimerTextView limitedTime;
    @BindView(R.id.iv_content) RoundedImageView ivContent;
    @BindView(R.id.ll_bottom) LinearLayout llBottom;
    @BindView(R.id.tv_name) TextView tvName;
    @BindView(R.id.tv_salary) TextView tvSalary;
    @BindView(R.id.tv_salary_cycle) TextView tvSalaryCycle;
    @BindView(R.id.receive_btn) ScaleButton receiveBtn;
    @BindView(R.id.ll_bottom_btn) RelativeLayout llBottomBtn;
    @BindView(R.id.open_profession_btn) ScaleButton openProfessionBtn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_profession_reward, container, false);
        // Butter Knife assigns every @BindView field here, so the layout code below must run after
        // this call.
        this.unbinder = ButterKnife.bind(this, rootView);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlContent.getLayoutParams();
        // The card height is the screen width minus 60dp converted to pixels; for example, if 60dp
        // is 180px on a 1080px-wide screen, the height is 900px.
        layoutParams.height = DeviceUtils.getScreenWidth(getContext()) - DensityUtils.dip2px(getContext(), 60.0F);
        // On tablets the card also takes the full screen width.
        if (DeviceUtils.isTablet(getContext())) {
            layoutParams.width = DeviceUtils.getScreenWidth(getContext());
            layoutParams.height = DeviceUtils.getScreenWidth(getContext()) - DensityUtils.dip2px(getContext(), 60.0F);
        }
        rlContent.setLayoutParams(layoutParams);

        // The button stays disabled until the data shows a zero countdown or the timer calls
        // onTimeFinish.
        receiveBtn.setEnabled(false);

        // Screens narrower than 700px get 12dp text on the three labels so the card content fits.
        if (DeviceUtils.getScreenWidth(getContext()) < 700) {
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            tvSalary.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            tvSalaryCycle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        }

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The callback casts the response to JSONArray, matching the class passed in.
        postHTTPData("xdpMission/userOccupationSalaryList", null, JSONArray.class, true, true, new RequestManager.DataCallback() {
            @Override
            public void onData(Object responseData) {
                JSONArray dataArray = (JSONArray) responseData;
                // With at least one entry, the bottom buttons replace the open-profession button
                // and the card uses element 0.
                if (dataArray.length() > 0) {
                    llBottomBtn.setVisibility(View.VISIBLE);
                    openProfessionBtn.setVisibility(View.GONE);
                    profession = new RewardProfession(dataArray.optJSONObject(0));
                    // A countDown of zero means the salary can be collected now, so the timer is
                    // hidden instead of started.
                    if (profession.countDown == 0) {
                        limitedTime.setVisibility(View.INVISIBLE);
                        receiveBtn.setEnabled(true);
                    } else {
                        // Otherwise the remaining seconds are split into the parts TimerTextView
                        // counts down from. Registering this fragment as the listener lets
                        // onTimeFinish enable the button when the countdown ends.
                        int[] times = DateFormatter.splitSeconds(profession.countDown);
                        limitedTime.setTimes(times);
                        limitedTime.setPrefixStr("");
                        limitedTime.setEndText(" 后可领取");
                        limitedTime.start();
                        limitedTime.setOnTimeReduceListener(RewardProfessionFragment.this);
                    }

                    tvName.setText(profession.showName);
                    tvSalary.setText(profession.salary + "");
                    tvSalaryCycle.setText(DurationFormatter.formatDuration(profession.salaryCycle));

                    ImageRequestBuilder request = ImageLoader.with(getContext())
                            .load(profession.image);
                    request.placeholderRes = R.drawable.default_image;
                    request.into(ivContent);
                } else {
                    tvName.setText("无职业");
                    tvSalary.setText("无");
                    tvSalaryCycle.setText("无");
                    ivContent.setImageResource(R.drawable.school_no_profession_img);
                    limitedTime.setText(null);

                    llBottomBtn.setVisibility(View.GONE);
                    openProfessionBtn.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @OnClick(R.id.receive_btn)
    void clickReceiveBtn() {
        HashMap<String, Object> params = new HashMap<>();
        // The id of the profession loaded in onActivityCreated identifies which salary to claim.
        params.put("channel_id", profession.id);
        postHTTPData("xdpMission/getUserOccupationSalary", params, JSONObject.class, true, true, new RequestManager.DataCallback() {
            @Override
            public void onData(Object responseData) {
                final JSONObject dataObject = (JSONObject) responseData;
                // The ttl is the number of seconds until the next salary. It restarts the same
                // countdown, and the button stays disabled until onTimeFinish.
                final int ttl = dataObject.optInt("ttl");
                int[] times = DateFormatter.splitSeconds(ttl);
                limitedTime.setTimes(times);
                limitedTime.setPrefixStr("");
                limitedTime.setEndText(" 后可领取");
                limitedTime.start();
                limitedTime.setOnTimeReduceListener(RewardProfessionFragment.this);
                limitedTime.setVisibility(View.VISIBLE);
                receiveBtn.setEnabled(false);

                final int gold = dataObject.optInt("gold");
                ShareGetGoldDialog dialog = new ShareGetGoldDialog();
                dialog.setGoldInfo(R.color.transparent, "发工资啦！ (╭￣3￣)╭♡", "知道了", gold);
                // The dialog is added only if no fragment with this tag exists yet, so repeated
                // responses do not stack dialogs.
                if (getActivity().getSupportFragmentManager().findFragmentByTag("ShareGetGoldDialog") == null) {
                    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                    ft.add(dialog, "ShareGetGoldDialog");
                    ft.commit();
                }

                // 更新红点
                Set<BadgeManager.BadgeType> badges = new HashSet<>();
                // The occupation-salary badge count is set to zero between two refreshes, and then
                // the set holding that badge type is passed to updateBadges.
                badges.add(BadgeManager.BadgeType.OCCUPATION_SALARY);

                BadgeManager.refresh();
                BadgeManager.updateCount(BadgeManager.BadgeType.OCCUPATION_SALARY, 0);
                BadgeManager.refresh();
                getContext();
                BadgeManager.updateBadges(badges);

                //下次奖励本地通知
                Date occupationSalaryDate = new Date(ttl * 1000L + System.currentTimeMillis());
                NotificationScheduler.showReminder(getContext().getApplicationContext(),
                        "小肚皮", "发工资的时间到咯~小主快来领取吧~",
                        occupationSalaryDate, 1, null, R.raw.alarm);
            }
        });
    }

    /**
     * No per-tick work; only the finish event matters here.
     */
    @Override
    public void onTimeReduce() {
    }

    /**
     * Runs when the countdown reaches zero: it enables collecting, marks the timer as stopped and
     * hides it.
     */
    @Override
    public void onTimeFinish() {
        receiveBtn.setEnabled(true);

        limitedTime.running = false;
        limitedTime.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.change_profession_btn)
    void clickChangeProfessionBtn() {
        // Opens the profession list with NeedRestartMusic set to true.
        Intent intent = new Intent(getActivity(), ProfessionListActivity.class);
        intent.putExtra("NeedRestartMusic", true);
        startActivity(intent);
    }

    @OnClick(R.id.open_profession_btn)
    void clickOpenProfessionBtn() {
        FeatureOpenStore.getInstance();
        // Returns without opening anything unless FeatureOpenStore reports "occupationOpen" as
        // unlocked for the current user.
        if (!FeatureOpenStore.isUnlockedAfterDays(getContext(), UserManager.INSTANCE.getUser(getContext()).userId, "occupationOpen", true)) {
            return;
        }
        Intent intent = new Intent(getActivity(), ProfessionActivity.class);
        startActivity(intent);
    }
}
