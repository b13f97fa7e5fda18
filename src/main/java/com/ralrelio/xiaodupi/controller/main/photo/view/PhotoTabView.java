/*
 * Top tab bar for the photo screens: four PhotoTitleItemView titles whose positions in titleViews
 * (0 to 3) are their tab indices, plus a message-center badge and a "no new photo" banner. Clicks
 * and EventBus events both end in selectTab, which checks one title, unchecks the rest and reports
 * the index to the TabSelectListener. The handlers share the selectedIndex, menuShown and canTouch
 * state. Several handlers post events that this view also receives while registered, so a click
 * can come back through an onEventMainThread method. The view registers with EventBus when built
 * and on attach, and unregisters on detach or on LogoutEvent.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.component.base.model.event.LogoutEvent;
import com.ralrelio.share.api.shareKit.analyticService.IModuleShareAnalyticService;
import com.ralrelio.xiaodupi.controller.main.chat.friend.view.NewMessageView;
import com.ralrelio.xiaodupi.controller.main.school.moreOptions.message.MessageCenterActivity;
import com.ralrelio.xiaodupi.model.event.PhotoTabTouchEvent;
import com.ralrelio.xiaodupi.model.event.PhotoUpdateBadgeEvent;
import com.ralrelio.xiaodupi.model.event.ShowNewMessenger;
import com.ralrelio.xiaodupi.model.event.ShowPhotoMenuEvent;
import com.ralrelio.xiaodupi.model.event.SwitchPhotoItem;

import java.util.ArrayList;

import unnamed.BadgeManager;
import unnamed.ClientStyleHelper;
import unnamed.DensityUtil;
import de.greenrobot.event.EventBus;
import unnamed.R;
import unnamed.ScreenUtils;
import unnamed.VoicePlayer;

public class PhotoTabView extends RelativeLayout {
    /**
     * Index of the checked title, or -1 after the menu closes; -1 lets the next selectTab pass its
     * guard whatever index it is given.
     */
    private int selectedIndex = 0;
    /**
     * While true, selectTab ignores every request, so no tab changes while the menu is open; this
     * class sets it only from ShowPhotoMenuEvent.
     */
    public boolean menuShown = false;
    /**
     * The order in which initViews adds the titles fixes each one's index, and the click handlers
     * hard-code the same indices: friend 0, look 1, mengXin 2, shiShi 3.
     */
    private ArrayList<PhotoTitleItemView> titleViews = new ArrayList<>();
    /**
     * Gates clickFriend, clickLook and the message-layout touch; updated from PhotoTabTouchEvent.
     */
    public boolean canTouch = true;
    private PhotoTabView.TabSelectListener tabListener;
    /**
     * Only ever tested for null in this class: when it is set, clicks post ShowPhotoMenuEvent.
     */
    public PhotoTabView.PhotoMenuListener photoMenuListener;
    @BindView(2131494892)
    public RelativeLayout rootView;
    @BindView(2131493546)
    PhotoTitleItemView friendTitleView;
    @BindView(2131494247)
    public PhotoTitleItemView lookTitleView;
    @BindView(2131494275)
    public PhotoTitleItemView mengXinTitleView;
    @BindView(2131495019)
    public PhotoTitleItemView shiShiTitleView;
    @BindView(2131494360)
    NewMessageView newMessageView;
    @BindView(2131494359)
    LinearLayout newMessageLayout;
    @BindView(2131494376)
    RelativeLayout noNewPhotoView;
    private boolean badgeShown = true;
    // Shrinks the "no new photo" banner vertically and hides it once the animation ends.
    private Runnable hideNewPhotoRunnable = new Runnable() {
        @Override
        public void run() {
            ObjectAnimator animator = ObjectAnimator.ofFloat(noNewPhotoView, "scaleY", new float[]{1.0F, 0.0F});
            animator.setDuration(500L);
            animator.setRepeatMode(1);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    noNewPhotoView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            animator.start();
        }
    };

    public void setOnTabItemClickListener(PhotoTabView.TabSelectListener listener) {
        this.tabListener = listener;
    }

    public PhotoTabView(Context context) {
        this(context, null);
    }

    public PhotoTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, 0, 0);
    }

    /**
     * All shorter constructors end here. initViews must run first because setMessageCount writes
     * to views that ButterKnife binds there, and BadgeManager.init runs before the MESSAGE_CENTER
     * count is read to seed the badge.
     */
    public PhotoTabView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        this.initViews(context);
        EventBus.getDefault().register(this);
        BadgeManager.init();
        this.setMessageCount(BadgeManager.getCount(BadgeManager.BadgeType.MESSAGE_CENTER));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor has already registered, and greenrobot EventBus rejects a second
        // registration of the same subscriber, so this only registers again after a detach or a
        // logout has unregistered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        // Attaches the inflated layout to this view, so ButterKnife.bind(this) below can find the
        // bound children.
        inflater.inflate(R.layout.view_photo_tab_new, this, true);
        ButterKnife.bind(this);
        this.titleViews.add(this.friendTitleView);
        this.titleViews.add(this.lookTitleView);
        this.titleViews.add(this.mengXinTitleView);
        this.titleViews.add(this.shiShiTitleView);

        // Tells each title its own position; for example shiShiTitleView, added fourth, gets index
        // 3.
        for (int i = 0; i < this.titleViews.size(); ++i) {
            PhotoTitleItemView item = this.titleViews.get(i);
            item.setIndex(i);
        }

        this.newMessageLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Opening happens on touch-down and the code falls
                // through to return false, so the event is never consumed.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (canTouch) {
                            Intent intent = new Intent(getContext(), MessageCenterActivity.class);
                            getContext().startActivity(intent);
                        }
                    default:
                        return false;
                }
            }
        });
        int width = ScreenUtils.getScreenWidth(context);
        // Screens narrower than 500 px: the friend and look titles lose their margins, wrap their
        // width at 60 dp high and are drawn at 80% scale. The casts require both titles to have
        // LinearLayout parameters.
        if (width < 500) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) this.friendTitleView.getLayoutParams();
            lp.setMargins(0, 0, 0, 0);
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = DensityUtil.dpToPx(60);
            this.friendTitleView.setLayoutParams(lp);
            this.friendTitleView.setScaleX(0.8F);
            this.friendTitleView.setScaleY(0.8F);
            LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) this.lookTitleView.getLayoutParams();
            lp1.setMargins(0, 0, 0, 0);
            lp1.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp1.height = DensityUtil.dpToPx(60);
            this.lookTitleView.setLayoutParams(lp1);
            this.lookTitleView.setScaleX(0.8F);
            this.lookTitleView.setScaleY(0.8F);
        }

        LayoutParams rootViewLP = (LayoutParams) this.rootView.getLayoutParams();
        // 94.2% of the screen width, truncated; for example 1080 px gives 1017. It is applied only
        // in client style, and only when the root's width differs.
        int maxWidth = (int) ((float) ScreenUtils.getScreenWidth() * 0.942F);
        if (rootViewLP.width != maxWidth && ClientStyleHelper.isClientStyle(this.getContext())) {
            rootViewLP.width = maxWidth;
            this.rootView.setLayoutParams(rootViewLP);
        }

    }

    @OnClick({2131493546})
    void clickFriend() {
        if (this.canTouch) {
            // Closing the menu first resets menuShown, which selectTab(0) below needs in order to
            // get past its guard.
            if (this.photoMenuListener != null) {
                EventBus.getDefault().post(new ShowPhotoMenuEvent(false));
            }

            // The flag is posted for index 0 and also comes back to this view through
            // onEventMainThread(PhotoUpdateBadgeEvent).
            this.badgeShown = false;
            EventBus.getDefault().post(new PhotoUpdateBadgeEvent(0, this.badgeShown));
            this.selectTab(0);
        }

    }

    @OnClick({2131494247})
    void clickLook() {
        if (this.canTouch) {
            // Cancels any pending banner hide and hides the banner at once, so a hide queued
            // earlier will not run later.
            this.removeCallbacks(this.hideNewPhotoRunnable);
            this.noNewPhotoView.setVisibility(View.GONE);
            // A second click on the already selected look tab opens the menu; selectTab(1) then
            // returns early because the index is unchanged and menuShown is now true.
            if (this.photoMenuListener != null && this.selectedIndex == 1) {
                EventBus.getDefault().post(new ShowPhotoMenuEvent(true));
            }

            this.selectTab(1);
        }

    }

    @OnClick({2131494275})
    void clickMengxin() {
        // Unlike the friend and look handlers, this one and clickShishi do not check canTouch.
        this.selectTab(2);
    }

    @OnClick({2131495019})
    void clickShishi() {
        this.selectTab(3);
    }

    /**
     * Does nothing when index equals selectedIndex or the menu is shown. Otherwise index must be 0
     * to 3, because it picks from titleViews, and the listener hears only real changes.
     */
    private void selectTab(final int index) {
        if (this.selectedIndex != index && !this.menuShown) {
            this.selectedIndex = index;
            for (PhotoTitleItemView photoTitleItemView : titleViews) {
                if (photoTitleItemView.equals(titleViews.get(index))) {
                    photoTitleItemView.setChecked(true);
                } else {
                    photoTitleItemView.setChecked(false);
                }
            }
            if (this.tabListener != null) {
                this.tabListener.onTabSelected(index);
            }
        }

    }

    @OnClick({2131494376})
    void clickNoNewPhotoView() {
        // Runs the same banner and menu steps as clickLook, then asks for tab 1 to reload.
        this.removeCallbacks(this.hideNewPhotoRunnable);
        this.noNewPhotoView.setVisibility(View.GONE);
        if (this.photoMenuListener != null && this.selectedIndex == 1) {
            EventBus.getDefault().post(new ShowPhotoMenuEvent(true));
        }

        // This view receives the event too and selects tab 1 through
        // onEventMainThread(SwitchPhotoItem); this class does not read the reload flag.
        SwitchPhotoItem photoItem = new SwitchPhotoItem(1);
        photoItem.setIsReload(true);
        EventBus.getDefault().post(photoItem);
        // Fetches the analytics service by its route path through ARouter and records the tap.
        IModuleShareAnalyticService analitics = (IModuleShareAnalyticService) ARouter.getInstance().build("/moduleShare/AnalyticService").navigation();
        analitics.trackEvent("expand_click");
    }

    /**
     * After logout the view gets no events until it is attached to a window again.
     */
    public void onEvent(LogoutEvent event) {
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Hides the banner and cancels its pending hide so the runnable cannot run on a detached
        // view.
        this.noNewPhotoView.setVisibility(View.GONE);
        this.removeCallbacks(this.hideNewPhotoRunnable);
        // Stops event delivery while detached; onAttachedToWindow registers again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void onEventMainThread(SwitchPhotoItem event) {
        // Playback stops on every switch request, even one that selectTab then ignores.
        VoicePlayer.getInstance().stop();
        this.selectTab(event.position);
    }

    /**
     * Opening the menu swaps the look icon. Closing it restores the selector, sets selectedIndex
     * to -1 and posts SwitchPhotoItem(1), which this view handles by checking tab 1 again and
     * notifying the listener. With look selected, an open and then a close moves selectedIndex
     * from 1 to -1 and back to 1.
     */
    public void onEventMainThread(ShowPhotoMenuEvent event) {
        this.menuShown = event.isShowMenu;
        if (this.menuShown) {
            this.lookTitleView.titleImg.setBackgroundResource(R.drawable.yf_top_icon_kankan_selected_shang);
        } else {
            this.lookTitleView.titleImg.setBackgroundResource(R.drawable.square_look_selector);
            this.selectedIndex = -1;
            EventBus.getDefault().post(new SwitchPhotoItem(1));
        }

    }

    public void onEventMainThread(PhotoTabTouchEvent event) {
        this.canTouch = event.isCanTouch;
    }

    public void onEventMainThread(PhotoUpdateBadgeEvent event) {
        this.badgeShown = event.isShow;
    }

    /**
     * Each ShowNewMessenger replaces the count outright rather than adding to it.
     */
    public void onEventMainThread(ShowNewMessenger messenger) {
        this.setMessageCount(messenger.count);
    }

    private void setMessageCount(int count) {
        // The badge is hidden only when the count is exactly zero.
        this.newMessageLayout.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        this.newMessageView.setNum(count);
    }

    /**
     * Has no methods; it is used only through the null check on photoMenuListener.
     */
    public interface PhotoMenuListener {
    }

    /**
     * Receives the newly selected index, always 0 to 3, because selectTab reads titleViews at that
     * index before calling it.
     */
    public interface TabSelectListener {
        void onTabSelected(int tabIndex);
    }
}
