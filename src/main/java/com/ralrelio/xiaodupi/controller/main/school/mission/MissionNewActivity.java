/*
 * Drives the daily mission screen. A request to xdpMission/getUserTask feeds loadTaskData, which
 * builds the week sign calendar once, queues any task award and parses a TaskInfo. One of three
 * static renderers then draws the card for the status "new", "doing" or "finish". The bottom
 * button starts or speeds up the task through further requests whose callbacks redraw the card
 * with the same renderers, while the countdown timer, the progress animation and EventBus events
 * trigger reloads with is_waiting set. Sign-in awards move forward through SignProgressView
 * callbacks and the shared currentAwardIndex field, and guide overlays wait on the guideReady and
 * twoDayTaskDone flags.
 */
package com.ralrelio.xiaodupi.controller.main.school.mission;
import unnamed.ImageLoader;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.percent.PercentRelativeLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.component.base.activity.BaseActivity;
import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.event.BadgeEvent;
import com.ralrelio.component.base.model.event.ShowGuideEvent;
import com.ralrelio.component.base.model.mission.MissionExp;
import com.ralrelio.component.base.model.user.Gift;
import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.share.api.shareKit.analyticService.IModuleShareAnalyticService;
import com.ralrelio.xiaodupi.controller.guide.GuideActivity;
import com.ralrelio.xiaodupi.controller.main.chat.friend.ScripPublishActivity;
import com.ralrelio.xiaodupi.controller.main.chat.friend.ShareToFriendListActivity;
import com.ralrelio.xiaodupi.controller.main.mine.view.mineGift.ChatGiftSentActivity;
import com.ralrelio.xiaodupi.controller.main.mine.view.mineGift.ChatSentDialog;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoPublishActivity;
import com.ralrelio.xiaodupi.controller.main.school.mission.view.MissionAwardDialog;
import com.ralrelio.xiaodupi.controller.main.school.mission.view.MissionAwardProgressView;
import com.ralrelio.xiaodupi.controller.main.school.sign.GiftBagDialogFragment;
import com.ralrelio.xiaodupi.controller.main.school.sign.SchoolSignActivity;
import com.ralrelio.xiaodupi.controller.main.school.sign.view.GetAwardDialog;
import com.ralrelio.xiaodupi.controller.main.school.sign.view.RecipeAwardEncourageDialog;
import com.ralrelio.xiaodupi.controller.main.school.sign.view.SignCalendarItemView;
import com.ralrelio.xiaodupi.controller.main.school.sign.view.SignProgressView;
import com.ralrelio.xiaodupi.model.event.AwardDisplayDismissEvent;
import com.ralrelio.xiaodupi.model.event.FriendDelayFinishedEvent;
import com.ralrelio.xiaodupi.model.event.GuideClickEvent;
import com.ralrelio.xiaodupi.model.event.MissionCloseEvent;
import com.ralrelio.xiaodupi.model.event.MissionFinished;
import com.ralrelio.xiaodupi.model.event.SignCheckedUpdateEvent;
import com.ralrelio.xiaodupi.model.event.SignUpdateMissionEvent;
import com.ralrelio.xiaodupi.model.event.UpgradeDialogDismissEvent;
import com.ralrelio.xiaodupi.model.event.mine.FinishTaskEvent;
import com.ralrelio.xiaodupi.model.mission.Award;
import com.ralrelio.xiaodupi.model.mission.CommonAward;
import com.ralrelio.xiaodupi.model.mission.TaskExtraAward;
import com.ralrelio.xiaodupi.model.mission.TaskInfo;
import com.ralrelio.xiaodupi.model.sign.LevelNowMonthSignIn;
import com.ralrelio.xiaodupi.model.sign.LevelSignAward;
import com.ralrelio.xiaodupi.model.sign.LevelSignGold;
import com.ralrelio.xiaodupi.model.sign.SignAward;
import com.ralrelio.xiaodupi.view.PercentLinearLayout;
import com.ralrelio.xiaodupi.view.dialog.UpgradeDialog;
import com.ralrelio.xiaodupi.view.widget.TimerTextView;
import com.ralrelio.xiaodupi.view.widget.VipNameView;
import com.ralrelio.zztcp.ZLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.AwardDialogs;
import unnamed.BadgeManager;
import unnamed.BitmapUtils;
import unnamed.DateFormatter;
import de.greenrobot.event.EventBus;
import unnamed.FeatureOpenStore;
import unnamed.GuideManager;
import unnamed.RequestManager;
import unnamed.ImClient;
import unnamed.ImageUtils;
import unnamed.ImageSizeUtil;
import unnamed.ImageRequestBuilder;
import unnamed.JsonConverter;
import unnamed.MissionExpHolder;
import unnamed.PreferenceUtils;
import unnamed.R;
import unnamed.ScreenUtils;
import unnamed.ShareListener;
import unnamed.ShareManager;
import unnamed.ShareStyle;
import unnamed.ShareType;
import unnamed.ToastUtils;
import unnamed.UserManager;
import unnamed.UserNavigator;

/**
 * Listens to sensor changes, gift-sent results, sign-progress award taps and countdown ticks.
 * Every listener ends up either redrawing the task card from taskInfo or stepping through the sign
 * awards in signInfo.
 */
public class MissionNewActivity extends BaseActivity implements SensorEventListener, ChatSentDialog.OnGiftSentListener, SignProgressView.AwardListener, TimerTextView.OnTimeReduceListener {

    @BindView(R.id.mission_award_progressView)
    MissionAwardProgressView missionAwardProgressView;
    @BindView(R.id.sp_mission)
    SignProgressView signProgressView;
    @BindView(R.id.mission_root_layout)
    RelativeLayout rootLayout;
    @BindView(R.id.mission_card_relativeLayout)
    RelativeLayout missionCardLayout;
    @BindView(R.id.mission_user_info_layout)
    RelativeLayout userInfoLayout;
    @BindView(R.id.mission_left_head_sd)
    RoundedAvatarView userLeftHead;
    @BindView(R.id.mission_right_head_sd)
    RoundedAvatarView userRightHead;
    @BindView(R.id.mission_name_left_vipNameView)
    VipNameView userLeftName;
    @BindView(R.id.mission_name_right_vipNameView)
    VipNameView userRightName;
    @BindView(R.id.mission_title_textView)
    XDPTextView titleTV;
    @BindView(R.id.mission_share_linearLayout)
    PercentLinearLayout missionShareLayout;
    @BindView(R.id.mission_share_time_textView)
    XDPTextView missionShareTimeTV;
    @BindView(R.id.mission_content_imageView)
    ImageView missionContentIV;
    @BindView(R.id.mission_content_textView)
    XDPTextView missionContentTV;
    @BindView(R.id.mission_bottom_btn)
    ScaleButton missionBottomBtn;
    @BindView(R.id.mission_extra_award_one_imageView)
    ImageView missionExtraAwardOneIV;
    @BindView(R.id.mission_extra_award_two_imageView)
    ImageView missionExtraAwardTwoIV;
    @BindView(R.id.mission_finished_textView)
    XDPTextView missionFinishedTV;
    @BindView(R.id.mission_extra_award_kuang_layout)
    RelativeLayout missionExtraAwardKuangLayout;
    @BindView(R.id.mission_extra_award_layout)
    RelativeLayout missionExtraAwardLayout;
    @BindView(R.id.mission_extra_award_one_layout)
    RelativeLayout missionExtraAwardOne;
    @BindView(R.id.mission_extra_award_two_layout)
    RelativeLayout missionExtraAwardTwo;
    @BindView(R.id.v_ball_light)
    View ballLightView;
    @BindView(R.id.ll_week_sign)
    LinearLayout weekSignLL;
    @BindView(R.id.tv_sign_title)
    XDPTextView todayDateTV;
    @BindView(R.id.rl_mission_time)
    LinearLayout missionTimeLayout;
    @BindView(R.id.mission_count_down_textView)
    TimerTextView missionTimeTV;
    @BindView(R.id.sb_sign_gift_bag)
    ScaleButton btnSignBag;
    @BindView(R.id.iv_badge)
    ImageView giftBagBadgeIV;
    @BindView(R.id.rl_dpFestival)
    RelativeLayout rlDpFestival;
    @BindView(R.id.tv_dpfestival_label)
    XDPTextView tvDpFestival;


    /**
     * Holds the ButterKnife binding from onCreate, which onDestroy releases.
     */
    private Unbinder unbinder;
    /**
     * Sign data parsed from check_daily_list. It stays null until buildWeekSignCalendar runs, so
     * the sign event handlers and onAwardReceive rely on the calendar having loaded first.
     */
    private LevelNowMonthSignIn signInfo;
    /**
     * Latest task from the server. loadTaskData and accelerateTask replace it, and every renderer,
     * click handler and setShareMode read it.
     */
    TaskInfo taskInfo;
    /**
     * Countdown ticks since the last progress refresh. onTimeReduce resets it to 0 each time it
     * reaches tickThreshold.
     */
    private int timeCount = 0;
    /**
     * Set when the server reports that the task has been finished on 2 days. The "non_force_task"
     * guide is only shown once this is true.
     */
    private boolean twoDayTaskDone = false;
    /**
     * Set after the award display or the upgrade dialog closes. It keeps the "non_force_task"
     * guide from covering those dialogs.
     */
    private boolean guideReady = false;
    /**
     * True only until the first show_award has been handled. That first award opens the full
     * MissionAwardDialog list; later awards use GetAwardDialog.
     */
    private boolean showAllAwards = true;
    /**
     * Number of countdown ticks between progress-view refreshes. showRunningTask lowers it to 1
     * when little time is left.
     */
    int tickThreshold = 10;
    /**
     * Last accelerometer x and y values taken while the device was not lying nearly flat. They are
     * reused for the tilt while it is flat.
     */
    private float accelX;
    private float accelY;
    /**
     * Set once the friend_delay acceleration has run. From then on onResume stops reloading the
     * running task, so that reload does not race the accelerateTask started by
     * FriendDelayFinishedEvent.
     */
    private boolean friendDelayed = false;
    /**
     * Week calendar cells keyed by day of month. Seven consecutive days never repeat a day number,
     * so a week that spans two months still gets 7 distinct keys.
     */
    private Map<Integer, SignCalendarItemView> signCalendarViews = new HashMap<>();
    /**
     * Guards the one-time calendar build. loadTaskData runs again on resume, when the timer ends
     * and after accelerations, and without this guard each run would append 7 more cells to
     * weekSignLL.
     */
    private boolean dailySignLoaded = false;
    /**
     * Index in the sign award list of the first award not yet received, or of the last award if
     * all were received.
     */
    private int currentAwardIndex = 0;
    /**
     * Posts the delayed task-award display. onDestroy clears its queue so that display cannot run
     * on a destroyed screen.
     */
    private Handler handler = new Handler();

    // Builds the week sign calendar from the daily check list.
    static void buildWeekSignCalendar(MissionNewActivity activity, JSONObject dailyList) {
        // Parses the sign data before any cell is built, because the gold, check and award steps
        // below all read activity.signInfo.
        activity.signInfo = new LevelNowMonthSignIn(activity, dailyList);

        Date todayDate = DateFormatter.currentDate(activity);
        Calendar cal = Calendar.getInstance();
        cal.setTime(todayDate);
        int day = cal.get(Calendar.DAY_OF_MONTH);

        activity.todayDateTV.setText(DateFormatter.monthDayFormat.format(todayDate) + " >");

        // Gets seven yyyy-style dash-separated dates from Sunday to Saturday. Field 2 of each date
        // is its day of month and is used below both as a label and as the map key.
        List<String> weekDateList = getWeekDates(todayDate);

        // Creates one equal-weight cell per weekday. Each cell starts unchecked and INVISIBLE and
        // becomes visible only if a gold award below targets its day.
        for (int i = 0; i < 7; i++) {
            SignCalendarItemView weekSignItem = new SignCalendarItemView(activity);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.weight = 1.0f;
            weekSignItem.setLayoutParams(layoutParams);
            weekSignItem.setCheck(false);
            weekSignItem.setDate(weekDateList.get(i));

            // Labels today's cell with "今日" in place of its day number. Today is found by
            // comparing the date's third field with Calendar.DAY_OF_MONTH.
            if (weekDateList.get(i).split("-")[2].equals(String.valueOf(day))) {
                weekSignItem.setDayNumber("今日");
            } else {
                weekSignItem.setDayNumber(weekDateList.get(i).split("-")[2]);
            }

            weekSignItem.setVisibility(View.INVISIBLE);

            activity.weekSignLL.addView(weekSignItem);

            // Integer.valueOf drops any leading zero, so "05" and day 5 give the same key.
            activity.signCalendarViews.put(Integer.valueOf(weekDateList.get(i).split("-")[2]), weekSignItem);
        }

        if (activity.signInfo.signGolds.size() > 0) {
            for (LevelSignGold levelSignGold : activity.signInfo.signGolds) {
                // Looks up the cell by the gold award's showDate day number and shows it with the
                // award attached.
                SignCalendarItemView weekSignItem = activity.signCalendarViews.get(levelSignGold.showDate);
                weekSignItem.setAward(levelSignGold);
                weekSignItem.setVisibility(View.VISIBLE);
            }
        }

        if (activity.signInfo.signList.size() > 0) {
            for (Integer date : activity.signInfo.signList) {
                // Checks only the days of the sign list that fall in the shown week. Other days of
                // the month have no cell and are skipped.
                if (activity.signCalendarViews.containsKey(date)) {
                    activity.signCalendarViews.get(date).setCheck(true);
                }
            }
        }

        // Defaults to the last award, then moves to the first award not yet received. For example,
        // received flags [1, 1, 0, 0] give index 2, and [1, 1] keeps index 1. An empty list gives
        // -1, which the guard below skips.
        activity.currentAwardIndex = activity.signInfo.awards.size() - 1;

        for (int i = 0; i < activity.signInfo.awards.size(); i++) {
            if (activity.signInfo.awards.get(i).isReceived != 1) {
                activity.currentAwardIndex = i;
                break;
            }
        }

        if (activity.signInfo.awards.size() > 0 && activity.signInfo.awards.size() > activity.currentAwardIndex) {
            activity.showSignAward(activity.signInfo.awards.get(activity.currentAwardIndex), activity.currentAwardIndex, activity.signInfo.checkTimes);
        }

        // Refreshes the gift-bag dot, then resets the SIGN badge count to 0, refreshes again and
        // clears the SIGN badge, since opening this screen counts as seeing the sign prompt.
        activity.updateGiftBagBadge();

        Set<BadgeManager.BadgeType> badgeTypes = new HashSet<>();
        badgeTypes.add(BadgeManager.BadgeType.SIGN);
        BadgeManager.refresh();
        BadgeManager.setCount(BadgeManager.BadgeType.SIGN, 0);
        BadgeManager.refresh();
        BadgeManager.clearBadges(badgeTypes);
    }

    // Shows the task reward: the full award list while showAllAwards is set, else the award dialog.
    static void showTaskAward(MissionNewActivity activity, JSONObject showAward) {
        // The full-list branch runs for the first award of the session only. The loadTaskData
        // callback clears showAllAwards right after calling this method.
        if (activity.showAllAwards) {
            List<Award> awardList = new CommonAward(activity, showAward).getMissionAwards();
            new MissionAwardDialog(awardList).show(activity.getSupportFragmentManager(), "ShowAllAwards");
        } else {
            CommonAward award = new CommonAward(activity, showAward);
            // Gathers the clothes and consumable awards plus one synthetic entry each for gold,
            // exp and hp when their amount is above 0, so one GetAwardDialog lists them all.
            SignAward sa = new SignAward();
            sa.awards.addAll(award.clothesAwards);
            sa.awards.addAll(award.consumableAwards);
            if (award.gold > 0) {
                Award award2 = new Award("drawable://" + R.drawable.award_pic_gold,
                        "肚皮糖X" + award.gold);
                sa.awards.add(award2);
                // Adds the awarded gold to the locally stored user gold at once, so balances
                // update before any refresh from the server.
                int gold = UserManager.INSTANCE.getUser(activity).gold;
                gold += award.gold;
                UserManager.INSTANCE.setGold(gold, activity);
            }
            if (award.exp > 0) {
                Award award2 = new Award("drawable://" + R.drawable.award_pic_exp,
                        "经验X" + award.exp);
                sa.awards.add(award2);
            }
            if (award.hp > 0) {
                Award award2 = new Award("drawable://" + R.drawable.award_pic_hp,
                        "健康值X" + award.hp);
                sa.awards.add(award2);
            }
            GetAwardDialog dlg = new GetAwardDialog();
            dlg.signAward = sa;
            dlg.enabledFlag = true;
            dlg.showVipButton = true;
            dlg.show(activity.getSupportFragmentManager(), "award");
            dlg.dismissAfter(-100);
            // Keeps the exp result in MissionExpHolder. When the AwardDisplayDismissEvent handler
            // finds it there, it opens the level-up dialog after the award dialog closes.
            if (!showAward.isNull("exp")) {
                MissionExpHolder.missionExp = new MissionExp(activity, IModel.optJSONObject(showAward, "exp"));
            }
        }
        // Posted in both branches, so listeners learn of a finished task whichever dialog style is
        // used.
        EventBus.getDefault().post(new FinishTaskEvent());
    }

    /**
     * Sets the flag that keeps the calendar from being built twice and always returns true.
     */
    static boolean markDailySignLoaded(MissionNewActivity activity) {
        activity.dailySignLoaded = true;
        return true;
    }

    /**
     * Sets the two-day flag that allows the non-forced guide and always returns true.
     */
    static boolean markTwoDayTaskDone(MissionNewActivity activity) {
        activity.twoDayTaskDone = true;
        return true;
    }

    /**
     * Switches later awards to the single-dialog style and always returns false.
     */
    static boolean clearShowAllAwards(MissionNewActivity activity) {
        activity.showAllAwards = false;
        return false;
    }

    // Shows a task that has not been started yet.
    static void showUnstartedTask(MissionNewActivity activity) {
        // Hides the finished label and the countdown in case the card is being redrawn from
        // another status.
        activity.missionFinishedTV.setVisibility(View.GONE);
        activity.missionTimeLayout.setVisibility(View.GONE);
        activity.userLeftHead.setUser(activity.taskInfo.getMineUser());
        activity.userLeftName.setNameWithGender(activity.taskInfo.getMineUser().getVipLevel(), activity.taskInfo.getMineUser().getNickname(), activity.taskInfo.getMineUser().getGender());
        activity.userRightHead.setUser(activity.taskInfo.getTaskUser());
        // Shows the task user's remark in place of the nickname when a remark is set, the same
        // rule setMissionContent follows.
        activity.userRightName.setNameWithGender(activity.taskInfo.getTaskUser().getVipLevel(), TextUtils.isEmpty(activity.taskInfo.getTaskUser().getRemark()) ? activity.taskInfo.getTaskUser().getNickname() : activity.taskInfo.getTaskUser().getRemark(), activity.taskInfo.getTaskUser().getGender());
        activity.userInfoLayout.setVisibility(View.VISIBLE);
        activity.missionAwardProgressView.updateTaskStatus(activity.taskInfo);
        activity.missionAwardProgressView.setVisibility(View.VISIBLE);
        if (activity.taskInfo.getExtraAwards() != null && activity.taskInfo.getExtraAwards().size() > 0) {
            ArrayList<TaskExtraAward> taskExtraAwards = activity.taskInfo.getExtraAwards();
            // Shows at most 2 extra awards. The first goes into slot one and the second into slot
            // two, and any further awards are ignored.
            for (int i = 0; i < Math.min(2, taskExtraAwards.size()); i++) {
                if (i == 0) {
                    ImageRequestBuilder requestBuilder = ImageLoader.with(activity).load(taskExtraAwards.get(i).getImage());
                    requestBuilder.placeholderRes = R.drawable.default_image;
                    requestBuilder.into(activity.missionExtraAwardOneIV);
                    activity.missionExtraAwardOne.setVisibility(View.VISIBLE);
                } else if (i == 1) {
                    ImageRequestBuilder requestBuilder = ImageLoader.with(activity).load(taskExtraAwards.get(i).getImage());
                    requestBuilder.placeholderRes = R.drawable.default_image;
                    requestBuilder.into(activity.missionExtraAwardTwoIV);
                    activity.missionExtraAwardTwo.setVisibility(View.VISIBLE);
                }
            }
            activity.missionExtraAwardLayout.setVisibility(View.VISIBLE);
            activity.missionExtraAwardKuangLayout.setVisibility(View.VISIBLE);
        }
        // "开始" starts the task. clickBottomBtn sends xdpMission/startUserTask for the "new"
        // status.
        activity.missionBottomBtn.setText("开始");
        activity.missionBottomBtn.setEnabled(true);
        activity.missionBottomBtn.setVisibility(View.VISIBLE);
        if (activity.taskInfo.getContentInfo() != null) {
            ImageRequestBuilder requestBuilder = ImageLoader.with(activity).load(activity.taskInfo.getContentInfo().getCardImage());
            requestBuilder.placeholderRes = R.drawable.rw_image_changjing;
            requestBuilder.into(activity.missionContentIV);
            activity.setMissionContent(activity.taskInfo.getContentInfo().getContent());
        }
    }

    // Shows a running task.
    static void showRunningTask(MissionNewActivity activity) {
        activity.missionFinishedTV.setVisibility(View.GONE);
        activity.missionTimeLayout.setVisibility(View.GONE);
        activity.userLeftHead.setUser(activity.taskInfo.getMineUser());
        activity.userLeftName.setNameWithGender(activity.taskInfo.getMineUser().getVipLevel(), activity.taskInfo.getMineUser().getNickname(), activity.taskInfo.getMineUser().getGender());
        activity.userRightHead.setUser(activity.taskInfo.getTaskUser());
        activity.userRightName.setNameWithGender(activity.taskInfo.getTaskUser().getVipLevel(), TextUtils.isEmpty(activity.taskInfo.getTaskUser().getRemark()) ? activity.taskInfo.getTaskUser().getNickname() : activity.taskInfo.getTaskUser().getRemark(), activity.taskInfo.getTaskUser().getGender());
        activity.userInfoLayout.setVisibility(View.VISIBLE);
        // Extra awards only apply before the task starts, so they are hidden while it runs.
        activity.missionExtraAwardLayout.setVisibility(View.GONE);
        activity.missionExtraAwardKuangLayout.setVisibility(View.GONE);
        activity.missionBottomBtn.setEnabled(true);
        // Reads four remaining-time fields up to the task's finish time. When the first three are
        // all 0, only the last field is left to run.
        int[] time = DateFormatter.getRemainTime(activity.taskInfo.getTaskDetail().getFinishTime());
        if (time[0] == 0 && time[1] == 0 && time[2] == 0) {
            // Near the end the progress view refreshes on every tick instead of every tenth, and
            // below 4 in the last field the button is disabled so no acceleration is sent as the
            // task completes.
            activity.tickThreshold = 1;
            if (time[3] < 4) {
                activity.missionBottomBtn.setEnabled(false);
            }
        }
        activity.missionAwardProgressView.updateTaskStatus(activity.taskInfo);
        activity.missionAwardProgressView.setVisibility(View.VISIBLE);
        // The button label comes from the server's accelerate info, whose type also decides what
        // clickBottomBtn does.
        activity.missionBottomBtn.setText(activity.taskInfo.getAccelerateInfo().getText());
        activity.missionBottomBtn.setVisibility(View.VISIBLE);
        if (activity.taskInfo.getContentInfo() != null) {
            ImageRequestBuilder requestBuilder = ImageLoader.with(activity).load(activity.taskInfo.getContentInfo().getCardImage());
            requestBuilder.placeholderRes = R.drawable.rw_image_changjing;
            requestBuilder.into(activity.missionContentIV);
            activity.setMissionContent(activity.taskInfo.getContentInfo().getContent());
        }
    }

    // Shows a finished task with the countdown to the next day.
    static void showFinishedTask(MissionNewActivity activity) {
        // Hides the user row, awards, progress and button, and shows the finished text with a
        // countdown to the next task.
        activity.missionBottomBtn.setVisibility(View.GONE);
        activity.userInfoLayout.setVisibility(View.GONE);
        activity.missionExtraAwardLayout.setVisibility(View.GONE);
        activity.missionExtraAwardKuangLayout.setVisibility(View.GONE);
        activity.missionAwardProgressView.setVisibility(View.GONE);
        activity.missionFinishedTV.setVisibility(View.VISIBLE);
        activity.missionContentTV.setText(activity.taskInfo.getFinishedText());
        activity.missionTimeLayout.setVisibility(View.VISIBLE);
        // Starts the countdown only if it is not running yet, because this renderer is called
        // again on each reload and restarting would reset the timer and add a listener again.
        if (!activity.missionTimeTV.running) {
            // The stored server time offset is in seconds, so it is multiplied by 1000 before it
            // is added to the local milliseconds.
            long timeDiff = PreferenceUtils.get(activity, "PreferenceTimeDiff", Long.valueOf(0L)).longValue();

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(System.currentTimeMillis() + timeDiff * 1000));
            int intHour = calendar.get(Calendar.HOUR_OF_DAY);
            int intMinute = calendar.get(Calendar.MINUTE);
            int intSecond = calendar.get(Calendar.SECOND);

            // Computes the time left until midnight, borrowing from the higher unit when the lower
            // one is non-zero. For example, at 22:30:15 the hour is 24-22-1=1, the minute
            // 60-30-1=29 and the second 60-15=45, and 1:29:45 later is 24:00:00.
            int hour = 24 - intHour;
            if (intMinute > 0 || intSecond > 0) {
                hour--;
            }
            int minute = 60 - intMinute;
            if (intSecond > 0) {
                minute--;
            }
            int second = 60 - intSecond;

            // The leading 0 fills the day slot. useDays is set to false so the timer shows only
            // hours, minutes and seconds.
            int[] times = new int[]{0, hour, minute, second};

            activity.missionTimeTV.setTimes(times);
            activity.missionTimeTV.useDays = false;
            activity.missionTimeTV.setPrefixStr("");
            activity.missionTimeTV.setOnTimeReduceListener(activity);
            activity.missionTimeTV.start();
        }
        activity.missionContentIV.setImageResource(R.drawable.rw_image_changjing);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Sets the layout before calling super.onCreate and binds the views before anything else
        // touches them, because every later step reads the bound fields.
        setContentView(R.layout.activity_mission_base);
        super.onCreate(savedInstanceState);

        unbinder = ButterKnife.bind(this);
        setSwipeBackEnable(true);

        // Registers for the EventBus handlers below. onDestroy unregisters the same instance.
        EventBus.getDefault().register(this);

        // On tablets the task card takes 80% of the width through the percent layout.
        if (ScreenUtils.isTablet(this)) {
            ((PercentRelativeLayout.LayoutParams) missionCardLayout.getLayoutParams()).getPercentLayoutInfo().widthPercent = 0.8f;
        }

        // Lets the progress view report countdown ticks and the end of the countdown to
        // onTimeReduce and onTimeFinish.
        missionAwardProgressView.setTimeListener(this);

        // Fills the share strip's time once, when the screen is created. It is only seen in
        // captured share images.
        missionShareTimeTV.setText(DateFormatter.hourMinuteFormat.format(new Date(DateFormatter.currentTimeMillis())));

        // The first load sends no is_waiting parameter. Reloads triggered by time passing or by
        // acceleration send is_waiting=1.
        loadTaskData(null);
    }

    @OnClick(R.id.sb_sign_gift_bag)
    void giftBagClick() {
        GiftBagDialogFragment dialogFragment = new GiftBagDialogFragment();
        dialogFragment.show(getSupportFragmentManager(), "Mission");
    }

    /**
     * Shows the gift-bag dot only while the SIGN_GIFT_BAG badge count is positive. It is called
     * once the calendar is built and on every BadgeEvent.
     */
    private void updateGiftBagBadge() {
        BadgeManager.refresh();

        if (BadgeManager.getCount((BadgeManager.BadgeType.SIGN_GIFT_BAG)) > 0) {
            giftBagBadgeIV.setVisibility(View.VISIBLE);
        } else {
            giftBagBadgeIV.setVisibility(View.GONE);
        }
    }

    /**
     * DAY_OF_WEEK runs from Sunday (1) to Saturday (7). Going back that many days and then forward
     * 1 to 7 days yields Sunday through Saturday of the week. For example, a Wednesday (4) starts
     * 4 days back, so the list runs from 3 days before to 3 days after it.
     */
    private static List<String> getWeekDates(Date date) {
        List<String> weekDateList = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int weekday = calendar.get(Calendar.DAY_OF_WEEK);
        // Both day offsets stay within 7 days (604,800,000 ms), so the int products do not
        // overflow before they are widened to long.
        Long startTime = date.getTime() - (weekday * 24 * 3600000);
        for (int i = 1; i <= 7; i++) {
            Date nextDate = new Date();
            nextDate.setTime(startTime + (i * 24 * 3600000));
            weekDateList.add(DateFormatter.dateFormat.format(nextDate));
        }
        return weekDateList;
    }

    @OnClick({R.id.ll_week_sign, R.id.tv_sign_title})
    void clickSign() {
        Intent intent = new Intent(this, SchoolSignActivity.class);
        startActivity(intent);
        ((IModuleShareAnalyticService) ARouter.getInstance().build("/moduleShare/AnalyticService").navigation()).trackEvent("pray_btn_click");
    }

    @Override
    public void onEventMainThread(BadgeEvent event) {
        updateGiftBagBadge();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        // Drops pending runnables such as the delayed task award so that they do not touch unbound
        // views.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Hides the light effect from any earlier award and points the progress view at this award.
     * Setting this activity as the award listener connects the view's taps to onAwardReceive and
     * onProgressIncomplete.
     */
    private void showSignAward(LevelSignAward awardInfo, int index, int checkTimes) {
        ballLightView.clearAnimation();
        ballLightView.setVisibility(View.GONE);
        signProgressView.setVisibility(View.VISIBLE);
        signProgressView.setTimeText(awardInfo.checkTimes + "天");
        signProgressView.setAwardListener(this);
        signProgressView.setSignData(awardInfo, index, checkTimes);
        signProgressView.setViewColor(index);
    }

    private void loadTaskData(Map params) {
        postHTTPData("xdpMission/getUserTask", params, JSONObject.class, false, true, new RequestManager.DataCallback() {
            @Override
            public void onData(final Object data) {
                // check_info carries today's sign result. A check_info with at most one key also
                // triggers the guide check, and its award dialog opens before the task award
                // queued below.
                if (!((JSONObject) data).isNull("check_info")) {
                    if (((JSONObject) data).optJSONObject("check_info").length() <= 1) {
                        checkGuide();
                    }

                    AwardDialogs.showAwardDialog(MissionNewActivity.this, ((JSONObject) data).optJSONObject("check_info"), -100, true);
                }

                if (!((JSONObject) data).isNull("check_daily_list") && !dailySignLoaded) {
                    dailySignLoaded = true;
                    // Records when the sign data was last loaded, under a preference key built
                    // from the user id, before the calendar is built.
                    PreferenceUtils.put(MissionNewActivity.this, "SignTime"
                            + UserManager.INSTANCE.getUserId(MissionNewActivity.this), Long.valueOf(System.currentTimeMillis()));
                    buildWeekSignCalendar(MissionNewActivity.this, ((JSONObject) data).optJSONObject("check_daily_list"));
                }

                JSONObject taskInfoJSON = ((JSONObject) data).optJSONObject("task_info");
                // Replaces taskInfo on every load. twoDayTaskDone only ever changes from false to
                // true, so a later load cannot hide the guide again.
                taskInfo = JsonConverter.Holder.INSTANCE.fromJson(taskInfoJSON.toString(), TaskInfo.class);

                if (taskInfo.getFinishDays() == 2) {
                    twoDayTaskDone = true;
                }


                if (!((JSONObject) data).isNull("show_award")) {
                    final JSONObject showAward = IModel.optJSONObject((JSONObject) data, "show_award");
                    // Delays the task award by 2000 ms when a sign award dialog is also shown, so
                    // the two dialogs do not open at the same moment.
                    int delay = 0;
                    if (!((JSONObject) data).isNull("check_info")) {
                        delay = 2000;
                    }
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showTaskAward(MissionNewActivity.this, showAward);
                            // Cleared after the first award, so any award from a later load or
                            // acceleration uses the single-dialog path.
                            showAllAwards = false;
                        }
                    }, delay);
                } else {
                    // Cleared here too, so the full list only appears if the very first response
                    // carries show_award.
                    showAllAwards = false;
                }

                if (!((JSONObject) data).isNull("startModule")) {
                    // Saves which app modules the server has opened for this user.
                    FeatureOpenStore.getInstance().saveFeatureOpenStates(((JSONObject) data).optJSONObject("startModule"), MissionNewActivity.this);
                }

                if (taskInfo != null) {
                    titleTV.setText(taskInfo.getTitle());
                    // Picks one renderer by status. An unknown status leaves the card as it was.
                    // Reaching "finish" also posts MissionFinished.
                    switch (taskInfo.getTaskDetail().getStatus()) {
                        case "new":
                            showUnstartedTask(MissionNewActivity.this);
                            break;
                        case "doing":
                            showRunningTask(MissionNewActivity.this);
                            break;
                        case "finish":
                            showFinishedTask(MissionNewActivity.this);
                            EventBus.getDefault().post(new MissionFinished());
                            break;
                        default:
                            break;
                    }
                }

                // Shows the festival label only when mark_info has a non-empty title. Otherwise
                // the label is made INVISIBLE, which keeps its space in the layout.
                if (!((JSONObject) data).isNull("mark_info")) {
                    JSONObject markInfo = IModel.optJSONObject((JSONObject) data, "mark_info");
                    String markTitle = IModel.optString(markInfo, "title");
                    if(!TextUtils.isEmpty(markTitle)) {
                        tvDpFestival.setText(markTitle);
                        rlDpFestival.setVisibility(View.VISIBLE);
                    } else {
                        rlDpFestival.setVisibility(View.INVISIBLE);
                    }
                } else {
                    rlDpFestival.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @OnClick(R.id.mission_title_textView)
    void intoMissionMap() {
        Intent intent = new Intent(MissionNewActivity.this, MissionMapActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-syncs the midnight countdown when the screen comes back, since the timer may have
        // drifted while it was paused; uses the same arithmetic as showFinishedTask.
        if (taskInfo != null && taskInfo.getTaskDetail().getStatus().equals("finish")) {
            long timeDiff = PreferenceUtils.get(MissionNewActivity.this, "PreferenceTimeDiff", Long.valueOf(0L)).longValue();

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(System.currentTimeMillis() + timeDiff * 1000));
            int intHour = calendar.get(Calendar.HOUR_OF_DAY);
            int intMinute = calendar.get(Calendar.MINUTE);
            int intSecond = calendar.get(Calendar.SECOND);

            int hour = 24 - intHour;
            if (intMinute > 0 || intSecond > 0) {
                hour--;
            }
            int minute = 60 - intMinute;
            if (intSecond > 0) {
                minute--;
            }
            int second = 60 - intSecond;

            int[] times = new int[]{0, hour, minute, second};

            missionTimeTV.setTimes(times);
            missionTimeTV.setPrefixStr("");
        } else if (taskInfo != null && taskInfo.getTaskDetail().getStatus().equals("doing")) {
            if (!friendDelayed) {
                Map<String, Object> params = new HashMap<>();
                params.put("is_waiting", 1);
                loadTaskData(params);
            }
        }

        // Runs the guide check on resume once the SignAwardGuide preference for this user has been
        // set to false. Until then the preference reads as true.
        if (!PreferenceUtils.get(this, "SignAwardGuide"
                + UserManager.INSTANCE.getUserId(this), Boolean.valueOf(true)).booleanValue()) {
            checkGuide();
        }
    }

    @OnClick(R.id.iv_back)
    void onBack() {
        finish();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        // Tells other screens that the mission screen was closed with the back button.
        EventBus.getDefault().post(new MissionCloseEvent());
    }

    /**
     * Switches the card between its normal look and the look used for the shared image: a
     * transparent background, the share strip shown and the title hidden. It also hides the
     * progress view or the countdown, depending on the status.
     */
    private void setShareMode(boolean share) {
        missionCardLayout.setBackgroundResource(share ? R.drawable.transparent : R.drawable.rw_image_diban);
        switch (taskInfo.getTaskDetail().getStatus()) {
            case "new":
                missionAwardProgressView.setVisibility(share ? View.GONE : View.VISIBLE);
                break;
            case "doing":
                missionAwardProgressView.setVisibility(share ? View.GONE : View.VISIBLE);
                break;
            case "finish":
                missionTimeLayout.setVisibility(share ? View.GONE : View.VISIBLE);
                break;
        }
        missionShareLayout.setVisibility(share ? View.VISIBLE : View.INVISIBLE);
        titleTV.setVisibility(share ? View.INVISIBLE : View.VISIBLE);
    }

    @OnClick(R.id.mission_share_imageButton)
    void share() {
        // Captures the card in share mode and switches straight back, so the user sees no change
        // and the bitmap holds only what the share image needs.
        setShareMode(true);
        final Bitmap bitmap = ImageSizeUtil.captureViewWithOffset(missionCardLayout);
        setShareMode(false);
        // Builds the share targets and calls ShareManager on a separate thread, passing the
        // captured bitmap that all share branches reuse.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                List<ShareType> shareTypes = new ArrayList<>();

                shareTypes.add(ShareType.QQ);
                shareTypes.add(ShareType.QQ_ZONE);
                shareTypes.add(ShareType.WECHAT);
                shareTypes.add(ShareType.WECHAT_GROUP);
                shareTypes.add(ShareType.WEIBO);
                shareTypes.add(ShareType.PHOTO);
                shareTypes.add(ShareType.CHAT);
                shareTypes.add(ShareType.SAVE);

                ShareManager shareManager = ShareManager.getInstance();
                shareManager.setListener(new ShareListener() {
                    @Override
                    public void onShareTypeClicked(ShareType shareType) {
                        // SAVE stores the image with a toast in the screenshot folder. PHOTO and
                        // CHAT save it without a toast and pass the file on to the photo publish
                        // screen or the friend list.
                        if (shareType == ShareType.SAVE) {
                            String fileName = "screenShot" + System.currentTimeMillis() + ".jpg";
                            BitmapUtils.saveBitmap(bitmap, MissionNewActivity.this, fileName, getString(R.string.save_image_toast), BitmapUtils.SCREENSHOT_DIR, false);
                            onShareEnd(ShareType.SAVE);
                        } else if (shareType == ShareType.PHOTO) {
                            String fileName = "screenShot" + System.currentTimeMillis() + ".jpg";
                            String filePath = BitmapUtils.saveBitmap(bitmap, MissionNewActivity.this, fileName, null, null, false);
                            // PHOTO only opens the publish screen and records the share when the
                            // bitmap was saved, which is when saveBitmap returns a path.
                            if (filePath != null) {
                                Context context = MissionNewActivity.this;
                                Uri uri = Uri.fromFile(new File(filePath));
                                ArrayList<String> stringList = new ArrayList<>();
                                stringList.add(uri.toString());
                                Intent intent = new Intent(context, PhotoPublishActivity.class);
                                intent.putStringArrayListExtra("PHOTO_PATH_LIST", stringList);
                                context.startActivity(intent);

                                onShareEnd(ShareType.PHOTO);
                            }
                        } else if (shareType == ShareType.CHAT) {
                            String fileName = "ShareImage" + System.currentTimeMillis() + ".jpg";
                            String filePath = BitmapUtils.saveBitmap(bitmap, MissionNewActivity.this, fileName, null, null, false, Bitmap.CompressFormat.JPEG);
                            Intent intent = new Intent(MissionNewActivity.this, ShareToFriendListActivity.class);
                            intent.putExtra("ExtraScreenShoot", filePath);
                            startActivity(intent);

                            onShareEnd(ShareType.CHAT);
                        }
                    }

                    @Override
                    public void onShareEnd(ShareType shareType) {
                        // Each share counted here reports the daily share to the achievement
                        // service, with no parameters and no callback.
                        new ApiClient().post("xdpAchievement/achievementDailyShareUpdate",null,null);
                    }
                });

                ShareManager.getInstance().share(MissionNewActivity.this, "", "", "", R.drawable.icon_rect, "", null, bitmap, shareTypes, true, "share_type_mission", true, ShareStyle.RECT_SCREEN);
            }
        });
        thread.start();
    }

    @Override
    public void onGiftSent(Gift gift, int giftId) {
        // A sent gift counts as the acceleration step for both gift types, so the task is sped up
        // right away.
        accelerateTask();
    }

    @OnClick(R.id.mission_bottom_btn)
    void clickBottomBtn() {
        switch (taskInfo.getTaskDetail().getStatus()) {
            case "new": {
                Map<String, Object> params = new HashMap<>();
                params.put("user_task_id", taskInfo.getTaskDetail().getId());
                // Starts the task, with MissionStartTaskCallback handling the response, and posts
                // MissionFinished straight away without waiting for it.
                postHTTPData("xdpMission/startUserTask", params, JSONObject.class, false, true, new MissionStartTaskCallback(this));
                EventBus.getDefault().post(new MissionFinished());
                break;
            }
            case "doing":
                switch (taskInfo.getAccelerateInfo().getType()) {
                    case "gift":
                        ChatSentDialog dialog = new ChatSentDialog();
                        dialog.setUid(taskInfo.getTaskUser().getUid());
                        dialog.setOnGiftSentListener(this);
                        ChatGiftSentActivity.launch(this, dialog);
                        break;
                    case "apply_friend":
                        // Applies for friendship only if the task user is not already a friend. If
                        // they are, the friend step is already done and the task is sped up
                        // directly.
                        if (ImClient.InstanceHolder.instance.searchFriends(taskInfo.getTaskUser().getUid(), 1).size() == 0) {
                            Map<String, Object> params = new HashMap<>();
                            params.put("uid", taskInfo.getTaskUser().getUid());
                            postHTTPData("xdpFriend/applyFriend", params, JSONObject.class, true, true, new MissionApplyFriendCallback(this));
                        } else {
                            accelerateTask();
                        }
                        break;
                    case "friend_gift":
                        dialog = new ChatSentDialog();
                        dialog.setUid(taskInfo.getTaskUser().getUid());
                        dialog.setOnGiftSentListener(this);
                        ChatGiftSentActivity.launch(this, dialog);
                        break;
                    case "friend_delay":
                        // friend_delay needs the two users to still be friends. If they are, a
                        // note to the task user is opened, filled with the card text, and its
                        // completion later arrives as FriendDelayFinishedEvent.
                        if (ImClient.InstanceHolder.instance.searchFriends(taskInfo.getTaskUser().getUid(), 1).size() == 0) {
                            ToastUtils.INSTANCE.showError("你们已经不是好友了╭(°A°`)╮");

                        } else {
                            Intent intent = new Intent(this, ScripPublishActivity.class);
                            intent.putExtra("targetId", taskInfo.getTaskUser().getUid());
                            intent.putExtra("convType", 0);
                            intent.putExtra("missionFriendDelay", true);
                            intent.putExtra("missionFriendDelayContent", missionContentTV.getText().toString());
                            startActivity(intent);
                        }
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the current accelerate type and the task id to the server. A response with show_award
     * finishes a step and redraws the card; a response without it falls back to a reload with
     * is_waiting=1.
     */
    final void accelerateTask() {
        Map<String, Object> params = new HashMap<>();

        if (taskInfo != null && taskInfo.getAccelerateInfo() != null) {
            params.put("accelerate_type", taskInfo.getAccelerateInfo().getType());
            params.put("user_task_id", taskInfo.getTaskDetail().getId());
            postHTTPData("xdpMission/accelerateUserTask", params, JSONObject.class, false, true, new RequestManager.DataCallback() {
                @Override
                public void onData(final Object data) {
                    // Refreshes the progress from the old taskInfo before it is replaced, so the
                    // view reflects the step that was just taken.
                    missionAwardProgressView.updateProgress(taskInfo, false);
                    if (!((JSONObject) data).isNull("show_award")) {
                        JSONObject taskInfoJSON = ((JSONObject) data).optJSONObject("task_info");
                        taskInfo = JsonConverter.Holder.INSTANCE.fromJson(taskInfoJSON.toString(), TaskInfo.class);
                        if (!((JSONObject) data).isNull("startModule")) {
                            FeatureOpenStore.getInstance().saveFeatureOpenStates(((JSONObject) data).optJSONObject("startModule"), MissionNewActivity.this);
                        }
                        // A finished task first plays the progress animation and shows the award
                        // only when it ends. Any other status shows the award and redraws at once.
                        if (taskInfo.getTaskDetail().getStatus().equals("finish")) {
                            missionAwardProgressView.playProgressAnimation(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    JSONObject showAward = IModel.optJSONObject((JSONObject) data, "show_award");
                                    showTaskAward(MissionNewActivity.this, showAward);

                                    // Overwrites the local gold with the server's current_gold
                                    // when given, which replaces the local sum showTaskAward just
                                    // made.
                                    if (!((JSONObject) data).isNull("current_gold")) {
                                        UserManager.INSTANCE.setGold(IModel.optInt((JSONObject) data, "current_gold"), MissionNewActivity.this);
                                    }

                                    if (taskInfo != null) {
                                        switch (taskInfo.getTaskDetail().getStatus()) {
                                            case "new":
                                                showUnstartedTask(MissionNewActivity.this);
                                                break;
                                            case "doing":
                                                showRunningTask(MissionNewActivity.this);
                                                break;
                                            case "finish":
                                                showFinishedTask(MissionNewActivity.this);
                                                break;
                                        }
                                    }
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            });
                        } else {
                            JSONObject showAward = IModel.optJSONObject((JSONObject) data, "show_award");
                            showTaskAward(MissionNewActivity.this, showAward);

                            if (!((JSONObject) data).isNull("current_gold")) {
                                UserManager.INSTANCE.setGold(IModel.optInt((JSONObject) data, "current_gold"), MissionNewActivity.this);
                            }

                            if (taskInfo != null) {
                                switch (taskInfo.getTaskDetail().getStatus()) {
                                    case "new":
                                        showUnstartedTask(MissionNewActivity.this);
                                        break;
                                    case "doing":
                                        showRunningTask(MissionNewActivity.this);
                                        break;
                                    case "finish":
                                        showFinishedTask(MissionNewActivity.this);
                                        break;
                                }
                            }
                        }
                    } else {
                        Map<String, Object> waitingParams = new HashMap<>();
                        waitingParams.put("is_waiting", 1);
                        loadTaskData(waitingParams);
                    }
                }
            });
        } else {
            // No request is sent without accelerate info. This branch only logs the task id.
            ZLog.logE("Misson", "no mission accelerate info " + taskInfo.getTaskDetail().getId());
        }
    }

    @OnClick(R.id.mission_right_head_sd)
    void clickTaskHead() {
        UserNavigator.openUserProfile(MissionNewActivity.this, taskInfo.getTaskUser().getUid(), false);
    }

    // Replaces every [task_nickname] placeholder with the highlighted name of the task user.
    private void setMissionContent(String contentStr) {
        // Replaces one placeholder per pass and scans again from the start, so every occurrence is
        // replaced. An empty or null text leaves the view unchanged.
        if (!TextUtils.isEmpty(contentStr)) {
            final SpannableStringBuilder builder = new SpannableStringBuilder(contentStr);
            do {
                if (builder.toString().contains("[task_nickname]")) {
                    int nicknameStart = builder.toString().indexOf("[task_nickname]");
                    // 15 is the length of "[task_nickname]", so the replace covers exactly the
                    // placeholder.
                    int nicknameEnd = nicknameStart + 15;
                    SpannableString nicknameSpan = new SpannableString(TextUtils.isEmpty(taskInfo.getTaskUser().getRemark()) ? taskInfo.getTaskUser().getNickname() : taskInfo.getTaskUser().getRemark());
                    nicknameSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#F5BE7B")), 0, nicknameSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.replace(nicknameStart, nicknameEnd, nicknameSpan);
                } else {
                    break;
                }
            } while (true);

            missionContentTV.setText(builder);
        }
    }

    @Override
    public void onTimeReduce() {
        // Called on each countdown tick. With the default threshold of 10, the progress view
        // refreshes on every tenth tick.
        timeCount++;
        if (timeCount >= tickThreshold) {
            missionAwardProgressView.updateProgress(taskInfo, false);
            timeCount = 0;
        }
    }

    @Override
    public void onTimeFinish() {
        ActivityManager activityManager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);


        // Reads the top activity of the current task and compares its class name with this page's
        // name. Only if this screen is in front does the end of the countdown animate the progress
        // and reload.
        ActivityManager.RunningTaskInfo info = activityManager.getRunningTasks(1).get(0);

        boolean isCurrTopActivity = info.topActivity.getClassName().contains(this.getPageName());

        if (isCurrTopActivity) {
            missionAwardProgressView.playProgressAnimation(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Reloads only after the animation ends, so the redrawn card does not replace
                    // the view in the middle of the animation.
                    Map<String, Object> params = new HashMap<>();
                    params.put("is_waiting", 1);
                    loadTaskData(params);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
    }

    /**
     * When a level-up is pending, the upgrade dialog is shown first and the holder is cleared so
     * it opens once. Otherwise the guide becomes ready and is checked now.
     */
    public void onEvent(AwardDisplayDismissEvent event) {
        if (MissionExpHolder.missionExp != null) {
            UpgradeDialog upgradeDialog = new UpgradeDialog(this, R.style.DialogTheme,
                    MissionExpHolder.missionExp.oldLevel, MissionExpHolder.missionExp.newLevel);
            upgradeDialog.setAwards(MissionExpHolder.missionExp.gold, MissionExpHolder.missionExp.privilegeList);
            upgradeDialog.show();
            MissionExpHolder.missionExp = null;
        } else {
            guideReady = true;
            checkGuide();
        }
    }

    /**
     * The guide becomes ready after the upgrade dialog closes, which is the case the handler above
     * held back.
     */
    public void onEvent(UpgradeDialogDismissEvent event) {
        guideReady = true;
        checkGuide();
    }

    public void onEventMainThread(FriendDelayFinishedEvent event) {

        // Acts only if the running task is still waiting on friend_delay. It marks the delay as
        // done so onResume stops reloading, and speeds up the task after the progress animation.
        if (taskInfo.getAccelerateInfo().getType().equals("friend_delay")) {
            friendDelayed = true;
            missionAwardProgressView.playProgressAnimation(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    accelerateTask();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
    }

    public void onEvent(GuideClickEvent clickEvent) {
        // Records the guide step before acting on it. Step 2 of the guide taps the bottom button
        // for the user.
        recordGuide();
        if (clickEvent.index == 2) {
            clickBottomBtn();
            // For users whose gender value is 1, reaching this step also marks the forced guide as
            // ended under "boyForceGuideEnd".
            if (UserManager.INSTANCE.getUser(this).gender == 1) {
                GuideManager.getInstance(getApplication());
                GuideManager.markGuideShown("boyForceGuideEnd");
            }
        }
    }

    public void onEvent(ShowGuideEvent showEvent) {
        this.lineType = showEvent.type;
        this.index = showEvent.index;
        // Measures the views in a post to the root layout, so their on-screen rectangles come from
        // a finished layout pass.
        rootLayout.post(new Runnable() {
            @Override
            public void run() {
                ArrayList<Rect> guideViewRects = new ArrayList<Rect>();
                if (lineType.equals("task")) {
                    if (index == 2) {
                        if (missionBottomBtn != null) {
                            Rect rect = new Rect();
                            missionBottomBtn.getGlobalVisibleRect(rect);
                            guideViewRects.add(rect);
                            Rect expandRect = new Rect();
                            // Adds a second rectangle that is about 5% larger on each side. For
                            // example, a 200 px wide button gains (int)(200 * 0.1 * 0.5) = 10 px
                            // left and right, so it becomes 220 px wide.
                            expandRect.left = rect.left - (int) (rect.width() * 0.100000024f * 0.5);
                            expandRect.right = rect.right + (int) (rect.width() * 0.100000024f * 0.5);
                            expandRect.top = rect.top - (int) (rect.height() * 0.100000024f * 0.5);
                            expandRect.bottom = rect.bottom + (int) (rect.height() * 0.100000024f * 0.5);
                            guideViewRects.add(expandRect);
                        }
                    }
                } else if (lineType.equals("non_force_task")) {
                    // The non-forced step 1 points at the gift bag and the week calendar only
                    // after the two-day task is done and no award or upgrade dialog is pending.
                    if (twoDayTaskDone) {
                        if (guideReady) {
                            if (index == 1) {
                                Rect rect = new Rect();
                                btnSignBag.getGlobalVisibleRect(rect);
                                guideViewRects.add(rect);

                                Rect rect1 = new Rect();
                                weekSignLL.getGlobalVisibleRect(rect1);
                                guideViewRects.add(rect1);
                            }
                        }
                    }
                }

                // Opens the guide overlay only if some step produced rectangles. Other type and
                // index pairs show nothing.
                if (guideViewRects.size() > 0) {
                    Intent intent = new Intent(MissionNewActivity.this, GuideActivity.class);
                    intent.putParcelableArrayListExtra("GuideViewRectList", guideViewRects);
                    intent.putExtra("GuideLineType", lineType);
                    intent.putExtra("GuideIndex", index);
                    startActivity(intent, R.anim.fade_in_dialog, R.anim.fade_out_splash);
                }
            }
        });
    }

    public void onEventMainThread(SignUpdateMissionEvent event) {
        // Finds the cell by day of month and checks it only when its full date also matches, so a
        // date from another month with the same day number is ignored.
        if (signCalendarViews.containsKey(Integer.valueOf(event.getDate().split("-")[2]))) {
            if (signCalendarViews.get(Integer.valueOf(event.getDate().split("-")[2])).getDate().equals(event.getDate()))
                signCalendarViews.get(Integer.valueOf(event.getDate().split("-")[2])).setCheck(true);
        }

        // Picks the first award not yet received, the same way the calendar build does, and then
        // stores the new check count in signInfo so onAwardReceive moves on with current data.
        currentAwardIndex = event.getAwards().size() - 1;

        for (int i = 0; i < event.getAwards().size(); i++) {
            if (event.getAwards().get(i).isReceived != 1) {
                currentAwardIndex = i;
                break;
            }
        }

        signInfo.checkTimes = event.getCheckTimes();

        showSignAward(event.getAwards().get(currentAwardIndex), currentAwardIndex, event.getCheckTimes());
    }

    public void onEventMainThread(SignCheckedUpdateEvent event) {
        // Recomputes the award index and count like the handler above but does not touch any
        // calendar cell.
        currentAwardIndex = event.getAwards().size() - 1;

        for (int i = 0; i < event.getAwards().size(); i++) {
            if (event.getAwards().get(i).isReceived != 1) {
                currentAwardIndex = i;
                break;
            }
        }

        signInfo.checkTimes = event.getCheckTimes();

        showSignAward(event.getAwards().get(currentAwardIndex), currentAwardIndex, event.getCheckTimes());
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The gravity sensor rotates the sign progress view directly from x and y. With x=0 and
        // y=9.8 the angle is π/2, which minus π/2 gives a rotation of 0. With x=9.8 and y=0 the
        // result is -(-90), a 90-degree rotation.
        if (event.sensor.getType() == Sensor.TYPE_GRAVITY) {
            float x = event.values[0];
            double angle = Math.atan2(event.values[1], x);
            angle = angle - Math.PI / 2;
            signProgressView.setRotation((float) -Math.toDegrees(angle));
        } else if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float x = event.values[0];
            float y = event.values[1];
            // Ignores x and y while |z| is 9.5 or more, when the device lies nearly flat and x and
            // y carry little tilt, and keeps using the last stored values.
            if (Math.abs(event.values[2]) < 9.5f) {
                accelX = x;
                accelY = y;
            }
            double angle = Math.atan2(accelY, accelX);
            angle = angle - Math.PI / 2;
            signProgressView.setRotation((float) -Math.toDegrees(angle));
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    @Override
    public void onAwardReceive(final int day, boolean received, final SignProgressView progressView, int awardIndex) {
        // A received award only shows the "已获得" tip. An unreceived one is claimed from the server
        // with the day as channel_id.
        if (received) {
            RecipeAwardEncourageDialog encourageDialog = new RecipeAwardEncourageDialog();
            encourageDialog.setAwardInfo(progressView.signAward.showAwardPic, progressView.signAward.showAwardName);
            encourageDialog.tipsContent = "已获得";
            encourageDialog.show(getSupportFragmentManager(), "encourageDialog");
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("channel_id", day);
            postHTTPData("xdpInfo/getUserCheckDailyAward", params, null, true, true, new RequestManager.DataCallback() {
                @Override
                public void onData(Object data) {
                    // Marks the award as received on the view so another tap shows the tip instead
                    // of a second claim.
                    MissionNewActivity.this.signProgressView.signAward.isReceived = 1;
                    AwardDialogs.showAwardDialog(MissionNewActivity.this, (JSONObject) data, -100, false);

                    MissionNewActivity.this.ballLightView.clearAnimation();
                    MissionNewActivity.this.ballLightView.setVisibility(View.GONE);

                    // Moves on to the next award. After the last one the listener is removed, so
                    // further taps on the view no longer reach this activity.
                    currentAwardIndex++;

                    if (currentAwardIndex < signInfo.awards.size()) {
                        showSignAward(signInfo.awards.get(currentAwardIndex), currentAwardIndex, signInfo.checkTimes);
                    } else {
                        progressView.setAwardListener(null);
                    }
                }
            });
        }
    }

    @Override
    public void onProgressIncomplete(String day, LevelSignAward levelSignAward) {
        // Tells the user how many sign-in days are needed before this award can be claimed.
        RecipeAwardEncourageDialog encourageDialog = new RecipeAwardEncourageDialog();
        encourageDialog.setAwardInfo(levelSignAward.showAwardPic, levelSignAward.showAwardName);
        encourageDialog.tipsContent = "累计签到" + day + "天可领取";
        encourageDialog.show(getSupportFragmentManager(), "encourageDialog");
    }


    @Override
    public void onLightEffect(int anInt) {
        // Shows the light 200 ms later and spins it one full turn every 4 seconds, without end.
        // showSignAward hides it again for the next award.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MissionNewActivity.this.ballLightView.setVisibility(View.VISIBLE);

                ObjectAnimator animator = ObjectAnimator.ofFloat(MissionNewActivity.this.ballLightView, "rotation", 0f, 360f);
                animator.setDuration(4000L);
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.setInterpolator(new LinearInterpolator());
                animator.start();
            }
        }, 200L);
    }
}
