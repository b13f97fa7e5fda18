/*
 * Drives one occupation-task screen: it takes a Profession from the launching intent or requests
 * one from the server, then shows a task view or a finished view, or hands off to the list screen,
 * according to its showType. Starting a task is routed by task type to a web page, an external
 * URI, a downloaded or web game, or a direct finish request. Completion comes back through
 * EventBus LevelEvents, a game-result broadcast receiver or calorie updates, and is submitted
 * either at once or in onStart through finishTask. Every server reply is rebuilt into a new
 * Profession and redrawn by showProfession, and a per-task flag in preferences remembers a
 * finished game until its finish request succeeds.
 */
package com.ralrelio.xiaodupi.controller.main.school.profession;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.model.event.LevelEvent;
import com.ralrelio.component.base.widget.textView.MagicTextView;
import com.ralrelio.xiaodupi.controller.main.level.game.GameLoadingActivity;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoLevelActivity;
import com.ralrelio.xiaodupi.controller.main.school.LevelQuestionWebActivity;
import com.ralrelio.xiaodupi.controller.main.school.LevelWebActivity;
import com.ralrelio.xiaodupi.controller.main.school.profession.view.ProfessionAwardDialog;
import com.ralrelio.xiaodupi.controller.main.school.profession.view.ProfessionDoingView;
import com.ralrelio.xiaodupi.controller.main.school.profession.view.ProfessionFinishView;
import com.ralrelio.xiaodupi.controller.main.school.profession.view.ServeProfessionDialog;
import com.ralrelio.xiaodupi.model.event.UnKnowProfessionUrl;
import com.ralrelio.xiaodupi.model.event.UpdateCalorie;
import com.ralrelio.xiaodupi.model.event.UpdateProfessionBadgeEvent;
import com.ralrelio.xiaodupi.model.event.mine.ProfessionChangeEvent;
import com.ralrelio.xiaodupi.model.profession.Profession;
import com.ralrelio.xiaodupi.model.profession.ProfessionDetail;
import com.ralrelio.xiaodupi.model.profession.ProfessionTaskInfo;
import com.ralrelio.xiaodupi.utils.update.UpdateService;
import com.ralrelio.xiaodupi.view.dialog.BaseTipsDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.BackActivity;
import unnamed.BadgeManager;
import unnamed.DurationFormatter;
import de.greenrobot.event.EventBus;
import unnamed.RequestManager;
import unnamed.ImageUtils;
import unnamed.PreferenceUtils;
import unnamed.R;
import unnamed.ScreenUtils;
import unnamed.UserManager;

/**
 * Acts as listener for both content views: the doing view reports a started task or a confirmed
 * gold pass, and the finish view reports a chosen occupation to serve.
 */
public class ProfessionActivity extends BackActivity implements ProfessionDoingView.OnTaskActionListener, ProfessionFinishView.ProfessionFinishListener {
    /**
     * Current occupation state, replaced wholesale after every server reply and read by
     * showProfession.
     */
    Profession profession;
    /**
     * In-memory mirror of the preference flag "ProfessionGameFinished" plus task id; set when a
     * game or level result arrives and reset once a finish request succeeds.
     */
    boolean gameFinished = false;
    /**
     * Task id read back from preferences in onStartTask; used to build and remove the
     * finished-game preference key.
     */
    String professionId;
    private ProfessionDoingView doingView;
    private ProfessionFinishView finishView;
    /**
     * The view now attached to professionContent, or null before the first swap; lets swapView
     * detach the old view before adding another.
     */
    private View currentView = null;
    /**
     * Created and registered lazily on the first GAME task and unregistered in onDestroy, so at
     * most one receiver is registered at a time.
     */
    private BroadcastReceiver gameResultReceiver = null;
    /**
     * Set in onStartTask; onEvent, onStart and onEventMainThread all read its fields, so they
     * assume a task has been started first.
     */
    private ProfessionTaskInfo taskInfo;
    /**
     * Set when a matching result arrives while another screen is in front, so that onStart submits
     * the finish on return.
     */
    private boolean needFinishTask = false;
    private LevelEvent levelEvent;
    /**
     * Event type the running task expects ("Html5", "Game" or the task's own eventType); only a
     * LevelEvent of this type sets needFinishTask.
     */
    private String currentEventType;
    /**
     * Sub-occupation choices gathered from one serve reply, handed to the chooser dialog and then
     * cleared.
     */
    private ArrayList<ProfessionDetail> serveDetails = new ArrayList<>();
    /**
     * Request body shared by the two rounds of serving: channel_id is added on each call and
     * sub_id only for the second round.
     */
    private Map<String, String> serveParams = new HashMap();
    /**
     * Bound by ButterKnife.bind in onCreate; professionContent is the container that swapView
     * fills with one content view at a time.
     */
    @BindView(2131494518)
    FrameLayout professionContent;
    @BindView(2131494529)
    MagicTextView professionTitle;
    @BindView(2131495225)
    ImageView titleImg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before the base class's onCreate runs, and ButterKnife.bind comes
        // after both so the annotated views can be found in it.
        setContentView(R.layout.activity_profession);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registration makes the onEvent and onEventMainThread methods receive events; it is
        // paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        rightButton.setBackgroundResource(R.drawable.school_my_profession);
        PreferenceUtils.put(getApplicationContext(), "FlagBgMusicClose", Boolean.valueOf(true));
        // With a Profession passed in, the screen draws at once; otherwise it waits for the server
        // reply below.
        this.profession = (Profession) getIntent().getSerializableExtra("intent_profession");
        if (this.profession != null) {
            showProfession();
        } else {
            // Requests the user's current occupation; the callback ignores any reply that is not a
            // JSONObject, so the screen stays empty in that case.
            postHTTPData("xdpMission/getNewUserOccupation", null, JSONObject.class, Boolean.valueOf(true), Boolean.valueOf(true), new RequestManager.DataCallback() {
                @Override
                public final void onData(Object data) {
                    if (data instanceof JSONObject) {
                        JSONObject jsonObject = (JSONObject) data;
                        ProfessionActivity.this.profession = new Profession(ProfessionActivity.this, jsonObject);
                        // If a game result was recorded before this reply arrived, the stored flag
                        // for the saved task id is dropped and the in-memory flag reset before
                        // drawing.
                        if (ProfessionActivity.this.gameFinished) {
                            ProfessionActivity.this.gameFinished = false;
                            ProfessionActivity.this.professionId = PreferenceUtils.get(ProfessionActivity.this.getApplicationContext(), "ProfessionId", "");
                            PreferenceUtils.remove(ProfessionActivity.this.getApplicationContext(), "ProfessionGameFinished" + ProfessionActivity.this.professionId);
                        }
                        ProfessionActivity.this.showProfession();
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver exists only after a GAME task was started, hence the null check; clearing
        // the field keeps a second call from unregistering twice.
        if (this.gameResultReceiver != null) {
            unregisterReceiver(this.gameResultReceiver);
            this.gameResultReceiver = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds both content views once and reuses them; later calls only refill their fields. Does
     * nothing while profession is null.
     */
    final void showProfession() {
        if (this.profession != null) {
            if (this.doingView == null) {
                this.doingView = new ProfessionDoingView(this);
                this.doingView.listener = this;
            }
            if (this.finishView == null) {
                this.finishView = new ProfessionFinishView(this);
                this.finishView.listener = this;
            }
            switch (this.profession.showType) {
                case LIST:
                    // A LIST occupation is not shown here: the details are forwarded to the list
                    // screen, the transition animation is suppressed and this activity finishes.
                    Intent i = new Intent(this, ProfessionListActivity.class);
                    i.putExtra("intent_profession_detail", this.profession.professionDetails);
                    startActivity(i);
                    overridePendingTransition(0, 0);
                    finish();
                    this.titleImg.setVisibility(View.VISIBLE);
                    this.professionTitle.setVisibility(View.INVISIBLE);
                    break;
                case TASK:
                    // TASK branch: copies the profession and its task info into the doing view,
                    // then fills the view according to today's state and the task type.
                    ProfessionDoingView professionDoingView = this.doingView;
                    professionDoingView.profession = this.profession;
                    professionDoingView.taskInfo = professionDoingView.profession.professionTaskInfo;
                    // When today's task is done, the buttons are hidden and a countdown runs until
                    // the next midnight instead.
                    if (professionDoingView.profession.isTodayFinish) {
                        professionDoingView.buttonLayout.setVisibility(View.GONE);
                        professionDoingView.rlTimer.setVisibility(View.VISIBLE);
                        // count down to the next midnight, shifted by the stored server time difference (seconds)
                        long timeDiff = PreferenceUtils.get(professionDoingView.getContext(), "PreferenceTimeDiff", Long.valueOf(0)).longValue();
                        Calendar c = Calendar.getInstance();
                        // Server-adjusted now: the stored offset in seconds times 1000 added to
                        // the device clock in milliseconds.
                        c.setTime(new Date((timeDiff * 1000) + System.currentTimeMillis()));
                        int h = c.get(Calendar.HOUR_OF_DAY);
                        int m = c.get(Calendar.MINUTE);
                        int s = c.get(Calendar.SECOND);
                        // Builds a countdown array of {0, hours, minutes, seconds} to midnight;
                        // for 14:30:20 it gives hours 24-14-1=9, minutes 60-30-1=29 and seconds
                        // 60-20=40, that is 9:29:40.
                        int[] times = new int[]{0, (m > 0 || s > 0) ? (24 - h) - 1 : 24 - h, s > 0 ? (60 - m) - 1 : 60 - m, 60 - s};
                        professionDoingView.countDownText.setTimes(times);
                        professionDoingView.countDownText.setPrefixStr("");
                        professionDoingView.countDownText.start();
                        // Narrow screens below 500 pixels wide get a smaller 60-unit text size so
                        // the countdown fits.
                        if (ScreenUtils.getScreenWidth(professionDoingView.getContext()) < 500) {
                            professionDoingView.countDownText.setTextSize(60.0f);
                        }
                        // Finishing today's task clears both occupation badges, refreshes them and
                        // posts UpdateProfessionBadgeEvent so other screens redraw their badges.
                        Set<BadgeManager.BadgeType> set = new HashSet();
                        set.add(BadgeManager.BadgeType.OCCUPATION);
                        set.add(BadgeManager.BadgeType.OCCUPATION_MINE);
                        BadgeManager.getInstance().setBadgeCount(BadgeManager.BadgeType.OCCUPATION, 0);
                        BadgeManager.getInstance().setBadgeCount(BadgeManager.BadgeType.OCCUPATION_MINE, 0);
                        BadgeManager.getInstance();
                        professionDoingView.getContext();
                        BadgeManager.refreshBadges(set);
                        EventBus.getDefault().post(new UpdateProfessionBadgeEvent());
                    } else if (professionDoingView.taskInfo != null) {
                        professionDoingView.buttonLayout.setVisibility(View.VISIBLE);
                        professionDoingView.rlTimer.setVisibility(View.INVISIBLE);
                        switch (professionDoingView.taskInfo.professionTaskType) {
                            case CALORIE:
                                professionDoingView.horizontalProgress.setVisibility(View.VISIBLE);
                                professionDoingView.professionCondition.setText(professionDoingView.taskInfo.content);
                                professionDoingView.professionProgressName.setText("卡路里");
                                professionDoingView.professionTips.setVisibility(View.GONE);
                                // The calorie target is kept as a string in typeContent.content
                                // and parsed here; now is the amount reached so far.
                                float num = Float.valueOf(professionDoingView.taskInfo.typeContent.content).floatValue();
                                // Once the target is reached the bar is drawn full as 1 of 1 and
                                // the text shows target/target, for example "300/300".
                                if (professionDoingView.taskInfo.typeContent.now >= num) {
                                    professionDoingView.animateProgress(1, 1);
                                    professionDoingView.professionBtn.setText("完成");
                                    professionDoingView.professionProgressText.setText(professionDoingView.taskInfo.typeContent.content + "/" + professionDoingView.taskInfo.typeContent.content);
                                    break;
                                }
                                // Below the target, a start label is shown when nothing is done
                                // yet and a continue label otherwise; for target "300" and now 120
                                // the bar shows 120 of 300 with text "120/300".
                                if (professionDoingView.taskInfo.typeContent.now <= 0 || professionDoingView.taskInfo.typeContent.now >= num) {
                                    professionDoingView.professionBtn.setText("开始");
                                } else {
                                    professionDoingView.professionBtn.setText("继续进行");
                                }
                                professionDoingView.animateProgress(professionDoingView.taskInfo.typeContent.now, Integer.valueOf(professionDoingView.taskInfo.typeContent.content).intValue());
                                professionDoingView.professionProgressText.setText(professionDoingView.taskInfo.typeContent.now + "/" + professionDoingView.taskInfo.typeContent.content);
                                break;
                            case GAME:
                                // GAME tasks show no progress bar; the tip line joins the game's
                                // title and the score it must exceed from typeContent.content.
                                professionDoingView.professionTips.setVisibility(View.VISIBLE);
                                professionDoingView.professionCondition.setText(professionDoingView.taskInfo.content);
                                professionDoingView.horizontalProgress.setVisibility(View.GONE);
                                professionDoingView.professionTips.setText(professionDoingView.taskInfo.typeContent.title + "超过" + professionDoingView.taskInfo.typeContent.content);
                                break;
                            default:
                                professionDoingView.horizontalProgress.setVisibility(View.GONE);
                                professionDoingView.professionTips.setVisibility(View.GONE);
                                professionDoingView.professionCondition.setText(professionDoingView.taskInfo.content);
                                break;
                        }
                    }
                    // A positive needGold offers to pass the task with gold; without task info or
                    // with needGold 0 the layout is hidden.
                    if (professionDoingView.taskInfo != null && professionDoingView.taskInfo.needGold > 0) {
                        professionDoingView.goldPassLayout.setVisibility(View.VISIBLE);
                        StringBuilder builder = new StringBuilder();
                        builder.append("直接通关");
                        // expireTime counts seconds until the gold pass can be used; a positive
                        // value adds a second line with that wait.
                        if (professionDoingView.taskInfo.expireTime > 0) {
                            builder.append("\n");
                            int expireTime = professionDoingView.taskInfo.expireTime;
                            StringBuilder timeBuilder = new StringBuilder();
                            // Values above 60 are split into days, hours and minutes: 90061
                            // seconds gives 25 hours, so 1 day, 1 hour and 61 seconds left over,
                            // which is 1 minute; zero parts are left out, and 60 or less always
                            // shows a fixed one-minute text.
                            if (expireTime > 60) {
                                int hours = expireTime / 3600;
                                int days = hours / 24;
                                int restHours = hours % 24;
                                int minutes = expireTime % 3600 / 60;
                                if (days > 0) {
                                    timeBuilder.append(days).append("天");
                                }
                                if (restHours > 0) {
                                    timeBuilder.append(restHours).append("小时");
                                }
                                if (minutes > 0) {
                                    timeBuilder.append(minutes).append("分");
                                }
                            } else {
                                timeBuilder.append("1分钟");
                            }
                            builder.append(timeBuilder.toString()).append("后可使用");
                            SpannableString spanStr = new SpannableString(builder.toString());
                            // The span starts at index 4, just after the four-character first
                            // label, so the newline and wait text are drawn at 70% size.
                            spanStr.setSpan(new RelativeSizeSpan(0.7f), 4, builder.toString().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            professionDoingView.goldPassBtn.setText(spanStr);
                        } else {
                            professionDoingView.goldPassBtn.setText(builder.toString());
                        }
                        professionDoingView.passGold.setVisibility(View.VISIBLE);
                        professionDoingView.passGold.setText("肚皮糖x" + professionDoingView.taskInfo.needGold);
                    } else {
                        professionDoingView.goldPassLayout.setVisibility(View.GONE);
                    }
                    if (professionDoingView.taskInfo != null) {
                        ImageUtils.with(professionDoingView.getContext()).load(professionDoingView.taskInfo.image).into(professionDoingView.contentViewImg);
                    }
                    // Puts the doing view into the container; a repeated call while it is already
                    // shown leaves the hierarchy unchanged.
                    swapView(this.currentView, this.doingView);
                    // The title shows the task's showName and replaces the title image; it keeps
                    // its previous text when the task info is null.
                    MagicTextView magicTextView = this.professionTitle;
                    ProfessionTaskInfo professionTaskInfo = this.profession.professionTaskInfo;
                    if (professionTaskInfo != null) {
                        magicTextView.setText(professionTaskInfo.showName);
                    }
                    this.titleImg.setVisibility(View.INVISIBLE);
                    this.professionTitle.setVisibility(View.VISIBLE);
                    break;
                case FINISH:
                    // FINISH branch: without a profession detail, a shorter congratulation text
                    // and the default image are shown.
                    ProfessionFinishView professionFinishView = this.finishView;
                    professionFinishView.profession = this.profession;
                    professionFinishView.professionDetail = professionFinishView.profession.professionDetail;
                    if (professionFinishView.professionDetail != null) {
                        professionFinishView.professionCondition.setText("恭喜小主完成\n“" + professionFinishView.professionDetail.professionInfo.professionName + "”职业任务");
                        ImageUtils.with(professionFinishView.getContext()).load(professionFinishView.professionDetail.professionInfo.professionContentImg).into(professionFinishView.contentViewImg);
                    } else {
                        professionFinishView.professionCondition.setText("恭喜小主完成");
                        professionFinishView.contentViewImg.setImageResource(R.drawable.default_image);
                    }
                    swapView(this.currentView, this.finishView);
                    if (this.profession.professionDetail != null) {
                        this.professionTitle.setText(this.profession.professionDetail.professionInfo.professionName);
                    }
                    this.titleImg.setVisibility(View.INVISIBLE);
                    this.professionTitle.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            // The award dialog follows any branch, LIST included, whenever the reply carries gold
            // or experience above zero.
            if (this.profession.gold > 0 || this.profession.exp > 0) {
                ProfessionAwardDialog professionAwardDialog = new ProfessionAwardDialog(this);
                professionAwardDialog.show();
                professionAwardDialog.showAwards(this.profession);
            }
        }
    }

    /**
     * Opens the user's occupation list on top of this screen, passing false for NeedRestartMusic.
     */
    @OnClick({2131494678})
    void myProfession() {
        Intent intent = new Intent(this, ProfessionListActivity.class);
        intent.putExtra("NeedRestartMusic", false);
        startActivity(intent);
    }

    /**
     * Adding a view that still has a parent throws in Android, so the old view is detached from
     * its own parent first; passing the same view twice is a no-op.
     */
    private void swapView(View oldView, View newView) {
        if (oldView != newView) {
            if (oldView != null) {
                ((ViewGroup) oldView.getParent()).removeView(oldView);
            }
            this.professionContent.addView(newView);
            this.currentView = newView;
        }
    }

    @Override
    public final void onStartTask(ProfessionTaskInfo taskInfo) {
        this.taskInfo = taskInfo;
        PreferenceUtils.put(getApplicationContext(), "ProfessionId", this.taskInfo.userOccupationTaskId);
        this.professionId = PreferenceUtils.get(getApplicationContext(), "ProfessionId", "");
        this.gameFinished = PreferenceUtils.get(getApplicationContext(), "ProfessionGameFinished" + this.professionId, Boolean.valueOf(false)).booleanValue();
        if (this.gameFinished) {
            Map requestParams = new HashMap();
            requestParams.put("channel_id", this.taskInfo.userOccupationTaskId);
            finishTask(requestParams);
            return;
        }
        Intent intent;
        switch (this.taskInfo.professionTaskType) {
            // Step-count tasks are submitted straight away; the server reply decides whether they
            // count as done.
            case STEPCOUNT:
                Map requestParams2 = new HashMap();
                requestParams2.put("channel_id", this.taskInfo.userOccupationTaskId);
                finishTask(requestParams2);
                return;
            case CALORIE:
                // Calorie tasks are submitted only once now reaches the parsed target; otherwise
                // starting does nothing and the count is updated later through UpdateCalorie.
                if (Float.valueOf(this.taskInfo.typeContent.content).floatValue() <= this.taskInfo.typeContent.now) {
                    Map requestParams3 = new HashMap();
                    requestParams3.put("channel_id", this.taskInfo.userOccupationTaskId);
                    finishTask(requestParams3);
                    return;
                }
                return;
            case URL:
                // Html5 is recorded as the expected event type, so a LevelEvent of that type from
                // the web screen marks the task ready to finish.
                this.currentEventType = "Html5";
                intent = new Intent(this, LevelQuestionWebActivity.class);
                intent.putExtra("WebUrl", this.taskInfo.typeContent.content);
                intent.putExtra("WebFlag", "task");
                startActivity(intent);
                return;
            case APPURL:
                this.currentEventType = this.taskInfo.eventType;
                // Opens typeContent.content as a URI with the VIEW action; the extras carry the
                // task's tip text to whatever screen handles it.
                intent = new Intent("android.intent.action.VIEW", Uri.parse(this.taskInfo.typeContent.content));
                intent.putExtra("ShowTips", "fromTask");
                intent.putExtra("ProfessionTips", "Profession");
                intent.putExtra("TaskTipsText", this.taskInfo.info);
                startActivity(intent);
                return;
            case GAME:
                // The receiver turns a "ProfessionGameResult" broadcast into the finished-game
                // flag in memory and in preferences, and sets needFinishTask so onStart submits
                // the finish on return.
                if (this.gameResultReceiver == null) {
                    this.gameResultReceiver = new BroadcastReceiver() {
                        @Override
                        public final void onReceive(Context context, Intent intent) {
                            int gameResult = intent.getIntExtra("LevelGameResult", 0);
                            LevelEvent levelEvent = new LevelEvent("Game");
                            // A LevelGameResult of 1 counts as success; a missing extra defaults
                            // to 0, that is failure.
                            levelEvent.result = gameResult == 1;
                            try {
                                levelEvent.userInfo = new JSONObject(intent.getStringExtra("LevelGameUserInfo"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            PreferenceUtils.put(context, "ProfessionGameFinished" + ProfessionActivity.this.professionId, Boolean.valueOf(true));
                            ProfessionActivity.this.gameFinished = true;
                            ProfessionActivity.this.needFinishTask = true;
                        }
                    };
                    // From Android 13 the receiver is registered with RECEIVER_NOT_EXPORTED, so
                    // only broadcasts from this app reach it; older versions use the plain call.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        registerReceiver(this.gameResultReceiver, new IntentFilter("ProfessionGameResult"), Context.RECEIVER_NOT_EXPORTED);
                    } else {
                        registerReceiver(this.gameResultReceiver, new IntentFilter("ProfessionGameResult"));
                    }
                }
                this.currentEventType = "Game";
                // An empty download URL, or game downloads turned off through AppUtils, sends the
                // player to the web version of the game; otherwise the game archive is loaded and
                // run locally.
                if (this.taskInfo.typeContent.downloadUrl.length() <= 0 || AppUtils.isGameDownloadDisabled()) {
                    intent = new Intent(this, LevelWebActivity.class);
                    intent.putExtra("FinishCondition", this.taskInfo.typeContent.content);
                    intent.putExtra("WebUrl", this.taskInfo.typeContent.url);
                    intent.putExtra("WebFlag", "task");
                    intent.putExtra("FinishCondition", this.taskInfo.typeContent.content);
                } else {
                    intent = new Intent(this, GameLoadingActivity.class);
                    intent.putExtra("ZipUrl", this.taskInfo.typeContent.downloadUrl);
                    intent.putExtra("FinishCondition", this.taskInfo.typeContent.content);
                    intent.putExtra("ShareUrl", this.taskInfo.typeContent.url);
                }
                startActivity(intent);
                return;
            default:
                // Any other task type is unknown to this version: a two-button dialog starts
                // UpdateService when the right-hand button is pressed.
                BaseTipsDialog baseTipsDialog = new BaseTipsDialog(this, R.style.DialogTheme);
                baseTipsDialog.listener = new BaseTipsDialog.ButtonClickListener() {
                    @Override
                    public final void onButtonClick(String buttonText) {
                        if (buttonText.equals("rightButton")) {
                            Intent updateIntent = new Intent(ProfessionActivity.this, UpdateService.class);
                            ProfessionActivity.this.startService(updateIntent);
                        }
                    }
                };
                baseTipsDialog.show();
                baseTipsDialog.setEmojiMessage(R.drawable.dialog_emoji_cry, "(╭￣3￣)╭♡  当前版本不支持此任务\n快去更新吧~更多好玩功能等你呢！");
                baseTipsDialog.setButtons(2, "再想想", "去更新");
                return;
        }
    }

    @Override
    public final void onPassConfirmed(String id) {
        Map requestParams = new HashMap();
        requestParams.put("channel_id", id);
        postHTTPData("xdpMission/buyFinishOccupationTask", requestParams, null, Boolean.valueOf(true), Boolean.valueOf(true), new RequestManager.DataCallback() {
            @Override
            public final void onData(Object data) {
                // No result class is passed here, so the callback casts the reply to JSONObject
                // directly.
                JSONObject jsonObject = (JSONObject) data;
                ProfessionActivity.this.profession = new Profession(ProfessionActivity.this, jsonObject);
                // The local gold balance becomes the user's stored gold plus costGold from the
                // reply.
                int currGold = UserManager.INSTANCE.getUser(ProfessionActivity.this).gold + ProfessionActivity.this.profession.costGold;
                UserManager.INSTANCE.setGold(currGold, ProfessionActivity.this);
                ProfessionActivity.this.showProfession();
            }
        });
    }

    /**
     * Delivered on the posting thread by EventBus; marks the started task's game as finished in
     * preferences and memory whatever the event type, so taskInfo must already be set.
     */
    public void onEvent(LevelEvent levelEvent) {
        PreferenceUtils.put(getApplicationContext(), "ProfessionGameFinished" + this.taskInfo.userOccupationTaskId, Boolean.valueOf(true));
        this.gameFinished = true;
        // Only an event matching the running task's type is kept and flags the finish for onStart;
        // a PhotoPublish event also opens the photo level screen.
        if (levelEvent.eventType.equals(this.currentEventType)) {
            this.levelEvent = levelEvent;
            if ("PhotoPublish".equals(levelEvent.eventType)) {
                Intent i = new Intent();
                i.setClass(this, PhotoLevelActivity.class);
                startActivity(i);
            }
            this.needFinishTask = true;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (this.needFinishTask) {
            Map requestParams = new HashMap();
            requestParams.put("channel_id", this.taskInfo.userOccupationTaskId);
            finishTask(requestParams);
        }
    }

    /**
     * Delivered on the main thread; stores the new calorie progress and redraws on the next
     * message loop pass, so the button and progress text match the new count.
     */
    public void onEventMainThread(UpdateCalorie updateCalorie) {
        this.taskInfo.typeContent = updateCalorie.typeContent;
        this.professionContent.post(new Runnable() {
            @Override
            public final void run() {
                ProfessionActivity.this.showProfession();
            }
        });
    }

    /**
     * Submits a finished task. On success the stored finished-game flag and both pending flags are
     * cleared only when a game result had been recorded, and the new profession is drawn.
     */
    private void finishTask(Map<String, String> requestParams) {
        postHTTPData("xdpMission/finishOccupationTask", requestParams, JSONObject.class, Boolean.valueOf(true), Boolean.valueOf(true), new RequestManager.DataCallback() {
            @Override
            public final void onData(Object data) {
                if (data instanceof JSONObject) {
                    JSONObject jsonObject = (JSONObject) data;
                    ProfessionActivity.this.profession = new Profession(ProfessionActivity.this, jsonObject);
                    if (ProfessionActivity.this.gameFinished) {
                        ProfessionActivity.this.gameFinished = false;
                        ProfessionActivity.this.needFinishTask = false;
                        PreferenceUtils.remove(ProfessionActivity.this.getApplicationContext(), "ProfessionGameFinished" + ProfessionActivity.this.professionId);
                    }
                    ProfessionActivity.this.showProfession();
                }
            }
        });
    }

    @Override
    public final void onProfessionServed(final ProfessionDetail detail) {
        this.serveParams.put("channel_id", detail.id);
        postHTTPData("xdpMission/serveUserOccupation", this.serveParams, null, Boolean.valueOf(true), Boolean.valueOf(true), new RequestManager.DataCallback() {
            @Override
            public final void onData(Object data) {
                JSONObject jsonObject = (JSONObject) data;
                boolean isFinished = false;
                // An is_success of 1 ends the flow with a success dialog; any other value, missing
                // included, leads to the sub-occupation chooser.
                if (jsonObject.optInt("is_success") == 1) {
                    isFinished = true;
                }
                JSONArray serveArr = jsonObject.optJSONArray("serve");
                // Each entry of the serve array becomes a ProfessionDetail in serveDetails; a
                // missing or empty array adds nothing.
                if (serveArr != null && serveArr.length() > 0) {
                    for (int i = 0; i < serveArr.length(); i++) {
                        ProfessionDetail professionDetail = new ProfessionDetail(ProfessionActivity.this, serveArr.optJSONObject(i));
                        ProfessionActivity.this.serveDetails.add(professionDetail);
                    }
                }
                if (isFinished) {
                    // The success dialog states the salary and its cycle, formatted by
                    // DurationFormatter, and ProfessionChangeEvent is posted at once, before any
                    // button is pressed.
                    BaseTipsDialog baseTipsDialog = new BaseTipsDialog(ProfessionActivity.this, R.style.DialogTheme);
                    baseTipsDialog.show();
                    baseTipsDialog.listener = new BaseTipsDialog.ButtonClickListener() {
                        @Override
                        public final void onButtonClick(String buttonText) {
                            // Pressing the right-hand button marks the finish view as served and
                            // disables its button, clears the occupation badges, and replaces this
                            // screen with the list opened at the served id.
                            if (buttonText.equals("rightButton")) {
                                ProfessionFinishView view = ProfessionActivity.this.finishView;
                                view.professionBtn.setText("任职成功");
                                view.professionCondition.setText("成功任职" + view.professionDetail.professionInfo.professionName + "职业");
                                view.professionBtn.setTextColor(view.getResources().getColor(R.color.white));
                                view.professionBtn.setBackgroundResource(R.drawable.btn_dahao_guoqushi);
                                view.professionBtn.setEnabled(false);
                                Set<BadgeManager.BadgeType> set = new HashSet();
                                set.add(BadgeManager.BadgeType.OCCUPATION);
                                set.add(BadgeManager.BadgeType.OCCUPATION_MINE);
                                BadgeManager.getInstance().setBadgeCount(BadgeManager.BadgeType.OCCUPATION, 0);
                                BadgeManager.getInstance().setBadgeCount(BadgeManager.BadgeType.OCCUPATION_MINE, 0);
                                BadgeManager.getInstance();
                                view.getContext();
                                BadgeManager.refreshBadges(set);
                                EventBus.getDefault().post(new UpdateProfessionBadgeEvent());
                                Intent intent = new Intent(ProfessionActivity.this, ProfessionListActivity.class);
                                intent.putExtra("profession_id", detail.id);
                                ProfessionActivity.this.startActivity(intent);
                                ProfessionActivity.this.overridePendingTransition(0, 0);
                                ProfessionActivity.this.finish();
                            }
                        }
                    };
                    baseTipsDialog.setEmojiMessage(R.drawable.dialog_emoji_serve, "成功任职" + detail.professionInfo.professionName + "\n每" + DurationFormatter.formatDuration(detail.professionInfo.salaryCycle) + "可以领取" + detail.professionInfo.salary + "肚皮糖");
                    baseTipsDialog.setButtons(1, null, "知道了");
                    EventBus.getDefault().post(new ProfessionChangeEvent());
                    return;
                }
                // The detail is held in a final local so the chooser's callback can repeat the
                // request for the same occupation.
                final ProfessionDetail professionDetail2 = detail;
                ServeProfessionDialog serveProfessionDialog = new ServeProfessionDialog(ProfessionActivity.this, R.style.DialogTheme);
                serveProfessionDialog.listener = new ServeProfessionDialog.ServeProfessionListener() {
                    @Override
                    public final void onProfessionServed(ProfessionDetail subDetail) {
                        // sub_id is added to the shared map, and the nested call adds channel_id
                        // and hands the map to postHTTPData before clear runs, so the second round
                        // carries both keys.
                        ProfessionActivity.this.serveParams.put("sub_id", subDetail.id);
                        ProfessionActivity.this.onProfessionServed(professionDetail2);
                        ProfessionActivity.this.serveParams.clear();
                    }
                };
                serveProfessionDialog.show();
                // The gathered choices go to the dialog and the list is then cleared, so the next
                // serve reply starts with an empty list.
                serveProfessionDialog.setProfessions(ProfessionActivity.this.serveDetails);
                ProfessionActivity.this.serveDetails.clear();
            }
        });
    }

    /**
     * Posted when a task URL cannot be handled by this version; offers the same two-button dialog
     * as an unknown task type, but the right-hand button opens the update page through AppUtils.
     */
    public void onEventMainThread(UnKnowProfessionUrl unKnowProfessionUrl) {
        BaseTipsDialog baseTipsDialog = new BaseTipsDialog(this, R.style.DialogTheme);
        baseTipsDialog.listener = new BaseTipsDialog.ButtonClickListener() {
            @Override
            public final void onButtonClick(String buttonText) {
                if (buttonText.equals("rightButton")) {
                    AppUtils.openUpdatePage(ProfessionActivity.this);
                }
            }
        };
        baseTipsDialog.show();
        baseTipsDialog.setEmojiMessage(R.drawable.dialog_emoji_cry, "(╭￣3￣)╭♡  当前版本不支持此任务\n快去更新吧~更多好玩功能等你呢！");
        baseTipsDialog.setButtons(2, "再想想", "去更新");
    }
}
