/*
 * Shows the signed-in user's own page: a header view (MineItemSelfView) sits above a paged list of
 * footprint items loaded by the inner FootprintListController, with a scroll-to-top bar, badges
 * and guide overlays. createPresenter assigns footprintList, and onCreateView and
 * onActivityCreated then use it. The root view is cached through a weak reference and reused, and
 * the header is built only once, guarded by needsInit. Methods named onEvent and onEventMainThread
 * take EventBus events that keep the list in step with photo and question changes and pass profile
 * changes to the header. Guide steps arrive as ShowGuideEvent and open guide activities with the
 * screen rectangles of header or list views.
 */
package com.ralrelio.xiaodupi.controller.main.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrelio.component.base.fragment.BaseModelTableFragment;
import com.ralrelio.component.base.model.event.ShowGuideEvent;
import com.ralrelio.component.base.model.user.Gift;
import com.ralrelio.component.base.model.user.User;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.guide.BaseGuideActivityNew;
import com.ralrelio.xiaodupi.controller.guide.GuideActivity;
import com.ralrelio.xiaodupi.controller.main.mine.view.MineItemBaseView;
import com.ralrelio.xiaodupi.controller.main.mine.view.MineItemSelfView;
import com.ralrelio.xiaodupi.controller.main.mine.view.SignatureView;
import com.ralrelio.xiaodupi.controller.main.photo.footprint.view.FootprintBaseItemView;
import com.ralrelio.xiaodupi.controller.main.photo.footprint.view.FootprintNoDataView;
import com.ralrelio.xiaodupi.model.base.FootprintItem;
import com.ralrelio.xiaodupi.model.event.ChangeGenderEvent;
import com.ralrelio.xiaodupi.model.event.GuideClickEvent;
import com.ralrelio.xiaodupi.model.event.HomeWorkOfferDeleteEvent;
import com.ralrelio.xiaodupi.model.event.MinePostRefreshEvent;
import com.ralrelio.xiaodupi.model.event.PhotoAddEvent;
import com.ralrelio.xiaodupi.model.event.PhotoDeleteEvent;
import com.ralrelio.xiaodupi.model.event.PhotoSycEvent;
import com.ralrelio.xiaodupi.model.event.SetPhotoTopEvent;
import com.ralrelio.xiaodupi.model.event.SkipToGitBoxEvent;
import com.ralrelio.xiaodupi.model.event.SkipToMineChestEvent;
import com.ralrelio.xiaodupi.model.event.mine.ClothesChangeEvent;
import com.ralrelio.xiaodupi.model.event.mine.FinishTaskEvent;
import com.ralrelio.xiaodupi.model.event.mine.ProfessionChangeEvent;
import com.ralrelio.xiaodupi.model.photo.PhotoBoardUpdateEvent;
import com.ralrelio.xiaodupi.utils.DPParticleSystem;
import com.ralrelio.xiaodupi.view.dialog.ChestSaveDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.BadgeManager;
import de.greenrobot.event.EventBus;
import unnamed.FootprintFragment;
import unnamed.GuideManager;
import unnamed.GuideUtils;
import unnamed.RequestManager;
import unnamed.PagedListController;
import unnamed.PreferenceUtils;
import unnamed.R;
import unnamed.TabHostProvider;
import unnamed.ToastUtils;
import unnamed.UserManager;
import unnamed.VoicePlayer;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class MineFragment extends BaseModelTableFragment implements AbsListView.OnScrollListener, MineItemSelfView.MineItemSelfListener {
    @BindView(R.id.body_particle_parent)
    RelativeLayout bodyParticleParent;
    @BindView(R.id.top_bar)
    ImageView topBar;
    @BindView(R.id.top_btn)
    ScaleButton topBtn;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    /**
     * Set by onCreateView when the header animation is reloaded; onStart then scrolls to the top
     * after 500 ms and clears it.
     */
    private boolean pendingGoTop = false;
    private DPParticleSystem particleSystem;
    private DPParticleSystem secondParticleSystem;
    /**
     * Assigned only in createPresenter; every list handler below reads it.
     */
    private FootprintListController footprintList;
    /**
     * Time in milliseconds of the last header animation reload; it is reset to 0 whenever a new
     * root view is inflated.
     */
    private long lastRefreshTime;
    /**
     * True while the step-2 "mine" guide activity is open; cleared by GuideClickEvent.
     */
    boolean guideActive = false;
    /**
     * Badge types mapped to ImageView ids inside the header; getBadgeViews and updateBadges both
     * read this map.
     */
    private Map<BadgeManager.BadgeType, Integer> badgeImages = new HashMap<BadgeManager.BadgeType, Integer>() {
        {
            put(BadgeManager.BadgeType.HEALTH_NOTICE, R.id.health_notice_badge_img);
            put(BadgeManager.BadgeType.CLOTH_THEME_AWARD_COUNT, R.id.suit_badge_img);
        }
    };
    /**
     * Keeps onActivityCreated from building a second header when the fragment's activity is
     * created again.
     */
    private boolean needsInit = true;
    public MineItemSelfView mineItemSelfView;
    /**
     * Taken from the first list row the adapter renders with a signature; null until then, and the
     * "non_force_mine" guide does nothing while it is null.
     */
    private SignatureView signatureView = null;
    /**
     * Stays null when the host context does not implement TabHostProvider.
     */
    private TabHostProvider tabInfoCallback;
    /**
     * Weak, so the view can be collected; once it is, onCreateView inflates a new one.
     */
    protected WeakReference<View> cachedView;
    /**
     * When null or empty, createPresenter fills it from the signed-in user.
     */
    protected String userId;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The instanceof check means a host without the interface just leaves tabInfoCallback
            // unset; no exception is thrown.
            if (context instanceof TabHostProvider) {
                tabInfoCallback = (TabHostProvider) context;
            }
        } catch (ClassCastException e) {
            throw new ClassCastException("must implement TabInfoCallback");
        }


    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        this.trackingEnabled = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once and reused; a reused view is detached from its old parent first
        if (cachedView == null || cachedView.get() == null) {
            View view = super.onCreateView(inflater, container, savedInstanceState);
            this.cachedView = new WeakReference<>(view);
            // A new view resets the timer, so the badge check below passes the first time.
            this.lastRefreshTime = 0L;
            // Scroll callbacks drive the top bar and top button visibility and pass the scroll
            // state on to the header.
            this.footprintList.refreshView.setOnScrollListener(this);
        } else {
            ViewGroup parent = (ViewGroup) this.cachedView.get().getParent();
            if (parent != null) {
                parent.removeView(this.cachedView.get());
            }
        }
        long now = System.currentTimeMillis();
        // Reloads the header animation and queues a scroll to the top only when the health-notice
        // badge count is exactly 1 and more than 1,200,000 ms (20 minutes) have passed. For
        // example, with lastRefreshTime at 0 after a fresh inflate, the difference is the full
        // current time, so it passes.
        if (BadgeManager.getInstance().getBadgeCount(BadgeManager.BadgeType.HEALTH_NOTICE) == 1) {
            if (now - this.lastRefreshTime > 1200000L) {
                this.pendingGoTop = true;
                if (this.mineItemSelfView != null) {
                    this.mineItemSelfView.loadHomepageAnimationData();
                }
                this.lastRefreshTime = now;
            }
        }
        return this.cachedView.get();
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_new_mine;
    }

    @Override
    protected final Map<BadgeManager.BadgeType, Integer> getBadgeViews() {
        return this.badgeImages;
    }

    /**
     * A badge image is shown when its count is above zero and made INVISIBLE otherwise, so it
     * keeps its layout space. The suit badge id is skipped, so only the health-notice image is
     * toggled here. Types not in the map, and calls made before the view or header exists, change
     * nothing.
     */
    @Override
    public final void updateBadges(Set<BadgeManager.BadgeType> types) {
        Map<BadgeManager.BadgeType, Integer> badgeViews = this.badgeImages;
        if (badgeViews != null) {
            for (BadgeManager.BadgeType type : types) {
                if (badgeViews.containsKey(type)) {
                    int viewId = badgeViews.get(type).intValue();
                    int count = BadgeManager.getInstance().getBadgeCount(type);
                    if (viewId != 0 && this.getView() != null && this.mineItemSelfView != null && viewId != R.id.suit_badge_img) {
                        ImageView badgeView = (ImageView) this.mineItemSelfView.findViewById(viewId);
                        badgeView.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
                    }
                }
            }
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (needsInit) {
            mineItemSelfView = new MineItemSelfView(this.getActivity());
            mineItemSelfView.bindActivity(this);
            mineItemSelfView.initFromIntent();
            // The header becomes the list's first position, so list positions from here on include
            // it.
            footprintList.listView.addHeaderView(mineItemSelfView);
            mineItemSelfView.loadHomepageAnimationData();
            mineItemSelfView.setMineItemSelfViewListener(this);
            mineItemSelfView.setMineItemViewListener(new MineItemBaseView.MineItemViewListener() {
                @Override
                public void onUserLoaded(User user) {

                }

                @Override
                public void onGiftsChanged(List<Gift> giftList) {

                }

                @Override
                public void onBgColorChanged(String bgColor) {
                    // An empty color falls back to the hex value f9edd8. Values come without '#',
                    // which is added before parsing. A value Color.parseColor cannot read throws,
                    // is caught, and leaves the background unchanged.
                    bgColor = TextUtils.isEmpty(bgColor) ? "f9edd8" : bgColor;
                    try {
                        int color = Color.parseColor("#" + bgColor);
                        MineFragment.this.ivBg.setBackgroundColor(color);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFriendStateChanged(int stateType) {
                }

                @Override
                public void onGiftViewClick() {
                }
            });
            needsInit = false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The flag is cleared only inside the delayed runnable, so a second onStart before it runs
        // posts a second scroll.
        if (this.pendingGoTop) {
            this.footprintList.listView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MineFragment.this.goTop();
                    MineFragment.this.pendingGoTop = false;
                }
            }, 500L);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header reloads only while its summary is not visible. The guide check is posted to
        // girlView so it runs later from the view's message queue, not during resume.
        if (mineItemSelfView != null && !mineItemSelfView.summaryVisible) {
            if (mineItemSelfView != null) {
                mineItemSelfView.loadData();
                mineItemSelfView.girlView.post(new Runnable() {
                    @Override
                    public void run() {
                        MineFragment.this.showGuideIfNeeded();
                    }
                });
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops the VoicePlayer singleton's listener so it stops calling back into this page while
        // it is paused.
        VoicePlayer.getInstance().resultListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The header object survives this because needsInit stays false; only its resources are
        // released.
        if (particleSystem != null) {
            particleSystem.release();
        }
        if (secondParticleSystem != null) {
            secondParticleSystem.release();
        }
        if (mineItemSelfView != null) {
            mineItemSelfView.releaseResources();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mineItemSelfView != null) {
            // Unregisters the header from EventBus when the fragment itself is destroyed.
            EventBus.getDefault().unregister(mineItemSelfView);
        }
    }

    @Override
    protected final boolean showGuideIfNeeded() {
        // Looks up the pending guide step for this class and stores it in guideInfo2. If there is
        // one, it posts a ShowGuideEvent with the group name, step id and blocking flag, which
        // onEvent(ShowGuideEvent) below can receive. Returns whether a step was found.
        boolean guideVisible = false;
        this.guideInfo2 = GuideManager.getGuideStep(this.getActivity(), this.getClass());
        if (this.guideInfo2 != null) {
            guideVisible = true;
            EventBus.getDefault().post(new ShowGuideEvent(this.guideInfo2.groupName, this.guideInfo2.stepId, this.guideInfo2.isBlocking()));
        }
        return guideVisible;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // firstVisibleItem counts the header, so the bar shows once the first two list positions
        // have scrolled past.
        if (firstVisibleItem >= 2) {
            this.topBar.setVisibility(View.VISIBLE);
            this.topBtn.setVisibility(View.VISIBLE);
        } else {
            this.topBar.setVisibility(View.GONE);
            this.topBtn.setVisibility(View.GONE);
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        mineItemSelfView.onScrollStateChanged(view, scrollState);
    }

    @OnClick(value = {R.id.top_btn})
    public void goTop() {
        // Bound to the top button click and also called by the delayed runnable in onStart.
        this.footprintList.listView.smoothScrollToPosition(-1);
    }

    @Override
    public final PagedListController<FootprintItem> createPresenter() {
        // Falls back to the signed-in user. The fragment itself is passed as the HttpApi, and
        // pull-to-refresh is disabled.
        if (this.userId == null || this.userId.equals("")) {
            this.userId = UserManager.INSTANCE.getUser(this.getActivity()).userId;
        }
        this.footprintList = new FootprintListController(this.getActivity(), this, PullToRefreshBase.Mode.DISABLED, this.userId);
        return this.footprintList;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 124 opens the ChestSaveDialog, which a touch outside
        // dismisses; other results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 124:
                    final ChestSaveDialog saveDlg = new ChestSaveDialog(this.getActivity(), R.style.DialogThemeTransparent);
                    saveDlg.setCanceledOnTouchOutside(true);
                    saveDlg.show();
                    break;
            }
        }

    }

    @Override
    public final void onUserInfoChanged() {
        // Redraws the list rows, so the signature rows read the current user from UserManager
        // again.
        this.footprintList.notifyDataChanged();
    }

    public void onEvent(SkipToMineChestEvent event) {
        // Shows the header's sleep state, moves the guide on and shows a toast; GuideClickEvent
        // repeats this for step 2 of "mine".
        mineItemSelfView.showSleepGirl();
        showGuideOnView();
        ToastUtils.INSTANCE.show(getString(R.string.start_newlife));
    }

    public void onEvent(final SkipToGitBoxEvent event) {
        mineItemSelfView.minegiftview.clickGiftBox();
        showGuideOnView();
    }


    public void onEvent(ShowGuideEvent event) {
        // title and guideStep are stored in fields so later GuideClickEvents and the posted
        // runnable can read them.
        title = event.type;
        guideStep = event.index;
        if (title.equals("mine")) {
            // Only step 2 of "mine" opens a guide, passing the girl view's visible screen
            // rectangle.
            if (guideStep == 2) {
                Rect showGirlViewRect = new Rect();
                mineItemSelfView.girlView.getGlobalVisibleRect(showGirlViewRect);
                Intent guideIntent = new Intent(getActivity(), BaseGuideActivityNew.class);
                guideIntent.putExtra("GuideViewRect", showGirlViewRect);
                guideIntent.putExtra("GuideIndex", guideStep);
                guideIntent.putExtra("GuideLineType", title);
                startActivityWithAnim(guideIntent, R.anim.fade_in_splash, R.anim.fade_out_splash);
                guideActive = true;
            }
        } else if (title.equals("mine_boy")) {
            // The "mine_boy" guide gets two rectangles: the girl view and the gift flower.
            Rect rect1 = new Rect();
            mineItemSelfView.girlView.getGlobalVisibleRect(rect1);
            Rect rect2 = new Rect();
            mineItemSelfView.minegiftview.giftFlower.getGlobalVisibleRect(rect2);
            Intent guideIntent = new Intent(getContext(), BaseGuideActivityNew.class);
            guideIntent.putExtra("GuideLineType", "mine_boy");
            guideIntent.putExtra("GuideRect1", rect1);
            guideIntent.putExtra("GuideRect2", rect2);
            startActivityWithAnim(guideIntent, R.anim.fade_in_splash, R.anim.fade_out_splash);
        } else if (title.equals("non_force_mine")) {
            if (signatureView != null) {
                // If this user has already changed the signature (flag stored per user id), the
                // guide moves straight on.
                Boolean result = PreferenceUtils.get(this.getContext(), "SuccessChangeSignature" + UserManager.INSTANCE.getUserId(getContext()), false);
                if (result) {
                    showGuideOnView();
                } else {
                    // Otherwise the per-user IntoMineTimes count decides. A stored 0 becomes 1
                    // with no guide, 1 becomes 2 with no guide, and at 2 or more the guide shows.
                    // Skipped entries also drop the pending step (guideInfo2 null, guideStep 0).
                    int step = PreferenceUtils.get(getContext(), "IntoMineTimes" + UserManager.INSTANCE.getUserId(getContext()), 0);
                    if (step < 2) {
                        step++;
                        PreferenceUtils.put(this.getContext(), "IntoMineTimes" + UserManager.INSTANCE.getUserId(getContext()), step);
                        guideInfo2 = null;
                        guideStep = 0;
                    } else {
                        // Posted to signatureView so its bounds are read when its queue runs the
                        // task. The guide opens only if a rectangle was collected.
                        signatureView.post(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(getContext(), GuideActivity.class);
                                ArrayList<Rect> guideRectList = new ArrayList<>();
                                if (signatureView != null) {
                                    guideRectList.add(GuideUtils.getViewRect(signatureView));
                                }
                                if (guideRectList.size() > 0) {
                                    intent.putParcelableArrayListExtra("GuideViewRectList", guideRectList);
                                    intent.putExtra("GuideLineType", title);
                                    intent.putExtra("GuideIndex", guideStep);
                                    startActivityWithAnim(intent, R.anim.fade_in_dialog, R.anim.fade_out_splash);
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    public void onEvent(GuideClickEvent event) {
        // On step 2 of "mine", this does the same as SkipToMineChestEvent; in every case
        // guideActive is cleared and the guide moves on.
        if (event.index == 2) {
            if (title.equals("mine")) {
                mineItemSelfView.showSleepGirl();
                ToastUtils.INSTANCE.show(getString(R.string.start_newlife));
            }
        }
        guideActive = false;
        showGuideOnView();
    }

    public void onEventMainThread(final PhotoDeleteEvent event) {
        if (footprintList != null) {
            if (footprintList.items == null) {
                return;
            }
            // Removes at most the first PHOTO item whose shareKey matches. The break right after
            // remove stops the for-each from advancing its iterator, which would throw
            // ConcurrentModificationException.
            for (FootprintItem fi : footprintList.items) {
                if (fi.type != null) {
                    if (fi.type.equals(FootprintItem.PHOTO)) {
                        if (event.deleteKey != null) {
                            if (fi.shareKey != null) {
                                if (fi.shareKey.equals(event.deleteKey)) {
                                    footprintList.items.remove(fi);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            // Date sections are marked again after the removal, before the list is redrawn.
            footprintList.markDateSections();
            footprintList.notifyDataChanged();
        }
    }

    public void onEventMainThread(final HomeWorkOfferDeleteEvent event) {
        if (footprintList != null) {
            if (footprintList.items == null) {
                return;
            }
            // Same as the photo handler, but it matches QUESTION items on photoItemId.
            for (FootprintItem fi : footprintList.items) {
                if (fi.type != null) {
                    if (fi.type.equals(FootprintItem.QUESTION)) {
                        if (event.photoId != null) {
                            if (fi.photoItemId != null) {
                                if (fi.photoItemId.equals(event.photoId)) {
                                    footprintList.items.remove(fi);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            footprintList.markDateSections();
            footprintList.notifyDataChanged();
        }
    }

    public void onEvent(PhotoAddEvent event) {
        if (footprintList != null) {
            if (footprintList.items == null) {
                return;
            }
            // Reloads the list instead of inserting the photo, and only once the list already
            // holds items.
            if (event.photoItem != null) {
                footprintList.refresh(false);
            }
        }
    }

    public void onEventMainThread(ChangeGenderEvent event) {
        // true maps to gender 1 and false to 0.
        mineItemSelfView.girlView.setGender(event.isBoyUser ? 1 : 0);
        mineItemSelfView.setGenderChange(true);
    }

    public void onEvent(final PhotoSycEvent event) {
        if (footprintList != null && footprintList.items != null) {
            boolean shouldRefresh = false;
            // Copies the counters into every item whose type and contentId match, not just the
            // first, and redraws only if at least one matched.
            for (FootprintItem fi : footprintList.items) {
                if (fi.contentId != null) {
                    if (fi.type.equals(event.contentType)) {
                        if (fi.contentId.equals(event.photoId)) {
                            shouldRefresh = true;
                            fi.agreeNum = event.agreeNum;
                            fi.isLike = event.isLike;
                            fi.commentNum = event.commentNum;
                            fi.tipGold = event.tipGold;
                            fi.reward = event.reward;
                            fi.isAccept = event.isAccept;
                            fi.isHaveVote = event.isHaveVote;
                            fi.voteId = event.voteId;
                            fi.details = event.details;
                            fi.mineVote = event.mineVote;
                        }
                    }
                }
            }
            if (shouldRefresh) {
                footprintList.notifyDataChanged();
            }
        }
    }

    public void onEvent(final SetPhotoTopEvent event) {
        footprintList.refresh(false);
    }

    public void onEvent(MinePostRefreshEvent event) {
        footprintList.refresh(false);
    }

    public void onEvent(ProfessionChangeEvent event) {
        mineItemSelfView.setProfessionChange(true);
    }

    public void onEvent(FinishTaskEvent event) {
        mineItemSelfView.setFinishTask(true);
    }

    public void onEvent(ClothesChangeEvent event) {
        mineItemSelfView.setClothesChange(true);
    }

    public void onEventMainThread(PhotoBoardUpdateEvent event) {
        footprintList.onPhotoBoardUpdate(event);
    }

    /**
     * Supplies the custom adapter to FootprintFragment; onItemsChanged only delegates and onEmpty
     * does nothing.
     */
    public final class FootprintListController extends FootprintFragment {

        FootprintListController(Activity context, RequestManager.HttpApi api, PullToRefreshBase.Mode mode, String userId) {
            super(context, api, mode, userId);
        }

        @Override
        protected final PagedListController<FootprintItem>.ItemListAdapter createAdapter() {
            return new FootprintListAdapter();
        }

        @Override
        protected final void onItemsChanged(List<FootprintItem> items) {
            super.onItemsChanged(items);
        }

        protected final void onEmpty() {
        }

        final class FootprintListAdapter extends FootprintFragment.FootprintAdapter {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The signature row appears only at adapter position 0 or in the no-data view. The
                // first signature view seen is kept by the fragment, which checks guides again so
                // "non_force_mine" can point at it.
                View v = super.getView(position, convertView, parent);
                if (v instanceof FootprintBaseItemView) {
                    if (position == 0) {
                        FootprintBaseItemView itemView = (FootprintBaseItemView) v;
                        User user = UserManager.INSTANCE.getUser(MineFragment.this.getActivity());
                        itemView.signatureView.setVisibility(View.VISIBLE);
                        itemView.signatureView.setUserData(user, true);
                        if (MineFragment.this.signatureView == null) {
                            MineFragment.this.signatureView = ((FootprintBaseItemView) v).signatureView;
                            MineFragment.this.showGuideIfNeeded();
                        }
                    } else {
                        // Recycled rows may still carry the signature made visible at position 0,
                        // so it is hidden explicitly.
                        FootprintBaseItemView itemView = (FootprintBaseItemView) v;
                        if (itemView.signatureView != null) {
                            itemView.signatureView.setVisibility(View.GONE);
                        }
                    }
                } else if (v instanceof FootprintNoDataView) {
                    FootprintNoDataView noDataView = (FootprintNoDataView) v;
                    User user = UserManager.INSTANCE.getUser(MineFragment.this.getActivity());
                    noDataView.signatureView.setVisibility(View.VISIBLE);
                    noDataView.signatureView.setUserData(user, true);
                    if (MineFragment.this.signatureView == null) {
                        MineFragment.this.signatureView = ((FootprintNoDataView) v).signatureView;
                        MineFragment.this.showGuideIfNeeded();
                    }
                }
                return v;
            }

            FootprintListAdapter() {
                super();
            }

            @Override
            public int getViewTypeCount() {
                // Must cover every value getItemViewType returns, which is 0, 1 or 2.
                return 3;
            }

            @Override
            public int getItemViewType(int position) {
                // Items without itemId are type 0. Others are 1 with fewer than two photos and 2
                // otherwise; for example, 3 photos gives type 2.
                FootprintItem item = FootprintListController.this.items.get(position);
                if (item.itemId != null) {
                    return item.photos.size() < 2 ? 1 : 2;
                } else {
                    return 0;
                }
            }

            @Override
            public final View createTodayView() {
                // Builds the no-data view from the controller's activity reference.
                return new FootprintNoDataView((Context) FootprintListController.this.activityRef.get());
            }

            @Override
            public final boolean isEnabled(int position) {
                // No row is clickable or selectable as a list item.
                return false;
            }
        }
    }
}
