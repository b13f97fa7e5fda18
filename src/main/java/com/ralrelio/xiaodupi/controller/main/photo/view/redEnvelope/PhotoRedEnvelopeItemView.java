/*
 * Shows one person who received a photo red packet: their avatar, the gold they got, and a marker
 * if they are the best receiver. The constructor inflates the layout that getLayoutId returns,
 * binds the views, and shows the signed-in user's avatar until setData replaces it. setBestUid has
 * to be called before setData, because the marker is only worked out inside setData. A tap on the
 * root goes to the listener if one is set; otherwise it opens the profile of the shown receiver.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view.redEnvelope;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.model.user.User;
import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.xiaodupi.model.photo.PacketUser;

import unnamed.R;
import unnamed.UserManager;
import unnamed.UserNavigator;

public class PhotoRedEnvelopeItemView extends RelativeLayout {
    private Context           context;
    @BindView(2131494904)
    RoundedAvatarView         roundedAvatarView;
    @BindView(2131495383)
    TextView                  tvGold;
    @BindView(2131493804)
    ImageView                 ivBest;
    /**
     * Compared with each receiver's uid in setData; while it is null, the best marker stays
     * hidden.
     */
    private String            bestUid;
    private PacketUser        packetUser;
    private OnClickAvatarListener avatarClickListener;

    /**
     * Once set, this listener replaces the default navigation to the user profile.
     */
    public void setOnClickAvatarListener(PhotoRedEnvelopeItemView.OnClickAvatarListener onClickAvatarListener) {
        this.avatarClickListener = onClickAvatarListener;
    }

    public PhotoRedEnvelopeItemView(Context context) {
        this(context, null);
    }

    private PhotoRedEnvelopeItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout is inflated with attachToRoot true, so its children become children of this view.
     * Binding must come after inflation so the required views exist.
     */
    public PhotoRedEnvelopeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(getLayoutId(), this, true);
        ButterKnife.bind(this);
        // The signed-in user's avatar is a placeholder until setData supplies the receiver's
        // avatar.
        User user = UserManager.INSTANCE.getUser(this.context);
        this.roundedAvatarView.setAvatar(user.avatarBorder, user.avatarUrl, "");
    }

    /**
     * Called from the constructor, so a subclass override picks the layout. Its layout must hold
     * the same view ids.
     */
    protected int getLayoutId() {
        return R.layout.photo_red_envelope_item_view;
    }

    public void setBestUid(String bestUid) {
        this.bestUid = bestUid;
    }

    public void setData(PacketUser packetUser) {
        this.packetUser = packetUser;
        // Appending an empty string turns the gold value into text, for example 25 becomes "25".
        tvGold.setText(packetUser.gold + "");

        roundedAvatarView.setAvatar(packetUser.border, packetUser.image, "");
        // For example, with bestUid "a" and uid "a" the marker is shown. INVISIBLE keeps the
        // marker's space, so the item width does not change.
        if (bestUid != null && packetUser.uid.equals(bestUid)) {
            ivBest.setVisibility(VISIBLE);
        } else {
            ivBest.setVisibility(INVISIBLE);
        }
    }

    @OnClick(2131494833)
    void clickRlRoot() {
        // The default path reads packetUser, so setData must have run before a tap.
        if (avatarClickListener == null) {
            UserNavigator.openUserProfile(this.context, this.packetUser.uid, false);
        }else {
            avatarClickListener.onAvatarClick();
        }

    }

    public interface OnClickAvatarListener {
        void onAvatarClick();
    }
}
