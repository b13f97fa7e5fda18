/*
 * Shows the user's relationship friends, loaded page by page from xdpFriend/getUserSocialList
 * through an inner PageListController. It also manages a side list panel that a pull button slides
 * in and out, plus a recommended-relationship card with a countdown. Each response updates the
 * count header, the empty-state layout and the panel position. The first recommendation that
 * arrives fills the card. The panel's expanded state is saved per user under the bare user id.
 * Whether the recommendation teaser was opened is saved under "SocialCharmIsOpen" plus the user
 * id. A SocialRemoveEvent from the EventBus removes a matching entry and updates the count, so the
 * bus registration in onCreate and onDestroy must stay paired.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;
import unnamed.UserNavigator;

import unnamed.ToastUtils;
import unnamed.UserManager;
import com.ralrelio.component.base.model.base.XDPModelMethod;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.controller.XDPAnimation.SocialListAnimationLayout;
import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.SocialMessage.SocialMessage;
import com.ralrelio.xiaodupi.controller.main.chat.friend.view.SocialListItemView;
import com.ralrelio.component.base.model.IModel;
import com.ralrelio.xiaodupi.model.chat.SocialInfo;
import com.ralrelio.xiaodupi.model.event.SocialRemoveEvent;
import com.ralrelio.xiaodupi.model.social.RecommendSocialInfo;
import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.xiaodupi.view.widget.TimerTextView;
import com.ralrelio.xiaodupi.view.widget.VipNameView;
import com.ralrelio.component.base.widget.textView.XDPTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.BasePageListActivity;
import unnamed.ModelData;
import unnamed.DensityUtils;
import unnamed.DeviceUtils;
import de.greenrobot.event.EventBus;
import unnamed.RequestManager;

import unnamed.MessageSender;
import unnamed.PageListController;
import unnamed.PreferenceUtils;
import unnamed.SendLimitHelper;
import unnamed.SocialListResponse;
import unnamed.UserPageHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 关系好友列表
 */
public class SocialListActivity extends BasePageListActivity implements TimerTextView.OnTimeReduceListener {
    @BindView(R.id.social_list_root_layout)
    RelativeLayout rootLayout;
    @BindView(R.id.layout_no_data)
    RelativeLayout noDataLayout;

    //好友列表布局
    @BindView(R.id.social_listview_layout)
    RelativeLayout listViewLayout;
    @BindView(R.id.pull_btn)
    RelativeLayout pullBtn;
    /**
     * Teaser view that hides the recommendation card until tapped; whether it shows depends on the
     * per-user "SocialCharmIsOpen" preference.
     */
    @BindView(R.id.recommend_charm_view)
    View recommandCharmView;
    @BindView(R.id.recommend_count_time)
    TimerTextView recommendCountTimeTV;
    @BindView(R.id.recommend_social_layout)
    RelativeLayout recommendSocialRL;
    @BindView(R.id.recommend_social_content)
    XDPTextView recommendSocialContentTV;
    @BindView(R.id.recommend_userhead)
    RoundedAvatarView userHeadIV;
    @BindView(R.id.recommend_username)
    VipNameView userNameTV;
    @BindView(R.id.recommend_social_btn)
    RelativeLayout recommendSocialBtn;

    private SocialListAdapter adapter;
    /**
     * Flipped only when a slide animation ends, so while one is running it still holds the state
     * from before the toggle.
     */
    private boolean listExpanded = true;
    /**
     * Only before the first slide finishes is the saved preference checked to decide whether to
     * skip the animation.
     */
    private boolean firstShow = true;

    private SocialListAnimationLayout socialListLayout;

    /**
     * Assigned when updateCountHeader inflates the header; it stays null until the first response
     * arrives.
     */
    private XDPTextView countTV;
    /**
     * Set from the first recommendation; jumpUser does nothing while it is empty.
     */
    private String recommendUid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected PageListController createListController() {
        // The adapter is also the page controller, with pull-to-refresh disabled; the activity
        // itself is passed in as the HttpApi.
        adapter = new SocialListAdapter(this, this, PullToRefreshBase.Mode.DISABLED);
        return adapter;
    }

    @OnClick({R.id.pull_btn})
    void showOrHideListView() {
        boolean forbidAnimation = false;
        if (firstShow) {
            // The preference is keyed by the bare user id and defaults to true. If it is saved as
            // collapsed, the first toggle happens with no animation, so a restored state appears
            // at once.
            forbidAnimation = !PreferenceUtils.get(this, UserManager.INSTANCE.getUserId(this), true).booleanValue();
        }

        // Both views move by the list width minus 10dp: right when expanded, back left when
        // collapsed. For example, with a 300px width at 3x density (10dp = 30px), they move 270px,
        // leaving a 10dp strip of the list on screen.
        ObjectAnimator listViewAnimator = ObjectAnimator.ofFloat(listViewLayout, "translationX",
                listViewLayout.getTranslationX(), listViewLayout.getTranslationX() +
                        (listExpanded? 1 : -1) * (listViewLayout.getWidth() - DensityUtils.dpToPx(this, 10.0f)));
        ObjectAnimator pullBtnAnimator = ObjectAnimator.ofFloat(pullBtn, "translationX",
                pullBtn.getTranslationX(), pullBtn.getTranslationX() +
                        (listExpanded? 1 : -1) * (listViewLayout.getWidth() - DensityUtils.dpToPx(this, 10.0f)));
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(listViewAnimator, pullBtnAnimator);
        // Duration is 0 when there are no relationships or the animation is suppressed, so an
        // empty list collapses instantly.
        animatorSet.setDuration((adapter.socialCount != 0 && !forbidAnimation)? 500 : 0);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The button background reflects the state after the slide, then the flag is
                // flipped and the new state is saved for this user.
                firstShow = false;
                if (listExpanded) {
                    pullBtn.setBackgroundResource(R.drawable.btn_push);
                } else {
                    pullBtn.setBackgroundResource(R.drawable.btn_pull);
                }
                listExpanded = !listExpanded;
                PreferenceUtils.put(SocialListActivity.this, UserManager.INSTANCE.getUserId(SocialListActivity.this), listExpanded);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    @Override
    @OnClick({R.id.toolbar_back})
    protected void onBack() {
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_social_list;
    }

    @Override
    public void onTimeReduce() {

    }

    /**
     * When the countdown ends, the whole recommendation block is hidden, teaser included.
     */
    @Override
    public void onTimeFinish() {
        recommandCharmView.setVisibility(View.GONE);
        recommendCountTimeTV.setVisibility(View.GONE);
        recommendSocialRL.setVisibility(View.GONE);
    }

    /**
     * Handles paging, response parsing, the count header and the recommendation card for the list.
     */
    class SocialListAdapter extends PageListController<SocialInfo> {
        /**
         * Total count reported by the server; onEvent decrements it locally.
         */
        private int socialCount = 0;
        /**
         * The first non-null recommendation is kept, and later pages never replace it.
         */
        private RecommendSocialInfo recommendSocialInfo;

        SocialListAdapter(Activity activity, RequestManager.HttpApi pageControl, PullToRefreshBase.Mode config) {
            super(activity, pageControl, config);
            startPage = 0;
        }

        @Override
        protected XDPModelMethod createRequest(Map params) {
            return new XDPModelMethod("xdpFriend/getUserSocialList", params, JSONObject.class, SocialListResponse.class);
        }

        @Override
        protected List parseResponse(ModelData response) {
            SocialListResponse socialList = (SocialListResponse) response;
            // The count is updated when the server reports a non-zero value or when none is known
            // yet. For example, if the first page reports 5 and a later page reports 0, the count
            // stays 5.
            if (socialList.getSocialCount() != 0 || socialCount == 0) {
                socialCount = socialList.getSocialCount();
                updateCountHeader(socialCount);

                if (socialCount > 0) {
                    noDataLayout.setVisibility(View.INVISIBLE);
                    // If the panel is open but the user last left it collapsed, it is collapsed
                    // again; on first show this happens without animation.
                    if (listExpanded && !PreferenceUtils.get(SocialListActivity.this, UserManager.INSTANCE.getUserId(SocialListActivity.this), true).booleanValue()) {
                        showOrHideListView();
                    }
                } else {
                    // With no relationships, the empty view is shown and the panel is slid away.
                    noDataLayout.setVisibility(View.VISIBLE);
                    if (listExpanded) {
                        showOrHideListView();
                    }
                }
            }

            if (socialList.getRecommendSocialInfo() != null && recommendSocialInfo == null) {
                recommendSocialInfo = socialList.getRecommendSocialInfo();
                recommendUid = recommendSocialInfo.getUserInfo().getUid();
                refreshRecommendView();
            }

            // The card is hidden only when no recommendation has ever arrived.
            if (recommendSocialInfo == null && socialList.getRecommendSocialInfo() == null) {
                recommandCharmView.setVisibility(View.GONE);
                recommendCountTimeTV.setVisibility(View.GONE);
                recommendSocialRL.setVisibility(View.GONE);
            }

            return socialList.getSocialList();
        }

        private void refreshRecommendView() {
            // The countdown is started only once, so calling this again after the teaser tap does
            // not restart it.
            if (!recommendCountTimeTV.isRunning()) {
                // Remaining seconds are split into hours, minutes and seconds. For example, 3725
                // gives min 62, then hour 1, min2 2, sec 3725 - 3600 - 120 = 5. For 125 it gives 2
                // minutes 5 seconds. The day slot is 0 and days are hidden.
                int timeStamp = (int)recommendSocialInfo.getRestTime();
                int min = timeStamp / 60;
                int hour = 0, min2 = 0, sec = 0;
                if (min < 60) {
                    min2 = min;
                    sec = timeStamp % 60;
                } else {
                    hour = min / 60;
                    min2 = min % 60;
                    sec = timeStamp - hour * 3600 - min2 * 60;
                }

                recommendCountTimeTV.setTimes(new int[]{0, hour, min2, sec});
                recommendCountTimeTV.setShowDay(false);
                recommendCountTimeTV.setPrefixStr("");
                recommendCountTimeTV.setOnTimeReduceListener(SocialListActivity.this);
                recommendCountTimeTV.start();
            }

            // Until the teaser is tapped, it is shown and shaken. The tap stores true and calls
            // this method again, which then takes the else branch and fills the card. A successful
            // apply resets the flag to false.
            if (!PreferenceUtils.get(SocialListActivity.this, "SocialCharmIsOpen" + UserManager.INSTANCE.getUserId(SocialListActivity.this), false).booleanValue()) {
                recommandCharmView.setVisibility(View.VISIBLE);
                shakeCharmView();
                recommandCharmView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        recommandCharmView.setVisibility(View.GONE);
                        PreferenceUtils.put(SocialListActivity.this, "SocialCharmIsOpen" +
                                UserManager.INSTANCE.getUserId(SocialListActivity.this), true);
                        refreshRecommendView();
                    }
                });
            } else {
                recommandCharmView.setVisibility(View.GONE);
                recommendCountTimeTV.setVisibility(View.VISIBLE);
                recommendSocialRL.setVisibility(View.VISIBLE);
                recommendSocialContentTV.setText("TA是你不能错过的" + recommendSocialInfo.getSocialName() + "啊");
                userHeadIV.setAvatar(recommendSocialInfo.getUserInfo());
                userNameTV.setVipName(recommendSocialInfo.getUserInfo().getVipLevel(), recommendSocialInfo.getUserInfo().getNickname());
                if (DeviceUtils.isPad(SocialListActivity.this) && DeviceUtils.isLargeScreen(SocialListActivity.this)) {
                    userNameTV.setNameTextSize(20);
                }

                // "new" enables applying; "apply" and "finish" show status art and remove the
                // click handler; any other value leaves the button unchanged.
                switch (recommendSocialInfo.getCharmStatus()) {
                    case "new":
                        recommendSocialBtn.setBackgroundResource(R.drawable.btn_dl);
                        recommendSocialBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Map params = new HashMap<>();
                                params.put("friend_uid", recommendSocialInfo.getUserInfo().getUid());
                                params.put("social_id", recommendSocialInfo.getSocialId());
                                params.put("object_direction", recommendSocialInfo.getDirection());
                                // The apply request sends friend uid, social id and direction;
                                // apply_id, name and image from the response are forwarded into
                                // the chat message.
                                postHTTPData("xdpFriend/applySocial", params, JSONObject.class, true, true, new RequestManager.DataCallback() {
                                    @Override
                                    public void onData(Object response) {
                                        sendSocialApplyMessage(IModel.optString((JSONObject)response, "apply_id"),
                                                IModel.optString((JSONObject)response, "name"),
                                                IModel.optString((JSONObject)response, "image"),
                                                recommendSocialInfo.getSocialName());
                                    }
                                });
                            }
                        });
                        break;
                    case "apply":
                        recommendSocialBtn.setBackgroundResource(R.drawable.btn_dshz);
                        recommendSocialBtn.setOnClickListener(null);
                        break;
                    case "finish":
                        recommendSocialBtn.setBackgroundResource(R.drawable.btn_cgshz);
                        recommendSocialBtn.setOnClickListener(null);
                        break;
                }
            }
        }

        /**
         * Sends a social message with status "new" to the recommended user, unless the send limit
         * applies, in which case only the tip is shown.
         */
        private void sendSocialApplyMessage(String applyId, String name, String image, String socialName) {
            if (SendLimitHelper.getInstance().isLimited(SocialListActivity.this)) {
                SendLimitHelper.getInstance().showLimitTip(SocialListActivity.this);
            } else {
                SocialMessage socialMessage = SocialMessage.obtain(applyId, name, image, socialName, "new");
                DPMessage message = DPMessage.obtain(recommendSocialInfo.getUserInfo().getUid(), 0, socialMessage);
                message.setUser(new DPFriend(UserManager.INSTANCE.getUser(SocialListActivity.this)));

                MessageSender.getInstance().sendMessage(message, new MessageSender.SendCallback() {
                    @Override
                    public void onSuccess() {
                        ToastUtils.INSTANCE.show("发送申请成功！");
                        // Posted to the button so the view changes run on the UI thread. The
                        // button switches to the pending look with clicks disabled, and the teaser
                        // flag is reset.
                        recommendSocialBtn.post(new Runnable() {
                            @Override
                            public void run() {
                                recommendSocialBtn.setBackgroundResource(R.drawable.btn_dshz);
                                recommendSocialBtn.setOnClickListener(null);
                                PreferenceUtils.put(SocialListActivity.this, "SocialCharmIsOpen" +
                                        UserManager.INSTANCE.getUserId(SocialListActivity.this), false);
                            }
                        });
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        ToastUtils.INSTANCE.show("发送失败！");
                    }
                });
            }
        }

        private void shakeCharmView() {
            // Rotates from -15 to 15 to 0 degrees over 150ms, repeated 4 times in reverse, so 5
            // runs lasting 750ms in all.
            ObjectAnimator animator = ObjectAnimator.ofFloat(recommandCharmView, "rotation", -15, 15, 0);
            animator.setDuration(150);
            animator.setRepeatCount(4);
            animator.setRepeatMode(ObjectAnimator.REVERSE);
            animator.start();
        }

        @Override
        protected PageListController<SocialInfo>.ListItemAdapter createItemAdapter() {
            return new SocialListItemAdapter();
        }

        @Override
        protected void addItem(SocialInfo info) {
            // Appends with no duplicate check.
            dataList.add(info);
        }

        @Override
        public void initView(ViewGroup root) {
            super.initView(root);
            setLoadType(2);
        }

        private void updateCountHeader(int count) {
            // The header is added only while the list has fewer than two headers, so its text is
            // set once here; later changes are made through countTV in onEvent.
            if (listView.getHeaderViewsCount() < 2) {
                View countHeaderView = LayoutInflater.from(SocialListActivity.this).inflate(R.layout.social_list_count_item, null);
                countTV = (XDPTextView) countHeaderView.findViewById(R.id.social_count_text);
                countTV.setText(count + "个关系好友");
                listView.addHeaderView(countHeaderView);
            }
        }

        @Override
        protected void onDataLoaded(List<SocialInfo> data) {
            super.onDataLoaded(data);
            // Empty pages are skipped; addSocialListLayout builds the animation layout only once,
            // from the first non-empty page.
            if (data.size() > 0) {
                addSocialListLayout(data);
            }
        }

        class SocialListItemAdapter extends PageListController<SocialInfo>.ListItemAdapter {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the recycled row when there is one, so the view keeps no state beyond
                // what setData sets.
                SocialListItemView itemView = (convertView == null)? new SocialListItemView(SocialListActivity.this) : (SocialListItemView)convertView;
                itemView.setData(dataList.get(position));
                return itemView;
            }
        }
    }

    /**
     * Inserts the animation layout right after the child with the matching id. If no child
     * matches, addPos stays -1 and addView appends it at the end.
     */
    private void addSocialListLayout(List<SocialInfo> socialInfos) {
        if (socialListLayout == null) {
            int addPos = -1;
            for (int i = 0; i < rootLayout.getChildCount(); i++) {
                if (rootLayout.getChildAt(i).getId() == 2131821490) {
                    addPos = i + 1;
                    break;
                }
            }
            socialListLayout = new SocialListAnimationLayout(this);
            socialListLayout.setData(socialInfos);
            rootLayout.addView(socialListLayout, addPos);
        }
    }

    @OnClick({R.id.recommend_userhead, R.id.recommend_username})
    void jumpUser() {
        if (!TextUtils.isEmpty(recommendUid)) {
            UserNavigator.openUserProfile(this, recommendUid);
        }
    }

    /**
     * Removes the first entry whose uid matches the event. The break is required because the list
     * is changed during for-each iteration, and continuing would throw
     * ConcurrentModificationException. The count and header text drop by one; at zero, the empty
     * view appears and an open panel is slid away.
     */
    public void onEvent(SocialRemoveEvent event) {
        for (SocialInfo socialInfo : adapter.dataList) {
            if (socialInfo.getUserInfo().getUid().equals(event.getUid())) {
                adapter.dataList.remove(socialInfo);
                adapter.notifyDataChanged();

                adapter.socialCount--;
                countTV.setText(adapter.socialCount + "个关系好友");
                if (adapter.socialCount > 0) {
                    noDataLayout.setVisibility(View.INVISIBLE);
                } else {
                    noDataLayout.setVisibility(View.VISIBLE);
                    if (listExpanded) {
                        showOrHideListView();
                    }
                }
                break;
            }
        }
    }
}
