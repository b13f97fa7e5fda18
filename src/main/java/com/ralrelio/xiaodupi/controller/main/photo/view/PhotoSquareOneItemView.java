/*
 * Header bar with two tabs, friends at index 0 and look at index 1, plus a new-message entry and a
 * no-new-photo banner. Tab touches do not change the selection directly. They post SwitchPhotoItem
 * events on EventBus, and this view, as a subscriber, handles them by calling selectItem, which
 * checks the matching tab and notifies itemListener. Other events update the menu state, the touch
 * lock, the badge flag and the message count. Registration happens in the constructor and again on
 * attach if needed, and is undone on detach or logout.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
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
import java.util.Iterator;

import unnamed.DensityUtil;
import unnamed.R;
import unnamed.ScreenUtils;
import unnamed.VoicePlayer;
import de.greenrobot.event.EventBus;

public class PhotoSquareOneItemView extends RelativeLayout {
    @BindView(2131493546)
    PhotoTitleItemView friendTitleView;
    @BindView(2131494247)
    public PhotoTitleItemView lookTitleView;
    /**
     * While false, touches on both tabs and on the message entry are ignored; PhotoTabTouchEvent
     * sets it.
     */
    public boolean canTouch = true;
    boolean badgeShown = true;
    /**
     * Index of the checked tab; -1 means none, so the next selectItem call goes through for any
     * index.
     */
    int currentIndex = -1;
    /**
     * Shrinks the no-new-photo banner to zero height over 500 ms, then hides it. The tab and
     * banner handlers cancel it with removeCallbacks in case it is still queued on this view.
     */
    public Runnable hideNoNewPhotoAnim = new Runnable() {
        public void run() {
            ObjectAnimator scaleDown = ObjectAnimator.ofFloat(PhotoSquareOneItemView.this.noNewPhotoView, "scaleY", new float[]{1.0f, 0.0f});
            scaleDown.setDuration(500);
            scaleDown.setRepeatMode(ValueAnimator.RESTART);
            scaleDown.addListener(new Animator.AnimatorListener() {
                public void onAnimationStart(Animator animation) {
                }

                public void onAnimationEnd(Animator animation) {
                    PhotoSquareOneItemView.this.noNewPhotoView.setVisibility(View.GONE);
                }

                public void onAnimationCancel(Animator animation) {
                }

                public void onAnimationRepeat(Animator animation) {
                }
            });
            scaleDown.start();
        }
    };
    /**
     * True while the look menu is open; selectItem refuses to change tabs during that time.
     */
    public boolean itemMenu = false;
    public ItemSelectListener itemListener;
    @BindView(2131494359)
    LinearLayout newMessageLayout;
    @BindView(2131494360)
    NewMessageView newMessageView;
    @BindView(2131494376)
    public RelativeLayout noNewPhotoView;
    public MenuListener photoMenuListener;
    @BindView(2131494892)
    public RelativeLayout rootView;
    /**
     * Tabs in index order, friendTitleView at 0 and lookTitleView at 1, filled once in init.
     */
    private ArrayList<PhotoTitleItemView> titleViews = new ArrayList<>();

    public interface ItemSelectListener {
        void onItemSelected(int i, boolean z);
    }

    public interface MenuListener {
        void onMenuChanged(boolean z);
    }

    /**
     * The constructor has already registered, so the isRegistered check prevents a double
     * registration. It also re-registers a view that was detached and then attached again.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * The style attribute is not passed on, and the view always starts with tab 0 selected.
     */
    public PhotoSquareOneItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, 0, (byte) 0);
    }

    private void init(Context context, int index) {
        ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.view_photo_square_one_item, this, true);
        ButterKnife.bind(this);
        this.titleViews.add(this.friendTitleView);
        this.titleViews.add(this.lookTitleView);
        for (int i = 0; i < this.titleViews.size(); i++) {
            this.titleViews.get(i).setIndex(i);
        }
        // itemListener is still null during construction, so this call only checks the tab and
        // notifies no one.
        selectItem(index, false);
        // Only ACTION_DOWN acts. Returning true consumes the whole gesture, so the tab receives no
        // click of its own.
        this.friendTitleView.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (!PhotoSquareOneItemView.this.canTouch) {
                            return true;
                        }
                        if (PhotoSquareOneItemView.this.photoMenuListener != null) {
                            PhotoSquareOneItemView.this.photoMenuListener.onMenuChanged(false);
                            EventBus.getDefault().post(new ShowPhotoMenuEvent(false));
                        }
                        // Touching the friends tab clears the badge and broadcasts that change to
                        // other subscribers.
                        PhotoSquareOneItemView.this.badgeShown = false;
                        EventBus.getDefault().post(new PhotoUpdateBadgeEvent(0, PhotoSquareOneItemView.this.badgeShown));
                        EventBus.getDefault().post(new SwitchPhotoItem(0));
                        break;
                }
                return true;
            }
        });
        this.lookTitleView.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (!PhotoSquareOneItemView.this.canTouch) {
                            return true;
                        }
                        // Switching to the look tab dismisses the banner at once, so any queued
                        // hide animation is cancelled first.
                        PhotoSquareOneItemView.this.removeCallbacks(PhotoSquareOneItemView.this.hideNoNewPhotoAnim);
                        PhotoSquareOneItemView.this.noNewPhotoView.setVisibility(View.GONE);
                        // Touching the look tab while it is already selected opens its menu; the
                        // first touch only selects it.
                        if (PhotoSquareOneItemView.this.photoMenuListener != null && PhotoSquareOneItemView.this.currentIndex == 1) {
                            EventBus.getDefault().post(new ShowPhotoMenuEvent(true));
                            PhotoSquareOneItemView.this.photoMenuListener.onMenuChanged(true);
                        }
                        EventBus.getDefault().post(new SwitchPhotoItem(1));
                        break;
                }
                return true;
            }
        });
        // Returning false leaves the event unconsumed. A touch opens the message center only while
        // canTouch is true.
        this.newMessageLayout.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (PhotoSquareOneItemView.this.canTouch) {
                            Intent intent = new Intent(PhotoSquareOneItemView.this.getContext(), MessageCenterActivity.class);
                            PhotoSquareOneItemView.this.getContext().startActivity(intent);
                            break;
                        }
                        break;
                }
                return false;
            }
        });
        // On small screens the title tabs are shrunk to fit
        if (ScreenUtils.getScreenSize(context) < 500) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.friendTitleView.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = DensityUtil.dpToPx(60);
            this.friendTitleView.setLayoutParams(params);
            this.friendTitleView.setScaleX(0.8f);
            this.friendTitleView.setScaleY(0.8f);
            params = (LinearLayout.LayoutParams) this.lookTitleView.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = DensityUtil.dpToPx(60);
            this.lookTitleView.setLayoutParams(params);
            this.lookTitleView.setScaleX(0.8f);
            this.lookTitleView.setScaleY(0.8f);
        }
    }

    // The third argument is the initially selected item index
    public PhotoSquareOneItemView(Context context, AttributeSet attrs, int index, byte b) {
        super(context, attrs, 0);
        init(context, index);
        // Registering here means the view receives events even before it is attached to a window.
        EventBus.getDefault().register(this);
    }

    /**
     * Runs on taps on the no-new-photo banner. It does what a look-tab touch does, but also asks
     * for a reload and logs an expand_click analytics event through the share module's service.
     */
    @OnClick({2131494376})
    void clickLook() {
        removeCallbacks(this.hideNoNewPhotoAnim);
        this.noNewPhotoView.setVisibility(View.GONE);
        if (this.photoMenuListener != null && this.currentIndex == 1) {
            EventBus.getDefault().post(new ShowPhotoMenuEvent(true));
            this.photoMenuListener.onMenuChanged(true);
        }
        SwitchPhotoItem event = new SwitchPhotoItem(1);
        event.setIsReload(true);
        EventBus.getDefault().post(event);
        ((IModuleShareAnalyticService) ARouter.getInstance().build("/moduleShare/AnalyticService").navigation()).trackEvent("expand_click");
    }

    /**
     * Index must be 0 or 1, or titleViews.get throws. Example: with currentIndex 0 and the menu
     * closed, selectItem(1, true) checks the look tab, unchecks friends and calls itemListener
     * with (1, true); a repeat call with 1 does nothing.
     */
    private void selectItem(int index, boolean isReload) {
        if (this.currentIndex != index && !this.itemMenu) {
            this.currentIndex = index;
            Iterator it = this.titleViews.iterator();
            while (it.hasNext()) {
                PhotoTitleItemView item = (PhotoTitleItemView) it.next();
                if (item.equals(this.titleViews.get(index))) {
                    item.setChecked(true);
                } else {
                    item.setChecked(false);
                }
            }
            if (this.itemListener != null) {
                this.itemListener.onItemSelected(index, isReload);
            }
        }
    }

    /**
     * After logout the view stops receiving events; onAttachedToWindow registers it again if the
     * view is re-attached.
     */
    public void onEvent(LogoutEvent event) {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Leaving the window hides the banner and drops any pending hide animation, so it cannot run
     * on a detached view.
     */
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.noNewPhotoView.setVisibility(View.GONE);
        removeCallbacks(this.hideNoNewPhotoAnim);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Any tab switch stops voice playback first, even when the index is unchanged and selectItem
     * does nothing.
     */
    public void onEventMainThread(SwitchPhotoItem event) {
        VoicePlayer.getInstance().stop();
        selectItem(event.position, event.isReload());
    }

    /**
     * Opening the menu only swaps the look tab's image. Closing it restores the selector and
     * resets currentIndex to -1, so the SwitchPhotoItem(1) posted next passes selectItem's check.
     * For example, with currentIndex 1 the close leaves -1, then tab 1 is selected again and
     * itemListener is called.
     */
    public void onEventMainThread(ShowPhotoMenuEvent event) {
        this.itemMenu = event.isShowMenu;
        if (this.itemMenu) {
            this.lookTitleView.titleImg.setBackgroundResource(R.drawable.yf_top_icon_kankan_selected_shang);
            return;
        }
        this.lookTitleView.titleImg.setBackgroundResource(R.drawable.square_look_selector);
        this.currentIndex = -1;
        EventBus.getDefault().post(new SwitchPhotoItem(1));
    }

    public void onEventMainThread(PhotoTabTouchEvent event) {
        this.canTouch = event.isCanTouch;
    }

    public void onEventMainThread(PhotoUpdateBadgeEvent event) {
        this.badgeShown = event.isShow;
    }

    public void onEventMainThread(ShowNewMessenger event) {
        setMessageCount(event.count);
    }

    /**
     * The values 8 and 0 are View.GONE and View.VISIBLE, so the entry is hidden when the count is
     * zero and shown otherwise.
     */
    private void setMessageCount(int count) {
        LinearLayout linearLayout = this.newMessageLayout;
        int i = count == 0 ? 8 : 0;
        linearLayout.setVisibility(i);
        this.newMessageView.setNum(count);
    }
}
