/*
 * Shows a relationship certificate between the signed-in user and one chat friend, and drives
 * inviting, accepting, cancelling, sharing and ending that relationship. onCreate reads the intent
 * extras and asks the server for the friend's social page or, when an apply id is given, for that
 * one application. The static show methods then fill the page either as a grid of relation types
 * to invite with, or as a certificate whose bottom button follows the application status. The
 * bottom button's label acts as the page state: clickBottomBtn picks accept, share or cancel by
 * comparing that text. Successful invite, accept and remove requests send a SocialMessage into the
 * conversation named by targetId and convType.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.SocialMessage.SocialMessage;
import com.ralrelio.xiaodupi.controller.main.chat.friend.view.RelationItemView;
import com.ralrelio.xiaodupi.model.event.SocialRemoveEvent;
import com.ralrelio.xiaodupi.model.social.ApplyInfo;
import com.ralrelio.xiaodupi.model.social.SocialInfo;
import com.ralrelio.xiaodupi.model.social.UserSocialInfo;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.BackActivity;
import unnamed.DateFormatter;
import de.greenrobot.event.EventBus;
import unnamed.RequestManager;
import unnamed.ImClient;
import unnamed.ImMessageSender;
import unnamed.R;
import unnamed.SoundPlayer;
import unnamed.ToastUtils;
import unnamed.UserManager;

public class FriendSocialActivity extends BackActivity {

    @BindView(R.id.top_bar)
    RelativeLayout topBar;
    @BindView(R.id.invite_view)
    RelativeLayout inviteView;
    @BindView(R.id.change_btn)
    RelativeLayout changeBtn;

    @BindView(R.id.invite_user_left_view)
    RelativeLayout inviteUserLeftView;
    @BindView(R.id.invite_left_user_head_iv)
    RoundedAvatarView inviteLeftUserHeadIV;
    @BindView(R.id.invite_left_relation_name_tv)
    XDPTextView inviteLeftRelationNameTV;
    @BindView(R.id.invite_left_user_name_tv)
    VipNameView inviteLeftUserNameTV;

    @BindView(R.id.invite_user_right_view)
    RelativeLayout inviteUserRightView;
    @BindView(R.id.invite_right_user_head_iv)
    RoundedAvatarView inviteRightUserHeadIV;
    @BindView(R.id.invite_right_relation_name_tv)
    XDPTextView inviteRightRelationNameTV;
    @BindView(R.id.invite_right_user_name_tv)
    VipNameView inviteRightUserNameTV;
    @BindView(2131493746)
    XDPTextView inviteIntimateTV;

    @BindView(R.id.puzzles_rv)
    RecyclerView socialRecyclerView;

    @BindView(R.id.bottom_btn)
    XDPTextView bottomBtn;

    @BindView(R.id.other_view)
    RelativeLayout otherView;
    @BindView(R.id.screen_shot_rl)
    RelativeLayout screenShotRL;
    @BindView(R.id.other_left_user_head_iv)
    RoundedAvatarView otherLeftUserHeadIV;
    @BindView(R.id.other_left_relation_name_tv)
    XDPTextView otherLeftRelationNameTV;
    @BindView(R.id.other_left_user_name_tv)
    VipNameView otherLeftUserNameTV;

    @BindView(R.id.other_right_user_head_iv)
    RoundedAvatarView otherRightUserHeadIV;
    @BindView(R.id.other_right_relation_name_tv)
    XDPTextView otherRightRelationNameTV;
    @BindView(R.id.other_right_user_name_tv)
    VipNameView otherRightUserNameTV;

    @BindView(R.id.relation_title_iv)
    ImageView relationTitleIV;
    @BindView(R.id.title_iv)
    ImageView titleIV;
    @BindView(R.id.change_btn_iv)
    ImageView changeBtnIV;
    @BindView(R.id.recycle_view_layout)
    RelativeLayout recycleViewLayout;

    @BindView(R.id.other_relation_title)
    XDPTextView otherRelationTitle;
    @BindView(R.id.other_relation_describe)
    XDPTextView otherRelationDescribe;
    @BindView(R.id.other_relation_owner_tv)
    XDPTextView otherRelationOwnerTV;
    @BindView(R.id.other_relation_owner_tv_screenShot)
    XDPTextView otherRelationOwnerTVScreenShot;
    @BindView(R.id.other_relation_date)
    XDPTextView otherRelationDate;
    @BindView(R.id.other_intimate_iv)
    XDPTextView otherIntimateIV;

    @BindView(R.id.other_bg_view)
    ImageView otherBgView;
    @BindView(R.id.other_bg_view_screen_shot)
    ImageView otherBgViewScreenShot;
    @BindView(R.id.iv_xdp_water_mark)
    ImageView ivXdpWaterMark;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.other_toast_tv)
    XDPTextView otherToastTV;

    /**
     * True when the signed-in user is the left-hand party. invite sends it as object_direction 0,
     * and 1 when false. clickChangeRelation flips it, and bindUsers sets it from server data.
     */
    private boolean isLeftOwner = true;

    /**
     * Capture of the certificate taken when the user shares. It is recycled in onDestroy, after
     * the share runnable has been given this activity.
     */
    Bitmap screenShot;

    /**
     * Friend uid from the intent. It is sent as friend_uid and is also the conversation target for
     * outgoing social messages, with convType defaulting to 0.
     */
    String targetId;
    int convType;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycles the capture so its pixel memory is freed once the page is gone, even if sharing
        // never happened.
        if(screenShot != null){
            screenShot.recycle();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_social);
        super.onCreate(savedInstanceState);
        // Binding must come before any bound view is touched below or in the request callbacks.
        ButterKnife.bind(this);
        targetId = getIntent().getStringExtra("targetId");
        convType = getIntent().getIntExtra("convType", 0);
        this.applyId = getIntent().getStringExtra("apply_id");
        this.selfSend = getIntent().getBooleanExtra("selfSend",false);
        // Null when the target is not in the local friend list. bindUserViews and the remove
        // description handle that case, but bindRelationInfo only reads it behind a null check.
        otherFriend = ImClient.InstanceHolder.instance.getFriend(targetId);
        selfFriend = new DPFriend(UserManager.INSTANCE.getUser(this));
        // A missing or empty apply id means the whole social page for this friend is loaded. Any
        // other value loads that single application record.
        if (TextUtils.isEmpty(this.applyId)) {
            HashMap<String, Object> request = new HashMap<>();
            request.put("friend_uid", targetId);
            postHTTPData("xdpFriend/getSocialPage", request, JSONObject.class, true, true,
                    new FriendSocialPageCallback(this));
        } else {
            HashMap<String, Object> request = new HashMap<>();
            request.put("apply_id", this.applyId);
            postHTTPData("xdpFriend/getSocialApplyPage", request, JSONObject.class, true, true,
                    new FriendSocialApplyPageCallback(this));
        }

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        titleIV.setBackgroundResource(R.drawable.lt_image_chuguanxi);
    }

    private String applyId;
    /**
     * Read only when the status is remove, to choose whose nickname ends the relationship in the
     * description.
     */
    boolean selfSend;
    /**
     * Relation types shown in the grid. Each item carries its own isSelected flag, which the
     * adapter changes and invite reads.
     */
    List<SocialInfo> socialList = new ArrayList<>();

    /**
     * At most one of these sources is expected per page. userSocialInfo describes an established
     * relation, applyInfo a pending or finished application, and socialInfo the relation type both
     * of them display.
     */
    UserSocialInfo userSocialInfo;
    SocialInfo socialInfo;
    ApplyInfo applyInfo;

    DPFriend otherFriend;
    DPFriend selfFriend;

    /**
     * 使用页面上展示的数据填充关系描述
     */
    final void bindRelationInfo() {
        // Requires socialInfo, selfFriend, and either userSocialInfo or applyInfo to be set.
        // Intimacy appears only at 50 or more: a value of 72 shows "亲密度 72", while 49, or an
        // unknown friend, hides the label.
        if (otherFriend != null && otherFriend.getRelation() >= 50) {
            otherIntimateIV.setText("亲密度 " + otherFriend.getRelation());
        } else {
            otherIntimateIV.setVisibility(View.INVISIBLE);
        }

        otherRelationTitle.setText(socialInfo.name);
        otherRelationDescribe.setText(socialInfo.description);
        // The creation time is parsed with the true flag and reformatted. userSocialInfo's time
        // wins whenever it exists, so applyInfo's time is used only when no established relation
        // is loaded.
        otherRelationDate.setText(
                DateFormatter.format(
                        DateFormatter.parse(userSocialInfo != null ? userSocialInfo.create_datetime : applyInfo.create_datetime, true)
                )
        );
        // The on-screen owner line and its copy used only during screen capture get the same text.
        // clickBottomBtn swaps which of the two is visible.
        otherRelationOwnerTV.setText("持证人：" + selfFriend.getNickname() + " | " + "有效期限：一万年");
        otherRelationOwnerTVScreenShot.setText("持证人：" + selfFriend.getNickname() + " | " + "有效期限：一万年");
        // object1 and object2 are the role names printed under the left and right avatars.
        otherLeftRelationNameTV.setText(socialInfo.object1);
        otherRightRelationNameTV.setText(socialInfo.object2);
    }

    /**
     * Sends an application for the first selected relation type with the current side. If no item
     * is selected, the request carries only friend_uid.
     */
    @OnClick(R.id.invite_btn)
    void invite() {
        Map<String, Object> request = new HashMap<>();
        request.put("friend_uid", targetId);
        for (int index = 0; index < socialList.size(); index++) {
            SocialInfo info = socialList.get(index);
            if (info.isSelected) {
                request.put("social_id", info.id);
                // The direction is taken at tap time, so a swap that is still animating already
                // counts.
                request.put("object_direction", isLeftOwner ? 0 : 1);
                break;
            }
        }
        postHTTPData("xdpFriend/applySocial", request, JSONObject.class, true, true, new RequestManager.DataCallback() {
            @Override
            public void onData(Object responseData) {
                ToastUtils.INSTANCE.showToast("发送申请成功！");
                JSONObject rd = (JSONObject) responseData;

                // The relation name sent is the role label on the side opposite the signed-in
                // user. For example, with the user on the left it is the right label's text. The
                // action is "new" and the message is marked as self-initiated.
                sendSocialMessage(FriendSocialActivity.this
                        , IModel.optString(rd, "apply_id")
                        , IModel.optString(rd, "name")
                        , IModel.optString(rd, "image")
                        , isLeftOwner ? inviteRightRelationNameTV.getText().toString() : inviteLeftRelationNameTV.getText().toString()
                        , "new"
                        , true);
            }
        });
    }

    /**
     * Blocks new swaps during the 600 ms animation. Only onAnimationEnd clears it.
     */
    private boolean isAnimating = false;

    /**
     * Swaps the two invite avatars. It does nothing while no relation types are loaded or while a
     * swap is still animating.
     */
    @OnClick(R.id.change_btn)
    void clickChangeRelation() {
        if (socialList.size() == 0) {
            return;
        }

        if (isAnimating) {
            return;
        }
        isAnimating = true;
        isLeftOwner = !isLeftOwner;
        // The icon always rotates from 0 to -180, so every tap plays the same half turn.
        ObjectAnimator rotation = ObjectAnimator.ofFloat(changeBtnIV, "rotation", 0f, -180f);

        Rect rect1 = new Rect();
        inviteUserLeftView.getGlobalVisibleRect(rect1);
        Rect rect2 = new Rect();
        inviteUserRightView.getGlobalVisibleRect(rect2);

        // The distance between the two centers, measured with current translations included. For
        // example, centers at 200 and 520 give 320: left moves +320 and right moves -320. On the
        // next tap the centers read 520 and 200, giving -320, which brings both back to 0.
        int width = rect2.centerX() - rect1.centerX();

        ObjectAnimator left = ObjectAnimator.ofFloat(inviteUserLeftView, "translationX", inviteUserLeftView.getTranslationX(), inviteUserLeftView.getTranslationX() + width);
        ObjectAnimator right = ObjectAnimator.ofFloat(inviteUserRightView, "translationX", inviteUserRightView.getTranslationX(), inviteUserRightView.getTranslationX() - width);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(rotation, left, right);
        animatorSet.setDuration(600);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                isAnimating = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        animatorSet.start();
    }

    /**
     * Places the two users on the certificate. left is the applicant uid and must not be null; any
     * direction other than "0" is treated as the other side. Applicant self with "0" puts self on
     * the left, and with anything else puts self on the right. Applicant friend with "0" puts the
     * friend on the left, and with anything else puts the friend on the right. isLeftOwner becomes
     * true exactly when self ends up on the left.
     */
    final void bindUsers(String left, String direction) {
        if (left.equals(ImClient.InstanceHolder.instance.userId)) {
            if (direction.equals("0")) {
                //本人 行为者 左
                isLeftOwner = true;
                bindUserViews(selfFriend, otherLeftUserNameTV, otherLeftUserHeadIV, otherFriend, otherRightUserNameTV, otherRightUserHeadIV);
            } else {
                //本人 右
                isLeftOwner = false;
                bindUserViews(otherFriend, otherLeftUserNameTV, otherLeftUserHeadIV, selfFriend, otherRightUserNameTV, otherRightUserHeadIV);
            }
        } else {
            if (direction.equals("0")) {
                //对方 左
                isLeftOwner = false;
                bindUserViews(otherFriend, otherLeftUserNameTV, otherLeftUserHeadIV, selfFriend, otherRightUserNameTV, otherRightUserHeadIV);
            } else {
                //对方 行为者 右
                isLeftOwner = true;
                bindUserViews(selfFriend, otherLeftUserNameTV, otherLeftUserHeadIV, otherFriend, otherRightUserNameTV, otherRightUserHeadIV);
            }
        }
    }

    /**
     * Fills the name and avatar for each non-null friend independently, so an unknown friend
     * leaves that side's views as they were. A remark, when not empty, is shown in place of the
     * nickname. Users with VIP level 0 or below get a fixed light-blue name color after the VIP
     * icon is hidden.
     */
    static void bindUserViews(DPFriend first, VipNameView firstName, RoundedAvatarView firstHead, DPFriend second, VipNameView secondName, RoundedAvatarView secondHead) {
        if (first != null) {
            firstName.setNameWithGender(
                    first.getUserInfo().getVipLevel(),
                    TextUtils.isEmpty(first.getRemark()) ? first.getNickname() : first.getRemark(),
                    first.getUserInfo().getGender());
            firstName.hideVipImg();
            if (first.getVipLevel() <= 0) {
                firstName.setTextColor(Color.parseColor("#8EC0EE"));
            }
            String imageViewUrl = first.getUserInfo().getAvatarBorder();
            String faceResString = first.getUserInfo().getTeenagerAvatarUrl();
            int vipLevel = first.getUserInfo().getVipLevel();
            String mediaName = first.getUserInfo().getMediaName();
            // The avatar is built from the border url, the teenager avatar url and the media name.
            firstHead.setAvatar(imageViewUrl, faceResString, mediaName);
        }

        if (second != null) {
            secondName.setNameWithGender(
                    second.getUserInfo().getVipLevel(),
                    TextUtils.isEmpty(second.getRemark()) ? second.getNickname() : second.getRemark(),
                    second.getUserInfo().getGender());
            secondName.hideVipImg();
            if (second.getVipLevel() <= 0) {
                secondName.setTextColor(Color.parseColor("#8EC0EE"));
            }
            String imageViewUrl = second.getUserInfo().getAvatarBorder();
            String faceResString = second.getUserInfo().getTeenagerAvatarUrl();
            int vipLevel = second.getUserInfo().getVipLevel();
            String mediaName = second.getUserInfo().getMediaName();
            secondHead.setAvatar(imageViewUrl, faceResString, mediaName);
        }
    }

    /**
     * 宫格显示布局
     */
    final class SocialAdapter extends RecyclerView.Adapter {
        /**
         * Index of the selected cell, starting at 0. The first click on another cell therefore
         * clears item 0's flag.
         */
        int selectedPosition = 0;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Cells are built with the application context and get their content only in
            // onBindViewHolder.
            return new SocialViewHolder(new RelationItemView(getApplicationContext()));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            View itemView = holder.itemView;
            ((RelationItemView) itemView).setData(socialList.get(position));
            // Binding the selected item also copies its role names into the invite labels, so
            // those labels follow the selection each time the grid rebinds.
            if (socialList.get(position).isSelected) {
                inviteLeftRelationNameTV.setText(socialList.get(position).object1);
                inviteRightRelationNameTV.setText(socialList.get(position).object2);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the already selected cell does nothing. Otherwise the flags move
                    // and the whole grid rebinds, which also refreshes the invite labels.
                    if (selectedPosition != position) {
                        socialList.get(position).isSelected = true;
                        socialList.get(selectedPosition).isSelected = false;
                        selectedPosition = position;
                        notifyDataSetChanged();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return socialList.size();
        }

        /**
         * Holds no fields; the bound item view is reached through itemView.
         */
        final class SocialViewHolder extends RecyclerView.ViewHolder {
            SocialViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * The current label picks the action: "接受" accepts, "昭告天下" captures and shares, and "取消"
     * withdraws. Any other label, such as "已取消", does nothing.
     */
    @OnClick(R.id.bottom_btn)
    void clickBottomBtn() {
        if (bottomBtn.getText().toString().equals("接受")) {
            Map<String, Object> request = new HashMap<>();
            request.put("apply_id", applyInfo.id);
            postHTTPData("xdpFriend/acceptSocialApply", request, JSONObject.class, true, true, new RequestManager.DataCallback() {
                @Override
                public void onData(Object responseData) {
                    ToastUtils.INSTANCE.showToast("接受申请成功！");
                    // After accepting, the waiting hint goes away and the button becomes the share
                    // action. The accept message carries an empty relation name and is not marked
                    // as self-initiated.
                    otherToastTV.setVisibility(View.GONE);
                    bottomBtn.setText("昭告天下");
                    JSONObject rd = (JSONObject) responseData;
                    sendSocialMessage(FriendSocialActivity.this
                            , IModel.optString(rd, "apply_id")
                            , IModel.optString(rd, "name")
                            , IModel.optString(rd, "image")
                            , ""
                            , "accept"
                            , false);
                }
            });
        } else if (bottomBtn.getText().toString().equals("昭告天下")) {
            // Hides the chrome and shows the watermark, QR code and capture-only background and
            // owner line. Capture happens while that layout is in place, then every view is put
            // back. These steps run in order on the calling thread, so the capture must stay
            // between the two blocks.
            topBar.setVisibility(View.INVISIBLE);
            bottomBtn.setVisibility(View.INVISIBLE);
            otherRelationOwnerTV.setVisibility(View.INVISIBLE);
            otherRelationOwnerTVScreenShot.setVisibility(View.VISIBLE);
            otherBgView.setVisibility(View.INVISIBLE);
            otherBgViewScreenShot.setVisibility(View.VISIBLE);
            ivXdpWaterMark.setVisibility(View.VISIBLE);
            ivQrCode.setVisibility(View.VISIBLE);

            screenShot = AppUtils.captureViewWhiteBackground(screenShotRL);

            // A shutter sound plays as feedback for the capture.
            SoundPlayer.getInstance().playSound(this, R.raw.take_picture);

            topBar.setVisibility(View.VISIBLE);
            bottomBtn.setVisibility(View.VISIBLE);
            otherRelationOwnerTV.setVisibility(View.VISIBLE);
            otherRelationOwnerTVScreenShot.setVisibility(View.INVISIBLE);
            otherBgView.setVisibility(View.VISIBLE);
            otherBgViewScreenShot.setVisibility(View.INVISIBLE);
            ivXdpWaterMark.setVisibility(View.INVISIBLE);
            ivQrCode.setVisibility(View.INVISIBLE);

            // Sharing continues off the main thread after the views are restored. The runnable
            // receives the activity, which owns the bitmap.
            new Thread(new FriendSocialShareScreenshotRunnable(this)).start();
        } else if (bottomBtn.getText().toString().equals("取消")) {
            Map<String, Object> request = new HashMap<>();
            // Reads applyInfo.id, so this branch relies on showApplyRelation having set the label
            // from a loaded application.
            request.put("apply_id", applyInfo.id);
            postHTTPData("xdpFriend/cancelSocialApply", request, JSONObject.class, true, true,
                    new CancelSocialApplyCallback(this));
        }
    }

    /**
     * 发送关系消息到当前会话
     */
    static void sendSocialMessage(FriendSocialActivity activity, String applyId, String name, String image,
            String relationName, String action, boolean selfInitiated) {
        // Builds the social payload, wraps it in a chat message for the activity's conversation,
        // stamps the signed-in user as sender, and sends it. The listener receives selfInitiated,
        // and callers pass true for new and remove and false for accept.
        SocialMessage message = SocialMessage.obtain(applyId, name, image, relationName, action);
        DPMessage uiMessage = DPMessage.obtain(activity.targetId, activity.convType, message);
        uiMessage.setUser(new DPFriend(UserManager.INSTANCE.getUser(activity)));
        ImMessageSender sender = ImMessageSender.create(activity);
        sender.listener = new SocialMessageSendListener(activity, selfInitiated);
        sender.sendMessage(uiMessage);
    }

    /**
     * 显示可选关系列表
     */
    static void showRelationChoices(FriendSocialActivity activity) {
        // Shows the relation types in a three-column vertical grid and reveals the side-swap
        // button. Nested scrolling is turned off so the grid scrolls with the surrounding layout
        // rather than on its own.
        SocialAdapter adapter = activity.new SocialAdapter();
        activity.changeBtn.setVisibility(View.VISIBLE);
        activity.socialRecyclerView.setVisibility(View.VISIBLE);
        activity.socialRecyclerView.setLayoutManager(new GridLayoutManager(activity.getApplicationContext(), 3,
                GridLayoutManager.VERTICAL, false));
        activity.socialRecyclerView.setAdapter(adapter);
        activity.socialRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * 按申请状态展示关系证
     */
    static void showApplyRelation(FriendSocialActivity activity) {
        // Needs applyInfo and socialInfo to be set. Statuses accept, new, cancel and remove each
        // set the bottom button and then place the users. Any other status stops after the shared
        // relation text, leaving the avatars unbound.
        activity.bindRelationInfo();
        switch (activity.applyInfo.status) {
            case "accept":
                activity.rightButton.setBackgroundResource(R.drawable.lt_btn_jiechu);
                activity.rightButton.setVisibility(View.VISIBLE);
                activity.rightButton.setOnClickListener(new SocialApplyEndRelationClickListener(activity));
                activity.bottomBtn.setText("昭告天下");
                activity.bindUsers(activity.applyInfo.uid, activity.applyInfo.object_direction);
                break;
            case "new":
                // When the applicant is the signed-in user, the button offers cancel in pink with
                // a waiting hint. Otherwise it offers accept with a nudge to the receiver.
                if (activity.applyInfo.uid.equals(ImClient.InstanceHolder.instance.userId)) {
                    activity.bottomBtn.setText("取消");
                    activity.bottomBtn.setTextColor(Color.parseColor("#CF6DA4"));
                    activity.bottomBtn.setBackgroundResource(R.drawable.btn_dahao_xiaoji);
                    activity.otherToastTV.setVisibility(View.VISIBLE);
                    activity.otherToastTV.setText("等待对方接受噢~");
                } else {
                    activity.bottomBtn.setText("接受");
                    activity.otherToastTV.setVisibility(View.VISIBLE);
                    activity.otherToastTV.setText("TA一直在等你接受邀请噢~");
                }
                activity.bindUsers(activity.applyInfo.uid, activity.applyInfo.object_direction);
                break;
            case "cancel":
                // This label is not matched in clickBottomBtn, so the button becomes inert.
                activity.bottomBtn.setText("已取消");
                activity.bottomBtn.setTextColor(Color.parseColor("#B6B6B6"));
                activity.bottomBtn.setBackgroundResource(R.drawable.btn_dahao_guoqushi);
                activity.bindUsers(activity.applyInfo.uid, activity.applyInfo.object_direction);
                break;
            case "remove": {
                // 解除后两侧头像向外分开
                float leftTranslationX = activity.otherLeftUserHeadIV.getTranslationX();
                // Duration 0 makes each avatar jump 30 pixels outward at once rather than animate.
                ObjectAnimator leftAnimator = ObjectAnimator.ofFloat(activity.otherLeftUserHeadIV, "translationX",
                        leftTranslationX, leftTranslationX - 30f);
                leftAnimator.setDuration(0L);
                leftAnimator.start();
                float rightTranslationX = activity.otherRightUserHeadIV.getTranslationX();
                ObjectAnimator rightAnimator = ObjectAnimator.ofFloat(activity.otherRightUserHeadIV, "translationX",
                        rightTranslationX, rightTranslationX + 30f);
                rightAnimator.setDuration(0L);
                rightAnimator.start();
                activity.otherRelationTitle.setText(activity.socialInfo.name);
                // The description replaces the one bindRelationInfo just set. When selfSend is
                // true, the signed-in user's nickname leads it. Otherwise the friend's nickname is
                // used, or "TA" if the friend is unknown.
                activity.otherRelationDescribe.setText(
                        (activity.selfSend ? activity.selfFriend.getNickname() : (activity.otherFriend != null ? activity.otherFriend.getNickname() : "TA"))
                                + "结束了双方的" + activity.socialInfo.name + "关系，从此互不相欠。");
                activity.bottomBtn.setText("昭告天下");
                // Both the on-screen and the capture background switch to the split image, and
                // intimacy is hidden.
                activity.otherBgView.setImageResource(R.drawable.lb_image_fenleixian);
                activity.otherBgViewScreenShot.setImageResource(R.drawable.lb_image_fenleixian);
                activity.otherIntimateIV.setVisibility(View.INVISIBLE);
                activity.bindUsers(activity.applyInfo.uid, activity.applyInfo.object_direction);
                break;
            }
            default:
                break;
        }
    }

    /**
     * 展示已建立的关系
     */
    static void showEstablishedRelation(FriendSocialActivity activity) {
        // Needs userSocialInfo and socialInfo. The page offers sharing plus a top-right button
        // that ends the relationship.
        activity.bindRelationInfo();
        activity.bottomBtn.setText("昭告天下");
        activity.bindUsers(activity.userSocialInfo.uid, activity.userSocialInfo.object_direction);
        activity.rightButton.setBackgroundResource(R.drawable.lt_btn_jiechu);
        activity.rightButton.setVisibility(View.VISIBLE);
        activity.rightButton.setOnClickListener(new UserSocialEndRelationClickListener(activity));
    }

    /**
     * 解除关系
     */
    static void removeRelation(final FriendSocialActivity activity) {
        // Ends the relationship with the target friend. On success it sends a remove message
        // carrying the relation type's name and a fixed image, then posts a SocialRemoveEvent with
        // the friend uid so subscribers elsewhere can react.
        Map<String, Object> request = new HashMap<>();
        request.put("friend_uid", activity.targetId);
        activity.postHTTPData("xdpFriend/removeSocial", request, JSONObject.class, true, true, new RequestManager.DataCallback() {
            @Override
            public void onData(Object responseData) {
                ToastUtils.INSTANCE.showToast("解除成功");
                sendSocialMessage(activity
                        , IModel.optString((JSONObject) responseData, "apply_id")
                        , activity.socialInfo.name
                        , "https://cdn.example/app/social/lt_image_fenlie.png"
                        , ""
                        , "remove"
                        , true);

                EventBus.getDefault().post(new SocialRemoveEvent(activity.targetId));
            }
        });
    }
}
