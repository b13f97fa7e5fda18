/*
 * Shows one photo-feed card for either an association or a convene entry, and opens the matching
 * screen when tapped. The constructor inflates the item layout into this view, binds the child
 * fields through ButterKnife and makes the view its own click listener. setData stores the model
 * in chatInfo and picks the visible children by the model's type. onClick reads the same chatInfo
 * to choose where to go, so a tap does nothing until setData has run. One instance can be bound
 * again with a new model, so each branch resets the visibility of the views the other branch
 * shows.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view.association;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.xiaodupi.controller.im.manager.AssociationManager;
import com.ralrelio.xiaodupi.controller.im.model.DPAssociation;
import com.ralrelio.xiaodupi.controller.main.chat.association.AssociationConveneActivity;
import com.ralrelio.xiaodupi.controller.main.chat.association.OtherAssociationActivity;
import com.ralrelio.xiaodupi.controller.main.chat.friend.IMChatActivity;
import com.ralrelio.xiaodupi.model.association.ConveneInfo;
import com.ralrelio.xiaodupi.model.chat.ChatListHeaderAssModel;
import com.ralrelio.xiaodupi.model.chat.DPAssociationConvInfo;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import java.util.List;

import unnamed.ImageLoader;
import unnamed.SkinImagesLoader;
import unnamed.ThemeImagesCallback;
import unnamed.ThemeImageSet;
import unnamed.R;

/**
 * 动态部落相关
 */
public class PhotoAssociationView extends ConstraintLayout implements View.OnClickListener {
    
    /**
     * ButterKnife.bind fills these child views in the constructor, and each branch of setData
     * shows only the ones its model type needs.
     */
    @BindView(R.id.rounded_user_head)
    RoundedAvatarView avatarView;
    @BindView(R.id.view_theme)
    View viewTheme;
    @BindView(R.id.tv_association_name)
    TextView tvAssociationName;
    @BindView(R.id.tv_owner_name)
    VipNameView tvOwnerName;
    @BindView(R.id.tv_role)
    TextView tvRole;
    @BindView(R.id.tv_association_desc)
    TextView tvAssociationDesc;
    
    /**
     * Holds the model last passed to setData and is null until then. The theme callback compares
     * against it by reference to drop icons loaded for an earlier model.
     */
    private ChatListHeaderAssModel chatInfo;
    
    public PhotoAssociationView(Context context) {
        this(context, null);
    }
    
    public PhotoAssociationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    /**
     * Inflating with attachToRoot true makes the layout's views children of this ConstraintLayout,
     * and ButterKnife.bind can only find them after that has happened.
     */
    public PhotoAssociationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_photo_association_item, this, true);
        ButterKnife.bind(this);
        setOnClickListener(this);
    }
    
    /**
     * Type 0 is cast to DPAssociationConvInfo and type 1 to ConveneInfo, so getType must agree
     * with the runtime class. Any other type throws a RuntimeException.
     */
    public void setData(final ChatListHeaderAssModel info) {
        this.chatInfo = info;
        int type = chatInfo.getType();
        switch (type) {
            case 0:
                DPAssociation association = ((DPAssociationConvInfo) info).getDpAssociation();
                
                tvOwnerName.setVisibility(INVISIBLE);
                avatarView.setVisibility(INVISIBLE);
                tvRole.setVisibility(INVISIBLE);
                
                viewTheme.setVisibility(VISIBLE);
                // Builds a themed-image request from the association's theme info, and the loaded
                // image set comes back through the callback set below.
                SkinImagesLoader.Builder loader = SkinImagesLoader.with(getContext()).setThemeInfo(association.getThemeInfo());
                loader.themeType = "theme_association";
                        // While loading and on error, the placeholder goes on viewTheme's
                        // background, not on this whole view.
                        viewTheme.setBackgroundResource(R.drawable.img_ciyuan_jiazu1);
                loader.callback = new ThemeImagesCallback() {
                    @Override
                    public void onLoaded(ThemeImageSet result) {
                        // The result can arrive after this view has been rebound to another model.
                        // The identity check then skips it, so the old association's icon never
                        // lands on the new card.
                        if (chatInfo != info) {
                            return;
                        }
                        result.loadInto("icon.png", viewTheme);
                    }
                };
                loader.load();
                
                tvAssociationName.setVisibility(VISIBLE);
                tvAssociationName.setText(association.getName());
                tvAssociationDesc.setText(association.getDescription());
                // This branch aligns the description left and the convene branch centers it, so
                // gravity must be set on every bind of a reused view.
                tvAssociationDesc.setGravity(Gravity.LEFT);
                break;
            case 1: {
                // A convene card shows the user's avatar, gendered name and role label in place of
                // the association theme and name.
                ConveneInfo convene = (ConveneInfo) info;
                
                viewTheme.setVisibility(INVISIBLE);
                tvAssociationName.setVisibility(INVISIBLE);
                viewTheme.setVisibility(INVISIBLE);
                
                tvOwnerName.setVisibility(VISIBLE);
                tvOwnerName.setNameWithGender(convene.getUserInfo().vipLevel,
                        convene.getUserInfo().nickName,
                        convene.getUserInfo().gender);
                avatarView.setVisibility(VISIBLE);
                avatarView.setUserInfo(convene.getUserInfo());
                tvRole.setVisibility(VISIBLE);
                // The description comes from a fixed string resource, not from the model.
                tvAssociationDesc.setText(R.string.association_convene_photo_share_desc);
                tvAssociationDesc.setGravity(Gravity.CENTER);
                break;
            }
            default:
                throw new RuntimeException("wrong type\uff01");
        }
    }
    
    @Override
    public void onClick(View view) {
        // A tap before any setData call leaves chatInfo null and does nothing.
        if (chatInfo != null) {
            switch (chatInfo.getType()) {
                case 0:
                    // Membership is decided by matching this id against each association
                    // AssociationManager returns. A match opens IMChatActivity with convType 2 and
                    // the id as targetId; otherwise OtherAssociationActivity opens for that id.
                    String assId = ((DPAssociationConvInfo) chatInfo).getDpAssociation().getId();
                    List<DPAssociation> allAssociation = AssociationManager.getInstance().getAllAssociation();
                    boolean isInAssociation = false;
                    for (DPAssociation association : allAssociation) {
                        if (association.getId().equals(assId)) {
                            Intent intent = new Intent(getContext(), IMChatActivity.class);
                            intent.putExtra("convType", 2);
                            intent.putExtra("targetId", assId);
                            getContext().startActivity(intent);
                            isInAssociation = true;
                            break;
                        }
                    }
                    
                    if (!isInAssociation) {
                        OtherAssociationActivity.start(getContext(), assId);
                    }
                    break;
                case 1:
                    // Convene cards open the convene screen using the convene's own id.
                    ConveneInfo convene = (ConveneInfo) chatInfo;
                    AssociationConveneActivity.start(getContext(), convene.getId());
                    break;
                default:
                    break;
            }
        }
    }
}
