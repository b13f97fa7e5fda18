/*
 * Renders a photo red packet: the receive button state, up to maxItemCount receiver items, and an
 * arrow or a no-data text. setData must run before any click, because both click handlers read
 * packetInfo. clickReceiveBtn checks the packet locally and then posts a receive request. On
 * success it shows a dialog, updates packetInfo in place (best uid, received flag, the new
 * receiver first in the list) and calls setData again to redraw. It also raises the user's stored
 * gold.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view.redEnvelope;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.activity.BaseActivity;
import com.ralrelio.component.base.model.user.User;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.chat.friend.view.OpenRedEnvelopeDialog;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoRedEnvenlopeUserActivity;
import com.ralrelio.xiaodupi.model.photo.PacketInfo;
import com.ralrelio.xiaodupi.model.photo.PacketUser;

import java.util.HashMap;

import org.json.JSONObject;

import unnamed.R;
import unnamed.ScreenUtils;
import unnamed.ToastUtils;
import unnamed.PreferenceUtils;
import unnamed.UserManager;
import unnamed.RequestManager;

public class PhotoRedEnvelopeView extends RelativeLayout {
    /**
     * Cast from the constructor's context, so this view can only be created inside a BaseActivity;
     * any other context throws ClassCastException.
     */
    private BaseActivity  activity;
    @BindView(2131494186)
    LinearLayout  llContent;
    @BindView(2131494612)
    public ScaleButton receiveBtn;
    @BindView(2131493882)
    ImageView     ivExpire;
    @BindView(2131493784)
    ImageView     ivArrow;
    @BindView(2131495463)
    TextView      tvNoddata;
    private PacketInfo packetInfo;
    /**
     * This is the number of receiver items drawn: 4 on phones, raised to 10 on tablets in the
     * constructor.
     */
    private int        maxItemCount = 4;

    public PhotoRedEnvelopeView(Context context) {
        this(context, null);
    }

    private PhotoRedEnvelopeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoRedEnvelopeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.activity = (BaseActivity) context;
        LayoutInflater inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.photo_red_envelope_view, this, true);
        ButterKnife.bind(this);

        receiveBtn.setGrayOnDisabled(false);

        if (ScreenUtils.isTablet(activity)) {
            maxItemCount = 10;
        }
    }

    public void setData(final PacketInfo packetInfo) {
        this.packetInfo = packetInfo;

        // A stored offset in seconds, defaulting to 0, is added to the local clock. For example,
        // an offset of 30 moves curTime 30000 ms ahead before it is compared with the expiry.
        long diffSec = (long) PreferenceUtils.get(getContext(), "PreferenceTimeDiff", 0L);
        long curTime = System.currentTimeMillis() + diffSec * 1000;
        // An expired packet hides the button, with INVISIBLE keeping its space, and shows the
        // expired image.
        if (curTime > packetInfo.expireDatetime.getTime()) {
            receiveBtn.setVisibility(INVISIBLE);
            ivExpire.setVisibility(VISIBLE);
        }else {
            receiveBtn.setVisibility(VISIBLE);
            ivExpire.setVisibility(INVISIBLE);
            // The packet counts as finished when either the count or the gold runs out. For
            // example, num 5 and receiveNum 5 gives the finished drawable even if this user has
            // not received.
            if (packetInfo.receiveNum >= packetInfo.num || packetInfo.receiveGold >= packetInfo.gold) {
                receiveBtn.setDrawable(R.drawable.photo_red_envelope_finish_btn);
            }else {
                if (packetInfo.isReceived) {
                    receiveBtn.setDrawable(R.drawable.photo_red_envelope_received_btn);
                }
            }
        }

        // The old items are cleared first, so calling setData again, as after a receive, does not
        // duplicate rows.
        llContent.removeAllViews();
        // For example, 7 receivers on a phone draw only the first 4.
        int itemCount = Math.min(maxItemCount, packetInfo.receiveList.size());
        for (int i = 0; i < itemCount; i++) {
            PhotoRedEnvelopeItemView userView = new PhotoRedEnvelopeItemView(this.activity);
            llContent.addView(userView);
            // The best uid is set before setData because setData decides the marker.
            userView.setBestUid(packetInfo.bestUid);
            userView.setData(packetInfo.receiveList.get(i));

            // A tap on an item opens the receiver list for this packet, not that receiver's
            // profile.
            userView.setOnClickAvatarListener(() -> {
                Intent intent = new Intent(activity, PhotoRedEnvenlopeUserActivity.class);
                intent.putExtra("PhotoRedEnvelopeId", packetInfo.id);
                activity.startActivity(intent);
            });
        }

        // This uses the full list size, not the number of items drawn.
        if (packetInfo.receiveList.size() > 0) {
            ivArrow.setVisibility(VISIBLE);
            tvNoddata.setVisibility(INVISIBLE);
        }else {
            ivArrow.setVisibility(INVISIBLE);
            tvNoddata.setVisibility(VISIBLE);

        }

    }

    @OnClick(2131494612)
    void clickReceiveBtn() {
        // The checks run in a set order: finished, then already received, then friend-only. Each
        // failing check shows a toast and returns before any request is sent.
        if (packetInfo.receiveNum >= packetInfo.num || packetInfo.receiveGold >= packetInfo.gold) {
            ToastUtils.INSTANCE.show(getContext().getString(R.string.red_packet_none));
            return;
        }

        if (packetInfo.isReceived) {
            ToastUtils.INSTANCE.show(getContext().getString(R.string.leave_to_others));
            return;
        }

        if (packetInfo.friendOnly && !packetInfo.isFriend) {
            ToastUtils.INSTANCE.show(getContext().getString(R.string.get_only_friend));
            return;
        }

        HashMap<String, Object> params = new HashMap();
        // The packet id is sent under the channel_id key.
        params.put("channel_id", packetInfo.id);

        activity.postHTTPData("xdp/receivePhotoRedPacket", params, JSONObject.class, true, true, new RequestManager.DataCallback() {
            @Override
            public void onSuccess(Object response) {
                JSONObject data = (JSONObject) response;
                // optInt gives 0 when the response has no gold field.
                int gold = data.optInt("gold");

                OpenRedEnvelopeDialog dialog = new OpenRedEnvelopeDialog(activity, R.style.DialogTheme);
                // The dialog is shown before its fields are set. It then shows the amount and the
                // message and hides the rule tips and the open and opened controls.
                dialog.show();
                dialog.moneyText.setText(String.valueOf(gold));
                dialog.bestWishText.setText("\u5c0f\u4e3b\u201d\u55d6\u201c\u7684\u4e00\u4e0b\u62a2\u5230\u4e86\u7ea2\u5305\uff01");
                dialog.moneyText.setVisibility(View.VISIBLE);
                dialog.bestWishText.setVisibility(View.VISIBLE);
                dialog.tvRuleTips.setVisibility(View.INVISIBLE);
                dialog.openRedEnvelope.setVisibility(View.INVISIBLE);
                dialog.alreadyOpened.setVisibility(View.INVISIBLE);

                // optString gives an empty string when best_uid is missing, and that value
                // replaces the stored best uid.
                String bestUid = data.optString("best_uid");
                packetInfo.bestUid = bestUid;
                packetInfo.isReceived = true;

                //更新数据
                User user = UserManager.INSTANCE.getUser(activity);
                PacketUser packetUser = new PacketUser(user.userId, gold, user.username, user.avatarUrl, user.avatarBorder, user.vipLevel);
                // Inserting at index 0 puts the current user first among the drawn items.
                packetInfo.receiveList.add(0, packetUser);
                // Redrawing with isReceived now true gives the received drawable, unless the
                // packet counts as finished.
                PhotoRedEnvelopeView.this.setData(packetInfo);

                // For example, a stored gold of 100 plus 25 received saves 125.
                int myGold = user.gold + gold;
                UserManager.INSTANCE.setGold(myGold, PhotoRedEnvelopeView.this.activity);
            }
        });
    }

    @OnClick(2131494833)
    void clickRlRoot() {
        Intent intent = new Intent(activity, PhotoRedEnvenlopeUserActivity.class);
        intent.putExtra("PhotoRedEnvelopeId", packetInfo.id);
        activity.startActivity(intent);
    }
}
