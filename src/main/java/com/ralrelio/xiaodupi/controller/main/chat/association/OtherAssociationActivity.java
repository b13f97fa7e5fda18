/*
 * Shows another user's association to the viewer and lets them apply to join it, withdraw that
 * application, or share the association once they have applied. onCreate sets up two four-column
 * grids and then posts the association id to the info endpoint. Its callback fills in the owner
 * header, title, description and counts, loads the first 20 friends and members, and finally calls
 * updateApplyState. The parsed associationInfo is the shared state that the owner-avatar, join and
 * cancel handlers read. The apply and cancel callbacks both flip the applied flag through
 * updateApplyState and post an EventBus event so the chat list header can add or drop the pending
 * association.
 */
package com.ralrelio.xiaodupi.controller.main.chat.association;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import unnamed.R;
import com.ralrelio.component.base.model.user.User;
import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.widget.CustomRecyclerView;
import com.ralrelio.xiaodupi.controller.im.model.DPAssociation;
import com.ralrelio.xiaodupi.controller.im.model.api.association.GetOtherAssociationInfoModel;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoPublishActivity;
import com.ralrelio.xiaodupi.model.association.GetRelativeAssociations;
import com.ralrelio.xiaodupi.model.base.DpUserInfo;
import com.ralrelio.xiaodupi.model.chat.ChatListHeaderAssociationApply;
import com.ralrelio.xiaodupi.model.chat.DPAssociationConvInfo;
import com.ralrelio.xiaodupi.model.event.ChatListHeaderAssociationInfoDeleteEvent;
import com.ralrelio.xiaodupi.model.event.ChatListHeaderAssociationInfoInsertEvent;
import com.ralrelio.xiaodupi.view.dialog.CommonTwoBtnDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.AutoSizeActivity;
import de.greenrobot.event.EventBus;
import unnamed.RequestManager;
import unnamed.ShareListener;
import unnamed.ShareManager;
import unnamed.ShareStyle;
import unnamed.ShareType;
import unnamed.ToastUtils;
import unnamed.UserNavigator;
import unnamed.ConversationShareHelper;
import unnamed.AssociationRelatives;
import unnamed.JsonConverter;
import unnamed.SingleClick;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Registered as the item click listener of both grids, so one onItemClick serves taps on friends
 * and on members.
 */
public class OtherAssociationActivity extends AutoSizeActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(2131495759)
    TextView associationTitle;
    @BindView(2131493098)
    ScaleButton btnJoin;
    @BindView(2131494904)
    RoundedAvatarView roundedUserHead;
    @BindView(2131495574)
    TextView tvUserName;
    @BindView(2131495279)
    TextView tvAnnouncement;
    @BindView(2131495373)
    TextView tvFriendNum;
    @BindView(2131494928)
    CustomRecyclerView rvFriend;
    @BindView(2131495372)
    TextView tvFriendMore;
    @BindView(2131495426)
    TextView tvMemberMore;
    @BindView(2131495428)
    TextView tvMemberNum;
    @BindView(2131494938)
    CustomRecyclerView rvMember;
    @BindView(2131494124)
    ScaleButton leftBtn;
    @BindView(2131493266)
    ConstraintLayout clFriend;
    @BindView(2131493268)
    ConstraintLayout clMember;
    @BindView(2131495583)
    TextView tvWaitAccept;
    @BindView(R.id.btn_cancel_apply)
    ScaleButton btnCancelApply;
    @BindView(2131495698)
    View viewInfoLine;
    @BindView(2131495684)
    View viewFriendLine;
    /**
     * Null until the info request in onCreate answers. After that, updateApplyState and the apply
     * and cancel callbacks change its applied flag and apply id.
     */
    GetOtherAssociationInfoModel associationInfo;
    /**
     * Both adapters are the same type, and each holds at most 20 entries because onCreate
     * truncates the lists before calling setNewData.
     */
    OtherAssociationMemberAdapter friendAdapter;
    OtherAssociationMemberAdapter memberAdapter;
    /**
     * Read from the launch intent. It is null when start was given an empty id, and is then posted
     * as is in the info request.
     */
    String associationId;
    private static final String EXTRA_ASSOCIATION_ID = "extraAssociationId";

    /**
     * Adds the id extra only when it is non-empty, so the activity can also be started with no id
     * at all.
     */
    public static void start(Context context, String associationId) {
        Intent intent = new Intent(context, OtherAssociationActivity.class);
        if (!TextUtils.isEmpty(associationId)) {
            intent.putExtra(EXTRA_ASSOCIATION_ID, associationId);
        }

        context.startActivity(intent);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_association_other;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        associationId = getIntent().getStringExtra(EXTRA_ASSOCIATION_ID);
        // The adapters must exist before postHTTPData is called, because its callback calls
        // setNewData on them directly.
        friendAdapter = new OtherAssociationMemberAdapter();
        friendAdapter.setOnItemClickListener(this);
        rvFriend.setAdapter(friendAdapter);
        rvFriend.setLayoutManager(new GridLayoutManager(this, 4));
        friendAdapter.bindToRecyclerView(rvFriend);
        memberAdapter = new OtherAssociationMemberAdapter();
        memberAdapter.setOnItemClickListener(this);
        rvMember.setAdapter(memberAdapter);
        rvMember.setLayoutManager(new GridLayoutManager(this, 4));
        memberAdapter.bindToRecyclerView(rvMember);

        viewInfoLine.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        viewFriendLine.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        Map postParam = new HashMap();
        postParam.put("association_id", associationId);
        // The response text is parsed into GetOtherAssociationInfoModel and kept in
        // associationInfo for the click handlers below.
        postHTTPData("xdpAssociation/getOtherAssociationInfo", postParam, null,true, true, new RequestManager.DataCallback() {
            @Override
            public void onData(Object data) {
                associationInfo = JsonConverter.Holder.INSTANCE.fromJson(data.toString(), GetOtherAssociationInfoModel.class);
                User user = associationInfo.getOwnerUserInfo();
                roundedUserHead.setAvatar(user.avatarBorder, user.avatarUrl, user.mediaName, user.mediaImage);
                tvUserName.setText(user.username);
                // Owners with vipLevel above 0 get the first name colour and all other owners get
                // the second.
                tvUserName.setTextColor(user.vipLevel > 0 ? Color.parseColor("#FF7F7F") : Color.parseColor("#9EC8F0"));

                DPAssociation association = associationInfo.getDpAssociation();
                associationTitle.setText(association.getConvTitle());
                tvAnnouncement.setText(association.getDescription());
                // Both counts come from the server totals, not from the list sizes, so they can
                // exceed the 20 entries shown.
                tvFriendNum.setText("你有" + associationInfo.getFriendNum() + "个好友在该次元");
                tvMemberNum.setText("次元成员（" + associationInfo.getMemberNum() + "）");
                if (associationInfo.getFriends() != null && associationInfo.getFriends().getResult() != null) {
                    List<DpUserInfo> friends = associationInfo.getFriends().getResult();
                    // Only the first 20 are shown, e.g. 35 friends become entries 0 to 19; subList
                    // returns a view onto the response list, not a copy.
                    if (friends != null && friends.size() > 20) {
                        friends = friends.subList(0, 20);
                    }

                    friendAdapter.setNewData(friends);
                    // The more link stays visible unless the total is at most 20 and the list is
                    // marked finished. For example, friendNum 12 with a finished list hides it,
                    // while friendNum 25, or any unfinished list, shows it.
                    boolean enableMore = !(associationInfo.getFriendNum() <= 20 && associationInfo.getFriends().isFinish());
                    tvFriendMore.setVisibility(enableMore ? View.VISIBLE : View.GONE);
                    // Emptiness is read from the untruncated result, and an empty result hides the
                    // whole friend section.
                    boolean gone = associationInfo.getFriends().getResult().size() == 0;
                    clFriend.setVisibility(gone ? View.GONE : View.VISIBLE);
                }

                // Members follow the same truncation, more-link and hide rules as friends, driven
                // by memberNum and the members result.
                if (associationInfo.getMembers() != null && associationInfo.getMembers().getResult() != null) {
                    List<DpUserInfo> members = associationInfo.getMembers().getResult();
                    if (members != null && members.size() > 20) {
                        members = members.subList(0, 20);
                    }

                    memberAdapter.setNewData(members);
                    boolean enableMore = !(associationInfo.getMemberNum() <= 20 && associationInfo.getMembers().isFinish());
                    tvMemberMore.setVisibility(enableMore ? View.VISIBLE : View.GONE);
                    boolean gone = associationInfo.getMembers().getResult().size() == 0;
                    clMember.setVisibility(gone ? View.GONE : View.VISIBLE);
                }

                // updateApplyState also writes this flag back into associationInfo and sets the
                // join button label to match.
                boolean applied = associationInfo.isApplied();
                updateApplyState(applied);
            }
        });
    }

    @OnClick({2131494904})
    void onClickOwner() {
        // Taps before the info has loaded do nothing.
        if (associationInfo != null) {
            UserNavigator.openUserProfile(this, associationInfo.getOwnerUserInfo().userId, false);
        }
    }

    @OnClick({2131495372})
    public void onFriendMoreClicked() {
        // Passes the title currently on screen, which is still empty before the info loads. The
        // last argument is true here and false in onMemberMoreClicked; that is the only difference
        // between the two handlers.
        OtherAssociationMembersActivity.start(this, associationId, associationTitle.getText().toString(), true);
    }

    @OnClick({2131495426})
    public void onMemberMoreClicked() {
        OtherAssociationMembersActivity.start(this, associationId, associationTitle.getText().toString(), false);
    }


    @SingleClick
    @OnClick({2131493098})
    public void onViewClicked() {
        // The button has two roles: once the viewer has applied it opens the share panel,
        // otherwise it runs the join checks. While associationInfo is still null, neither branch
        // runs.
        if (associationInfo != null && associationInfo.isApplied()) {
            final OtherAssociationActivity activity = OtherAssociationActivity.this;

            // These are the channels offered in the share panel. PHOTO and CHAT get their own
            // handling in the listener set below.
            List<ShareType> list = new ArrayList();
            list.add(ShareType.QQ);
            list.add(ShareType.QQ_ZONE);
            list.add(ShareType.WECHAT);
            list.add(ShareType.WECHAT_GROUP);
            list.add(ShareType.WEIBO);
            list.add(ShareType.PHOTO);
            list.add(ShareType.CHAT);
            ShareManager.getInstance().share(activity, "小肚皮APP", "我们00后的小世界，想知道就快进来吧~", "", R.drawable.share_photo_icon, associationInfo.getDpAssociation().getShareUrl(), null, null, list, false, "photo_share_click_detail", true, "", ShareStyle.DEFAULT);
            String shareUrl = "XiaoDuPi://OtherAssociation?id=" + associationId;
            // The listener is set right after share() is called. PHOTO opens the photo publish
            // screen with this association attached, and CHAT goes to the conversation share
            // helper; other types and onShareEnd do nothing here.
            ShareManager.getInstance().setShareListener(new ShareListener() {
                public void onShareTypeClicked(ShareType shareType) {
                    if (shareType == ShareType.PHOTO) {
                        Intent intent = new Intent(activity, PhotoPublishActivity.class);
                        intent.putExtra("extraPhotoAssociationConveneInfo", new DPAssociationConvInfo(associationInfo.getDpAssociation(), null));
                        activity.startActivity(intent);
                    } else if (shareType == ShareType.CHAT) {
                        ConversationShareHelper.shareAssociation(activity, associationInfo.getDpAssociation());
                    }

                }

                public void onShareEnd(ShareType shareType) {
                }
            });
        } else if (associationInfo != null) {
            // Checks run in order. First comes the viewer's own association cap, which is skipped
            // when the relatives data is null. Then comes the association's member cap, e.g.
            // memberNum 50 with maxMemberNum 50 shows the full toast.
            GetRelativeAssociations associations = AssociationRelatives.INSTANCE.relativeAssociations;
            if (associations != null && associations.isReachMaxJoinNum()) {
                ToastUtils.INSTANCE.show("你的次元数量已达上限咯");
            } else if (associationInfo.getMemberNum() >= associationInfo.getMaxMemberNum()) {
                ToastUtils.INSTANCE.show("次元人数已达上限");
            } else {
                final OtherAssociationActivity activity = OtherAssociationActivity.this;
                CommonTwoBtnDialog dialog = new CommonTwoBtnDialog(activity);
                dialog.show();
                // The tip embeds the owner's display name and the overall limit taken from
                // AssociationRelatives.
                dialog.setTips("确定加入" + associationInfo.getOwnerUserInfo().getDisplayName() + "的次元吗？你一共可同时存在于" + AssociationRelatives.getMaxAboutCount() + "个次元喔～");
                dialog.setButtonBackgrounds(R.drawable.dpb_btn_quxiao, R.drawable.dpb_btn_queren);
                final CommonTwoBtnDialog dialog1 = dialog;
                dialog.setConfirmListener(new CommonTwoBtnDialog.ConfirmListener() {
                    public void onConfirm() {
                        Map postParam = new HashMap();
                        postParam.put("association_id", associationId);
                        activity.postHTTPData("xdpAssociation/applyJoinAssociation", postParam, null, true, true, new RequestManager.DataCallback() {
                            public void onData(Object data) {
                                ToastUtils.INSTANCE.show("成功发送申请");
                                JSONObject object = (JSONObject) data;
                                // optString yields an empty string if the response has no
                                // apply_id. The stored id is what cancelJoinAssociation later
                                // sends.
                                String applyId = object.optString("apply_id");
                                associationInfo.setApplyId(applyId);
                                updateApplyState(true);
                                // Builds a header entry with id, name and theme and broadcasts it.
                                // The dialog is dismissed only inside this callback.
                                ChatListHeaderAssociationApply association = new ChatListHeaderAssociationApply();
                                association.setId(associationInfo.getDpAssociation().getId());
                                association.setName(associationInfo.getDpAssociation().getName());
                                association.setThemeInfo(associationInfo.getDpAssociation().getThemeInfo());
                                ChatListHeaderAssociationInfoInsertEvent event = new ChatListHeaderAssociationInfoInsertEvent(association);
                                EventBus.getDefault().post(event);
                                dialog1.dismiss();
                            }
                        });
                    }
                });
            }
        }

    }

    @OnClick({2131493054})
    void cancelJoinAssociation() {
        final OtherAssociationActivity activity = OtherAssociationActivity.this;
        final CommonTwoBtnDialog dialog = new CommonTwoBtnDialog(activity);
        dialog.show();
        dialog.setTips("确定要退出" + associationInfo.getOwnerUserInfo().getDisplayName() + "创建的次元吗？");
        dialog.setButtonBackgrounds(R.drawable.dpb_btn_quxiao, R.drawable.dpb_btn_queren);
        final CommonTwoBtnDialog dialog1 = dialog;
        dialog.setConfirmListener(new CommonTwoBtnDialog.ConfirmListener() {
            public void onConfirm() {
                Map postParam = new HashMap();
                postParam.put("apply_id", associationInfo.getApplyId());
                activity.postHTTPData("xdpAssociation/cancelJoinAssociation", postParam, null, true, true, new RequestManager.DataCallback() {
                    public void onData(Object data) {
                        ToastUtils.INSTANCE.show("取消成功");
                        // Clears the stored id and the applied flag. The delete event carries only
                        // id and name, unlike the insert event, which also sets the theme.
                        associationInfo.setApplyId(null);
                        updateApplyState(false);
                        ChatListHeaderAssociationApply association = new ChatListHeaderAssociationApply();
                        association.setId(associationInfo.getDpAssociation().getId());
                        association.setName(associationInfo.getDpAssociation().getName());
                        ChatListHeaderAssociationInfoDeleteEvent event = new ChatListHeaderAssociationInfoDeleteEvent(association);
                        EventBus.getDefault().post(event);
                        dialog1.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Keeps associationInfo's applied flag and the UI in step. When applied, the wait label and
     * cancel button are shown and the join button is relabelled for sharing. Otherwise both become
     * INVISIBLE, which keeps their layout space.
     */
    final void updateApplyState(boolean isApplied) {
        associationInfo.setApplied(isApplied);
        if (isApplied) {
            btnJoin.setText("宣传次元");
            tvWaitAccept.setVisibility(View.VISIBLE);
            btnCancelApply.setVisibility(View.VISIBLE);
        } else {
            btnJoin.setText("申请加入");
            tvWaitAccept.setVisibility(View.INVISIBLE);
            btnCancelApply.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Used by both grids. It skips null items and users without a member uid.
        DpUserInfo info = (DpUserInfo) adapter.getItem(position);
        if (info != null && !TextUtils.isEmpty(info.getMemberUid())) {
            UserNavigator.openUserProfile(this, info.getMemberUid(), false);
        }
    }
}
