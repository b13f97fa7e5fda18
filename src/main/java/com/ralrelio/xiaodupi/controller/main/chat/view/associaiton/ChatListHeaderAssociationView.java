/*
 * Builds a small vertical cell in code, made of an icon, a one-line name and a count badge, and
 * switches on the model's type twice. setData fills the cell and onClick opens the matching
 * screen. The model field is the state both share. The theme-icon load also checks it, so that a
 * late result for an earlier model doesn't replace the icon. Taps do nothing until setData has
 * been called.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view.associaiton;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrelio.xiaodupi.controller.im.model.DPAssociation;
import com.ralrelio.xiaodupi.controller.main.chat.association.AssociationConveneActivity;
import com.ralrelio.xiaodupi.controller.main.chat.association.CreateAssociationActivity;
import com.ralrelio.xiaodupi.controller.main.chat.association.OtherAssociationActivity;
import com.ralrelio.xiaodupi.controller.main.chat.friend.IMChatActivity;
import com.ralrelio.xiaodupi.model.association.ConveneInfo;
import com.ralrelio.xiaodupi.model.chat.ChatListHeaderAssModel;
import com.ralrelio.xiaodupi.model.chat.ChatListHeaderAssociationApply;
import com.ralrelio.xiaodupi.model.chat.DPAssociationConvInfo;

import unnamed.R;
import unnamed.SkinImagesLoader;
import unnamed.ThemeImageSet;
import unnamed.ThemeImagesCallback;

/**
 * One slot of the chat tab's association header: the association (its theme icon, name and count
 * of join applications), a convene in progress, a pending join application, or the "create"
 * entry. A tap opens it: the association's chat, the convene page, the applied association's
 * page, or the create screen.
 */
public class ChatListHeaderAssociationView extends LinearLayout implements View.OnClickListener {
    private final ImageView ivIcon;
    private final TextView tvName;
    private final TextView tvApplyNum;
    /**
     * Null until setData runs. Both switches cast it by its type code, so its class must match
     * that code or the cast throws ClassCastException.
     */
    private ChatListHeaderAssModel model;

    public ChatListHeaderAssociationView(Context context) {
        this(context, null);
    }

    public ChatListHeaderAssociationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Children stack top to bottom in the order they are added (icon, name, badge) and centre
        // horizontally.
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        ivIcon = new ImageView(context);
        addView(ivIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tvName = new TextView(context);
        tvName.setSingleLine(true);
        addView(tvName, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tvApplyNum = new TextView(context);
        tvApplyNum.setBackgroundResource(R.drawable.lt_item_xinxikuang);
        addView(tvApplyNum, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The whole cell takes the tap, not any single child.
        setOnClickListener(this);
    }

    public void setData(ChatListHeaderAssModel model) {
        this.model = model;
        // The badge is reset first so that only the association case, with applications pending,
        // can show it. A cell reused for another type starts hidden.
        tvApplyNum.setVisibility(GONE);
        switch (model.getType()) {
            case ChatListHeaderAssModel.TYPE_ASSOCIATION:
                // A TYPE_ASSOCIATION model is assumed to be a DPAssociationConvInfo. Its
                // association supplies both the name and the theme used for the icon.
                DPAssociation association = ((DPAssociationConvInfo) model).getDpAssociation();
                tvName.setText(association.getConvName());
                // pending join applications, shown as the chat list shows unread counts
                int applyNum = ((DPAssociationConvInfo) model).getApplyNum();
                tvApplyNum.setText(String.valueOf(applyNum));
                // Zero or less hides the badge. For example, 3 shows "3" and 0 shows nothing.
                tvApplyNum.setVisibility(applyNum > 0 ? VISIBLE : GONE);
                loadThemeIcon(association.getThemeInfo());
                break;
            // A fixed label and image are used with no theme load, so the icon appears at once.
            case ChatListHeaderAssModel.TYPE_CONVENE:
                tvName.setText(R.string.chat_header_association_convene);
                ivIcon.setImageResource(R.drawable.img_ciyuan_chuangjianzhong);
                break;
            case ChatListHeaderAssModel.TYPE_APPLY:
                // A TYPE_APPLY model is assumed to be a ChatListHeaderAssociationApply. Its name
                // and theme come from that object, not from a DPAssociation.
                ChatListHeaderAssociationApply apply = (ChatListHeaderAssociationApply) model;
                tvName.setText(apply.getName());
                loadThemeIcon(apply.getThemeInfo());
                break;
            // Any type not listed above, including the create entry, gets the create label and
            // image.
            default:
                tvName.setText(R.string.chat_header_association_create);
                ivIcon.setImageResource(R.drawable.img_weichuangjianjiazu_xiao);
                break;
        }
    }

    /**
     * Shows a placeholder at once, then asks SkinImagesLoader for the "theme_association" images
     * of the given theme. The callback draws icon_small.png only if the cell still holds the model
     * it had when the load started.
     */
    private void loadThemeIcon(Object themeInfo) {
        // Captured so the callback can compare it with the model at delivery time. For example, if
        // setData(A) starts a load and setData(B) runs before it ends, bound is A but model is B,
        // so A's icon is dropped.
        final ChatListHeaderAssModel bound = model;
        // The placeholder stays if the result is dropped or never arrives.
        ivIcon.setImageResource(R.drawable.img_jiazu4_xiao);
        SkinImagesLoader.Builder builder = SkinImagesLoader.with(getContext()).setThemeInfo(themeInfo);
        builder.themeType = "theme_association";
        builder.callback = new ThemeImagesCallback() {
            @Override
            public void onLoaded(ThemeImageSet images) {
                // This compares references, not contents, so an equal but newly created model also
                // counts as changed.
                if (bound == model) {
                    images.loadInto("icon_small.png", ivIcon);
                }
            }
        };
        // Nothing is requested until load(), so themeType and callback must be set before this
        // line.
        builder.load();
    }

    @Override
    public void onClick(View view) {
        // A tap before setData opens nothing.
        if (model == null) {
            return;
        }
        Context context = getContext();
        switch (model.getType()) {
            case ChatListHeaderAssModel.TYPE_ASSOCIATION:
                Intent intent = new Intent(context, IMChatActivity.class);
                // The association's id goes in as targetId, alongside a fixed convType, to open
                // its chat in IMChatActivity.
                intent.putExtra("convType", 2);
                intent.putExtra("targetId", model.getId());
                context.startActivity(intent);
                break;
            case ChatListHeaderAssModel.TYPE_CONVENE:
                ConveneInfo conveneInfo = (ConveneInfo) model;
                // A convene this user created passes a null id. Any other convene passes its own
                // convene id. The model is assumed to be a ConveneInfo.
                AssociationConveneActivity.start(context, conveneInfo.isSelfCreated() ? null : conveneInfo.getConveneId());
                break;
            case ChatListHeaderAssModel.TYPE_APPLY:
                OtherAssociationActivity.start(context, model.getId());
                break;
            default:
                // Every type not matched above opens the create screen, mirroring the default
                // branch in setData.
                context.startActivity(new Intent(context, CreateAssociationActivity.class));
                break;
        }
    }
}
