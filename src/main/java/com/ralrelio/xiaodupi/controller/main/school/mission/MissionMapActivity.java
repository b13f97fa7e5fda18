/*
 * Shows a scrollable mission map built from the "xdpMission/getUserTaskMap" response. The success
 * callback builds a MapInfo, appends MissionMapItemView sections to mapLayout with the
 * MissionMapStartView after them, places one people marker per start point, and picks the marker
 * to focus, which scrollToFocusItem centres on. When the map says no mission is active, a
 * countdown to midnight runs, and countDownRunning stops event-driven requests from starting it
 * twice. EventBus handlers, registered in onCreate and unregistered in onDestroy, open profiles or
 * a people dialog, hide the limit banner, record guide steps and close the screen.
 */
package com.ralrelio.xiaodupi.controller.main.school.mission;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.model.event.ShowGuideEvent;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.school.mission.view.MapPeopleDialog;
import com.ralrelio.xiaodupi.controller.main.school.mission.view.MissionMapItemView;
import com.ralrelio.xiaodupi.controller.main.school.mission.view.MissionMapStartView;
import com.ralrelio.xiaodupi.controller.main.school.mission.view.PeopleBaseItemView;
import com.ralrelio.xiaodupi.model.event.GuideClickEvent;
import com.ralrelio.xiaodupi.model.event.LimitMissionFinished;
import com.ralrelio.xiaodupi.model.event.MissionCloseEvent;
import com.ralrelio.xiaodupi.model.event.ShowMissionMapCountDown;
import com.ralrelio.xiaodupi.model.mission.ClickMissionPeople;
import com.ralrelio.xiaodupi.model.mission.MapInfo;
import com.ralrelio.xiaodupi.model.mission.MapPeople;
import com.ralrelio.xiaodupi.view.widget.CustomScrollView;
import com.ralrelio.xiaodupi.view.widget.TimerTextView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

import unnamed.ImageSizeUtil;
import unnamed.BackActivity;
import de.greenrobot.event.EventBus;
import unnamed.RequestManager;
import unnamed.LayoutWidthCalculator;
import unnamed.PreferenceUtils;
import unnamed.R;
import unnamed.UserManager;
import unnamed.UserNavigator;

public class MissionMapActivity extends BackActivity {
    /**
     * Scale for placePeopleView, which multiplies both design fractions by it; while it is 0, a
     * marker's margins reduce to minus half its measured size.
     */
    public static int screenWidth = 0;
    public static int mapHeight = 0;
    @BindView(2131494266)
    LinearLayout mapLayout;
    @BindView(2131494145)
    RelativeLayout limitLayout;
    @BindView(2131494264)
    RelativeLayout mapCountDownLayout;
    @BindView(2131494265)
    TimerTextView mapCountDown;
    @BindView(2131494970)
    CustomScrollView scrollView;
    @BindView(2131493414)
    ScaleButton missionBtn;
    @BindView(2131493458)
    ImageView emptyImg;
    @BindView(2131494892)
    RelativeLayout rootView;
    private MapInfo mapInfo;
    /**
     * Read once from the launching intent and used only to show or hide limitLayout after the map
     * loads.
     */
    private boolean hasLimit;
    /**
     * Marker the screen scrolls to; setFocusItemView only replaces it with non-null views, so the
     * last non-null candidate wins.
     */
    private PeopleBaseItemView focusItemView;
    private MapPeopleDialog peopleDialog;

    private boolean countDownRunning = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mission_map);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        // With no extra, this defaults to false and the limit banner stays hidden.
        hasLimit = getIntent().getBooleanExtra("MissionHasLimit", false);

        postHTTPData("xdpMission/getUserTaskMap", null, JSONObject.class, true, true, new RequestManager.DataCallback() {
            @Override
            public void onSuccess(Object jsonObject) {
                mapInfo = new MapInfo((JSONObject) jsonObject);
                emptyImg.setVisibility(View.INVISIBLE);
                rootView.setBackground(null);
                // A map with no active mission shows the countdown; otherwise the flag is cleared
                // so a later ShowMissionMapCountDown event can start it.
                if (!mapInfo.isMission) {
                    mapCountDownLayout.setVisibility(View.VISIBLE);
                    startCountDown();
                } else {

                    countDownRunning = false;
                    mapCountDownLayout.setVisibility(View.INVISIBLE);
                }
                limitLayout.setVisibility(hasLimit ? View.VISIBLE : View.INVISIBLE);

                rightButton.setBackgroundResource(R.drawable.mission_location_img);
                // The location button is wired only after data arrives, so focusItemView is
                // already set when it can be clicked.
                rightButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        scrollToFocusItem();
                    }
                });

                // Example: maxDay 40 gives dayCount 40, k = 39 / 31 + 1 = 2, and (39 % 31) = 8 <=
                // 15 makes centerIsLeft true.
                int dayCount = mapInfo.maxDay - 5 + 5;
                int k = (dayCount - 1) / 31 + 1;
                boolean centerIsLeft = (dayCount - 1) % 31 <= 15;
                MissionMapStartView startItem = new MissionMapStartView(MissionMapActivity.this);

                // Either path adds sections numbered k down to 1; in the example, section 2 is
                // added here and the loop adds section 1.
                if (centerIsLeft) {
                    MissionMapItemView missionMapItemView = new MissionMapItemView(MissionMapActivity.this);
                    mapLayout.addView(missionMapItemView);
                    setFocusItemView(missionMapItemView.bindMapInfo(mapInfo, k));
                    k--;
                }
                for (int i = k; i > 0; i--) {
                    MissionMapItemView missionMapItemView = new MissionMapItemView(MissionMapActivity.this);
                    mapLayout.addView(missionMapItemView);
                    setFocusItemView(missionMapItemView.bindMapInfo(mapInfo, i));
                }
                startItem.mapInfo = mapInfo;
                int day = 1;
                PeopleBaseItemView originFocusItem = null;
                // positions are given in a 1242px wide design
                for (int[] position : MissionMapStartView.startPoints) {
                    // Day numbers start at 1 and follow the order of startPoints, one people
                    // marker per point.
                    List<MapPeople> oneDayPeople = mapInfo.getOneDayPeople(day, startItem.getContext());
                    PeopleBaseItemView peopleItem = PeopleBaseItemView.createItem(oneDayPeople.size(), startItem.getContext());
                    // Design pixels become fractions of a 1242px width, e.g. 621 becomes 0.5, so
                    // the marker lands mid-screen at any width.
                    placePeopleView(position[0] / 1242.0F, position[1] / 1242.0F, startItem, peopleItem);
                    peopleItem.bindPeople(oneDayPeople, day);
                    if (day == 1) {
                        startItem.firstItemView = peopleItem;
                    }
                    // A later day that contains the current user overrides an earlier one, so the
                    // focus goes to the last such day.
                    if (MapInfo.getSelf(oneDayPeople) != null) {
                        originFocusItem = peopleItem;
                    }
                    day++;
                }
                setFocusItemView(originFocusItem);
                mapLayout.addView(startItem);

                // With no section result and no day holding the user, the focus falls back to the
                // day 1 marker.
                if (focusItemView == null) {
                    focusItemView = startItem.getFirstItemView();
                }
                scrollToFocusItem();

                // Queued on the button so checkGuide runs after the views just added have been
                // attached.
                missionBtn.post(new Runnable() {
                    @Override
                    public void run() {
                        checkGuide();
                    }
                });
            }
        });
    }

    /**
     * Posted so the measurement runs after layout; focusItemView must be non-null by then, which
     * the load callback ensures.
     */
    final void scrollToFocusItem() {
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                int[] screenTBOEY = new int[2];
                focusItemView.getLocationInWindow(screenTBOEY);
                // Visible height excludes the status bar; deltaY is how far the item sits below
                // mid-screen, clamped to half a screen each way.
                int viewH = getResources().getDisplayMetrics().heightPixels - ImageSizeUtil.getStatusBarHeight(MissionMapActivity.this);
                int deltaY = screenTBOEY[1] - viewH / 2;
                // Example: viewH 2000 and an item at window y 3000 gives deltaY 2000, clamped to
                // 1000.
                if (deltaY > viewH / 2) {
                    deltaY = viewH / 2;
                }
                if (deltaY < -viewH / 2) {
                    deltaY = -viewH / 2;
                }
                View focusView = focusItemView;
                // The item's rect in scroll-view coordinates adds the scroll view's own correction
                // to bring it into view, and that correction is summed with the centring offset.
                focusView.getDrawingRect(scrollView.tempRect);
                scrollView.offsetDescendantRectToMyCoords(focusView, scrollView.tempRect);
                int rectDeltaY = scrollView.getScrollDeltaY(scrollView.tempRect);
                int rectDeltaX = scrollView.getScrollDeltaX(scrollView.tempRect);
                int scrollDy = deltaY + rectDeltaY;
                int scrollDx = rectDeltaX;
                // Zero in both directions skips the scroll call entirely.
                if (scrollDx != 0 || scrollDy != 0) {
                    scrollView.scrollByDelta(scrollDx, scrollDy);
                }
            }
        });
    }

    private void setFocusItemView(PeopleBaseItemView peopleBaseItemView) {
        if (peopleBaseItemView != null) {
            focusItemView = peopleBaseItemView;
        }
    }

    /**
     * Adds the marker to parent, then centres it on the given point: it moves left by half of
     * baseCount and up by half of avatarCount.
     */
    public static void placePeopleView(float xPercent, float yPercent, ViewGroup parent, PeopleBaseItemView itemView) {
        parent.addView(itemView);
        // The two sizes are measured from the first marker placed and cached in static fields, so
        // later markers reuse them unmeasured.
        if (PeopleBaseItemView.baseCount == 0) {
            int[] c = LayoutWidthCalculator.measureSize(itemView);
            PeopleBaseItemView.baseCount = c[0];
            PeopleBaseItemView.avatarCount = c[1];
        }
        // The cast needs parent to give its children RelativeLayout.LayoutParams.
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) itemView.getLayoutParams();
        rlp.leftMargin = (int) (screenWidth * xPercent - PeopleBaseItemView.baseCount / 2);
        rlp.topMargin = (int) (screenWidth * yPercent - PeopleBaseItemView.avatarCount / 2);
        itemView.setLayoutParams(rlp);
    }

    @OnClick(R.id.do_mission_btn)
    void doMission() {

    }

    /**
     * Counts down to the next midnight in server time; the stored PreferenceTimeDiff is in
     * seconds, hence the factor of 1000.
     */
    private void startCountDown() {
        mapCountDownLayout.setVisibility(View.VISIBLE);
        countDownRunning = true;
        long diff = PreferenceUtils.get(getApplicationContext(), "PreferenceTimeDiff", 0L);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(System.currentTimeMillis() + diff * 1000L));

        int now_minute = calendar.get(Calendar.MINUTE);
        int now_hour = calendar.get(Calendar.HOUR_OF_DAY);
        int now_second = calendar.get(Calendar.SECOND);

        // Example: 22:15:30 gives ss 30, mm 60 - 15 - 1 = 44, hh 24 - 22 - 1 = 1, i.e. 1:44:30
        // left.
        int ss = 60 - now_second;
        int mm = now_second > 0 ? 60 - now_minute - 1 : 60 - now_minute;
        int hh = now_minute <= 0 && now_second <= 0 ? 24 - now_hour : 24 - now_hour - 1;
        int dd = 0;
        // The day field is always 0, as the target is within 24 hours.
        int[] times = new int[]{dd, hh, mm, ss};
        mapCountDown.setTimes(times);
        mapCountDown.setPrefixStr("");
        mapCountDown.start();
    }

    @Override
    protected final void onLeavePage() {
        super.onLeavePage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so it does not keep ticking after the activity is gone.
        mapCountDown.running = false;
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(ClickMissionPeople event) {
        // Several people open a dialog for that day; exactly one opens a profile; an empty list
        // does nothing.
        if (event.mapPeopleList.size() > 1) {
            peopleDialog = new MapPeopleDialog(MissionMapActivity.this, R.style.DialogTheme);
            peopleDialog.people = event.mapPeopleList;
            peopleDialog.stage = event.day;
            peopleDialog.show();
        } else if (event.mapPeopleList.size() == 1) {
            MapPeople people = event.mapPeopleList.get(0);
            // The current user is opened by the logged-in account's id instead of the entry's
            // userInfo.
            if (!people.isSelf) {
                UserNavigator.openUserProfile(MissionMapActivity.this, people.userInfo.uid, false);
            } else {
                UserNavigator.openUserProfile(MissionMapActivity.this, UserManager.INSTANCE.getUser(this).userId, false);
            }
        }
    }

    public void onEventMainThread(ShowMissionMapCountDown event) {
        if (event.showCountDown) {
            // Ignored while a countdown already runs, so repeated events do not restart it.
            if (!countDownRunning) {
                mapCountDownLayout.setVisibility(View.VISIBLE);
                startCountDown();
            }
        }
    }

    /**
     * Delivered by onEvent on the posting thread; stores the guide line and step in the inherited
     * fields and records step 2 of the "task" line.
     */
    public void onEvent(ShowGuideEvent event) {
        lineType = event.type;
        index = event.index;
        if (lineType.equals("task")) {
            if (index == 2) {
                recordGuide();
            }
        }
    }

    public void onEventMainThread(GuideClickEvent event) {
        lineType.equals("task");
        recordGuide();
    }

    public void onEventMainThread(LimitMissionFinished event) {
        limitLayout.setVisibility(View.INVISIBLE);
    }

    public void onEventMainThread(MissionCloseEvent event) {
        this.finish();
    }
}
