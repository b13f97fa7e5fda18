/*
 * Dialog showing an owner's card: avatar, name with VIP level, relation value, time spent fighting
 * together, gold contributed and signature. The caller sets ownerInfo and relationListener before
 * the view is created. Removing the relation dismisses this dialog, opens a RemoveRelationDialog
 * and, on confirm, sends game.RemoveOwnerSoulInfo; only a successful response reaches
 * relationListener. Tapping the avatar opens that user's profile.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.model.chat.ChatCardsOwnerInfo;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import java.text.ParseException;
import java.util.Date;

import org.json.JSONObject;

import android.support.v4.app.FragmentActivity;
import unnamed.BaseDialogFragment;
import unnamed.DateFormatter;
import unnamed.ImCallbacks;
import unnamed.ImClient;
import unnamed.AppLogger;
import unnamed.R;
import unnamed.UserNavigator;

public class ChatGameInfoDialog extends BaseDialogFragment {
    @BindView(R.id.rounded_user_head)
    RoundedAvatarView roundedUserHead;
    @BindView(R.id.tv_user_name)
    VipNameView tvUserName;
    @BindView(R.id.tv_recommend)
    XDPTextView tvRecommend;
    @BindView(R.id.tv_close_percent)
    XDPTextView tvClosePercent;
    @BindView(R.id.tv_game_num)
    XDPTextView tvGameNum;
    @BindView(R.id.tv_sugar)
    XDPTextView tvSugar;
    /**
     * Set directly by the caller, and must be assigned before onCreateView reads it.
     */
    ChatCardsOwnerInfo.DataEntity.OwnerInfoArrayEntity ownerInfo;
    /**
     * Called only after the server confirms the removal.
     */
    public OnRelationRemovedListener relationListener;

    @Override
    protected final int getLayoutId() {
        return R.layout.view_chat_game_info_dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The bound fields are used right after this call, so super.onCreateView is relied on to
        // inflate the layout and bind them.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        tvUserName.setNameInfo(ownerInfo.userInfo.vipLevel, ownerInfo.userInfo.nickname);
        roundedUserHead.setAvatar(ownerInfo.userInfo.avatarBorder, ownerInfo.userInfo.image,
                null);
        tvClosePercent.setText("亲密度  " + ownerInfo.relation);
        // Elapsed time is measured against the current time string from DateFormatter.formatNow.
        tvGameNum.setText("并肩作战  " + formatBattleTime(ownerInfo.battleTime, DateFormatter.formatNow(getContext())));
        tvSugar.setText("为你贡献  " + ownerInfo.receivedAward.gold + "糖");
        tvRecommend.setText(ownerInfo.userInfo.sign);

        return view;
    }

    /**
     * Having a click listener makes the content area clickable, so taps on it are consumed and do
     * not reach the views behind it.
     */
    @OnClick(R.id.rl_content)
    void clickRlContent() {

    }

    @OnClick(R.id.btn_remove_relation)
    void clickRemoveRelation() {
        // This dialog is dismissed first. The confirm listener still reads this instance's
        // ownerInfo and relationListener, which remain set after dismissal.
        dismiss();
        RemoveRelationDialog dialog = new RemoveRelationDialog();
        dialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "removeRelationDialog");
        dialog.confirmListener = new RemoveRelationDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("owner_uid", ownerInfo.uid);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ImClient.InstanceHolder.instance.requestData("game.RemoveOwnerSoulInfo", jsonObject.toString(),
                        new ImCallbacks.TextResultCallback() {
                            @Override
                            public void onSuccess(String responseString) {
                                AppLogger.log("onSuccess: " + responseString);
                                if (relationListener != null) {
                                    relationListener.onRelationRemoved();
                                }
                            }

                            // Failure is ignored: the listener is not called, so the avatar stays
                            // visible.
                            @Override
                            public void onFailed(int code, String responseMsg) {

                            }
                        });
            }
        };
    }

    @OnClick(R.id.btn_cancel)
    void clickCancel() {
        dismiss();
    }

    @OnClick(R.id.rounded_user_head)
    void roundedUserHead() {
        UserNavigator.openUserProfile(getContext(), String.valueOf(ownerInfo.uid), false);
    }

    // Time elapsed from battleTime to the given server time, as days, hours or minutes
    private static String formatBattleTime(String battleTime, String serverTimeString) {
        // Returned unchanged when battleTime is empty or either string fails to parse.
        String timeString = "0分钟";
        try {
            if (!TextUtils.isEmpty(battleTime)) {
                Date lastDate = DateFormatter.dateFormat.parse(battleTime);
                Date nowDate = DateFormatter.timeFormat.parse(serverTimeString);
                long between = nowDate.getTime() - lastDate.getTime();
                // Picks the largest non-zero unit, with each unit truncated. For example, a
                // 26-hour gap gives between = 93,600,000 ms and day = 1, so "1天". A 90-minute gap
                // gives day 0 and hour 1, so "1小时".
                long day = between / (24 * 3600 * 1000);
                long hour = between / (3600 * 1000) - day * 24;
                // Minutes left after removing whole days and hours. For example, a 40-minute gap
                // gives "40分钟".
                long min = between / (60 * 1000) - day * 24 * 60 - hour * 60;
                if (day > 0) {
                    timeString = day + "天";
                } else if (hour > 0) {
                    timeString = hour + "小时";
                } else {
                    timeString = min + "分钟";
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeString;
    }

    /**
     * Lets the owner view react once the server has accepted a relation removal.
     */
    public interface OnRelationRemovedListener {
        void onRelationRemoved();
    }
}
