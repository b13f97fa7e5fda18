/*
 * Displays a received red packet and lets the user claim it. The caller sets redPacketInfo,
 * receiveInfo, the isReceived, isFinished and isExpired flags, and listener before showing the
 * dialog. onViewCreated dismisses at once if either info object is missing; otherwise it fills in
 * the sender and lets refreshView choose between the unclaimed and claimed panels. clickReceive
 * posts a claim request. On success its callback asks the listener to refresh, credits gold and
 * opens the details; on a finished or expired packet it asks for a refresh, sets the flag and
 * redraws. Closing and detail navigation are left to the Listener.
 */
package com.ralrelio.xiaodupi.controller.main.chat.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.component.base.model.user.User;
import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.model.chat.RedPacketInfo;
import com.ralrelio.xiaodupi.model.chat.UserReceiveInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.R;
import unnamed.BaseDialogFragment;
import unnamed.ErrorToaster;
import unnamed.RequestManager;
import unnamed.AppLogger;
import unnamed.UserManager;

public class RedPacketReceiveDialog extends BaseDialogFragment {
    private static final String TAG = RedPacketReceiveDialog.class.getSimpleName();

    /**
     * Must be set before the view is created; without it or receiveInfo, onViewCreated dismisses
     * the dialog.
     */
    public RedPacketInfo redPacketInfo;

    /**
     * If any of these three flags is set, refreshView shows the claimed panel. isReceived takes
     * precedence for the second tip line.
     */
    public boolean isReceived;
    public UserReceiveInfo receiveInfo;
    public boolean isFinished;
    public boolean isExpired;

    /**
     * Read in onViewCreated; refreshView compares its userId with the sender's uid.
     */
    private User currentUser;

    @BindView(2131492961)
    RoundedAvatarView avatarView;
    @BindView(2131494833)
    RelativeLayout rlRoot;
    @BindView(2131494830)
    RelativeLayout rlRedPacket;

    // 领取前
    @BindView(2131494811)
    RelativeLayout rlNotReceiveContent;
    @BindView(2131495532)
    XDPTextView tvSendUserName;
    @BindView(2131495467)
    XDPTextView tvNotReceiveTip;

    // 领取后
    @BindView(2131494825)
    RelativeLayout rlReceiveContent;
    @BindView(2131495500)
    XDPTextView tvReceiveTip1;
    @BindView(2131495501)
    XDPTextView tvReceiveTip2;
    @BindView(2131495509)
    XDPTextView tvRedPacketDetailSelf;

    /**
     * dismiss clears this, so later callbacks skip it through their null checks.
     */
    public Listener listener;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Returns before binding views, so nothing below runs for an incomplete setup.
        if (redPacketInfo == null || receiveInfo == null) {
            // 没有配置信息
            AppLogger.warn(TAG, "没有设置红包信息！");
            dismiss();
            return;
        }


        ButterKnife.bind(this, view);

        // 软键盘弹起时调整布局
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);


        currentUser = UserManager.INSTANCE.getUser(getContext());


        // Without sender info, the avatar and name keep whatever the layout shows.
        if (redPacketInfo.getUserInfo() != null) {
            UserInfo userInfo = redPacketInfo.getUserInfo();
            String avatarBorder = userInfo.getAvatarBorder();
            String avatarUrl = userInfo.getAvatarUrl();
            userInfo.getVipLevel();
            avatarView.setAvatar(avatarBorder, avatarUrl, "");
            tvSendUserName.setText(userInfo.getNickname());
        }

        refreshView();
    }

    private void refreshView() {
        // When isFinished and isExpired are both set and isReceived is not, both texts are written
        // in turn and the expired text is left showing.
        if (isFinished || isReceived || isExpired) {
            // 领取后的界面
            rlReceiveContent.setVisibility(View.VISIBLE);
            rlNotReceiveContent.setVisibility(View.GONE);

            tvReceiveTip1.setText(getTipText());

            if (isReceived) {
                tvReceiveTip2.setText(receiveInfo.getReceiveGold());
                tvReceiveTip2.setTextColor(Color.parseColor("#FFF6BC"));
            } else {
                // 领完了
                if (isFinished) {
                    tvReceiveTip2.setText("领完啦");
                    tvReceiveTip2.setTextColor(Color.parseColor("#D44C49"));
                }
                if (isExpired) {
                    // 过期了
                    tvReceiveTip2.setText("红包已经过期");
                    tvReceiveTip2.setTextColor(Color.parseColor("#D44C49"));
                }
            }
        } else {
            // 领取前的界面
            rlNotReceiveContent.setVisibility(View.VISIBLE);
            rlReceiveContent.setVisibility(View.GONE);

            tvNotReceiveTip.setText(getTipText());

            // The own-packet view is shown only when the sender's uid equals the current user's
            // id.
            if (redPacketInfo.getUserInfo() != null && TextUtils.equals(redPacketInfo.getUserInfo().getUid(), currentUser.userId)) {
                // 自己发的
                tvRedPacketDetailSelf.setVisibility(View.VISIBLE);
            } else {
                tvRedPacketDetailSelf.setVisibility(View.GONE);
            }
        }
    }

    private String getTipText() {
        // Any type other than the two cases falls through to the private-chat tip; a null type
        // would make the String switch throw.
        switch (redPacketInfo.getType()) {
            case "association_chat":
                // 协会聊天
                return getResources().getString(R.string.red_packet_received_tip_association);
            case "discussion_chat":
                // 讨论组聊天
                return getResources().getString(R.string.red_packet_received_tip_discussion);
        }

        // 私聊
        return getResources().getString(R.string.red_packet_received_tip_private);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_chat_receive_red_packet;
    }


    @Override
    protected void onViewInflated() {
        super.onViewInflated();

        rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickBtnClose();
            }
        });
        rlRedPacket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击不关闭
            }
        });
    }

    @OnClick(2131493060)
    void clickBtnClose() {
        if (listener != null) {
            listener.onClose();
        }
    }

    @OnClick(2131493125)
    void clickReceive() {
        // 抢红包
        Map<String, Object> info = new HashMap<>();
        info.put("red_packet_id", redPacketInfo.getPacketId());
        postHTTPData("xdpFriend/receiveChatRedPacket", info, JSONObject.class, true, true, new RequestManager.DataCallback() {
            @Override
            public void onData(Object object) {
                boolean isSuccess = IModel.optInt((JSONObject) object, "is_success") == 1;
                int incrGold = IModel.optInt((JSONObject) object, "gold");
                boolean isFinish = IModel.optInt((JSONObject) object, "is_finish") == 1;
                boolean isExpire = IModel.optInt((JSONObject) object, "is_expire") == 1;

                boolean suggestRefresh = false;

                // Any of the three outcomes asks the listener to refresh, and this happens before
                // the local handling below.
                if (isSuccess || isFinish || isExpire) {
                    suggestRefresh = true;
                }

                if (suggestRefresh) {
                    if (listener != null) {
                        listener.onRefresh();
                    }
                }

                if (isSuccess) {
                    // 抢到
                    // 增加金币
                    User user = UserManager.INSTANCE.getUser(getContext());
                    // Example: a stored gold of 100 and a gold of 25 in the response store 125.
                    // The flags stay unchanged, so refreshView is not called on this path.
                    UserManager.INSTANCE.setGold(user.gold + incrGold, getContext());

                    // 跳转到红包详情
                    jumpToDetailPage();

                    return;
                }

                // Success is checked first, then finished, then expired. A response with none of
                // these set changes nothing and shows no toast.
                if (isFinish) {
                    // 领完啦
                    isFinished = true;
                    refreshView();
                    ErrorToaster.INSTANCE.show("来晚啦~红包已经领完咯~");
                    return;
                }

                if (isExpire) {
                    // 已过期
                    isExpired = true;
                    refreshView();
                    ErrorToaster.INSTANCE.show("啊噢~该红包已过期无法领取");
                    return;
                }
            }
        }, null);
    }

    @OnClick({2131495508, 2131495509})
    void jumpToDetailPage() {
        if (listener != null) {
            listener.onDetail(redPacketInfo.getPacketId());
        }
    }

    @Override
    public void dismiss() {
        listener = null;
        super.dismiss();
    }

    public interface Listener {
        void onClose();

        void onDetail(String packetId);

        void onRefresh();
    }

}
