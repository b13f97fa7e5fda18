/*
 * Draws a chat message that shares either an association or a convene invitation, and opens the
 * matching screen on tap. The left and right subclasses only pick the layout. refreshSendStatus
 * reads the message's AssociationShareMessage and, by its association type, shows either the theme
 * icon, name and description, or the owner's gender, name, avatar and a fixed description. The
 * view is also its own click listener on the content area, and onClick repeats the type switch to
 * choose between the association chat, the association's profile or the convene page.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view.associaiton;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.xiaodupi.controller.im.manager.AssociationManager;
import com.ralrelio.xiaodupi.controller.im.model.DPAssociation;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.AssociationShareMessage;
import com.ralrelio.xiaodupi.controller.main.chat.association.AssociationConveneActivity;
import com.ralrelio.xiaodupi.controller.main.chat.association.OtherAssociationActivity;
import com.ralrelio.xiaodupi.controller.main.chat.friend.IMChatActivity;
import com.ralrelio.xiaodupi.controller.main.chat.view.ChatMessageBaseView;
import com.ralrelio.xiaodupi.model.association.ConveneInfo;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.R;
import unnamed.SkinImagesLoader;
import unnamed.ThemeImagesCallback;
import unnamed.ThemeImageSet;

public abstract class ChatAssociationShareBaseView extends ChatMessageBaseView implements View.OnClickListener{
    @BindView(R.id.tv_group_member_name)
    VipNameView groupMemberName;
    @BindView(R.id.content_layout)
    ConstraintLayout contentLayout;
    @BindView(R.id.tv_role)
    TextView tvRole;
    @BindView(R.id.rav_owner)
    RoundedAvatarView ravOwner;
    @BindView(R.id.view_theme)
    View viewTheme;
    @BindView(R.id.tv_association_name)
    TextView tvAssociationName;
    @BindView(R.id.iv_gender)
    ImageView ivGender;
    @BindView(R.id.tv_owner_name)
    TextView tvOwnerName;
    @BindView(R.id.tv_owner_role)
    TextView tvOwnerRole;
    @BindView(R.id.tv_association_desc)
    TextView tvAssociationDesc;

    public ChatAssociationShareBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // contentLayout must already be bound when the super constructor returns, or this call
        // fails.
        contentLayout.setOnClickListener(this);
    }

    @Override
    protected final void refreshSendStatus() {
        super.refreshSendStatus();
        // Messages with any other content leave the views as they were.
        if (!(message.getMsgContent() instanceof AssociationShareMessage)) {
            return;
        }
        bindVipName(groupMemberName, tvRole);
        AssociationShareMessage shareMessage = (AssociationShareMessage) message.getMsgContent();
        // Only the two type strings are handled; any other value falls through and keeps whatever
        // the views showed for the previous message.
        switch (shareMessage.getAssociationType()) {
            case "association":
                DPAssociation association = shareMessage.getAssociation();
                ivGender.setVisibility(View.INVISIBLE);
                tvOwnerName.setVisibility(View.INVISIBLE);
                ravOwner.setVisibility(View.INVISIBLE);
                tvOwnerRole.setVisibility(View.INVISIBLE);
                viewTheme.setVisibility(View.VISIBLE);
                // The theme images report back through the callback set below rather than being
                // returned here.
                SkinImagesLoader.Builder themeBuilder = SkinImagesLoader.with(getContext()).setThemeInfo(association.getThemeInfo());
                themeBuilder.themeType = "theme_association";
                themeBuilder.callback = new ThemeImagesCallback() {
                    @Override
                    public final void onLoaded(ThemeImageSet result) {
                        // The view may have been rebound to another message by the time the images
                        // arrive, so the icon is drawn only if the content is still this share.
                        if (message.getMsgContent() != shareMessage) {
                            return;
                        }
                        result.loadInto("icon.png", viewTheme);
                    }
                };
                themeBuilder.load();
                tvAssociationName.setVisibility(View.VISIBLE);
                tvAssociationName.setText(association.getName());
                tvAssociationDesc.setText(association.getDescription());
                // Gravity is set in both cases because the convene case centers the description
                // and the view is reused.
                tvAssociationDesc.setGravity(Gravity.LEFT);
                break;
            case "convene":
                ConveneInfo conveneInfo = shareMessage.getConveneInfo();
                viewTheme.setVisibility(View.INVISIBLE);
                tvAssociationName.setVisibility(View.INVISIBLE);
                viewTheme.setVisibility(View.INVISIBLE);
                ivGender.setVisibility(View.VISIBLE);
                // A gender of 1 picks one symbol; any other value, including 0, picks the other.
                ivGender.setBackgroundResource(conveneInfo.getUserInfo().gender == 1 ?
                        R.drawable.yf_image_nanshengfuhao :
                        R.drawable.yf_image_nvshengfuhao);
                tvOwnerName.setVisibility(View.VISIBLE);
                // A null or empty nickname shows as empty; otherwise the name is cut with an
                // ellipsis to fit the adjust_76dp width, measured with the owner name view's
                // paint.
                String name = TextUtils.isEmpty(conveneInfo.getUserInfo().nickName) ?
                        "" :
                        TextUtils.ellipsize(conveneInfo.getUserInfo().nickName, tvOwnerName.getPaint(), getResources().getDimensionPixelSize(R.dimen.adjust_76dp), TextUtils.TruncateAt.END).toString();
                tvOwnerName.setText(name);
                ravOwner.setVisibility(View.VISIBLE);
                ravOwner.setUserInfo(conveneInfo.getUserInfo());
                tvOwnerRole.setVisibility(VISIBLE);
                tvAssociationDesc.setText(R.string.association_convene_photo_share_desc);
                tvAssociationDesc.setGravity(Gravity.CENTER);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        if (!(message.getMsgContent() instanceof AssociationShareMessage)) {
            return;
        }
        AssociationShareMessage shareMessage = (AssociationShareMessage) message.getMsgContent();
        switch (shareMessage.getAssociationType()) {
            case "association":
                String id = shareMessage.getAssociation().getId();
                // Open the chat for an association the user belongs to, otherwise its profile page
                boolean isMine = false;
                // Linear search over every association the manager holds, stopping at the first id
                // match.
                for (DPAssociation ass : AssociationManager.getInstance().getAllAssociation()) {
                    if (ass.getId().equals(id)) {
                        isMine = true;
                        break;
                    }
                }
                if (isMine) {
                    Intent intent = new Intent(getContext(), IMChatActivity.class);
                    // convType 2 and the association id as targetId are what IMChatActivity is
                    // given to open that conversation.
                    intent.putExtra("convType", 2);
                    intent.putExtra("targetId", id);
                    getContext().startActivity(intent);
                } else {
                    OtherAssociationActivity.start(getContext(), id);
                }
                break;
            case "convene":
                // Convene shares always open the convene page, keyed by the convene id.
                ConveneInfo conveneInfo = shareMessage.getConveneInfo();
                AssociationConveneActivity.start(getContext(), conveneInfo.getId());
                break;
        }
    }
}
