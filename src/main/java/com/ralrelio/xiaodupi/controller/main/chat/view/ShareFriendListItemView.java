/*
 * Renders one row of a share-target list in one of three modes: a conversation (name plus avatar),
 * a plain user entry, or a section title. setData(DPConversation) and setUserData show the content
 * layout and hide the title, while setData(String) does the reverse, so a reused row ends up
 * showing just one of the two. The targetId field records the row's current target. It also lets
 * an asynchronous theme load for an association discard its result once the row has been rebound
 * to another target.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.im.model.DPAssociation;
import com.ralrelio.xiaodupi.controller.im.model.DPConversation;
import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.controller.im.model.IConversationTarget;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import java.io.File;

import unnamed.R;
import unnamed.ThemeImageSet;
import unnamed.ThemeImagesCallback;
import unnamed.SkinImagesLoader;

public class ShareFriendListItemView extends RelativeLayout {

    @BindView(R.id.rounded_user_head)
    RoundedAvatarView roundedAvatarView;
    @BindView(R.id.tv_user_name)
    VipNameView tvUserName;
    @BindView(R.id.top_title)
    XDPTextView tvTopTitle;
    /**
     * Written by both setData(DPConversation) and setUserData; the theme callback compares against
     * it to detect that the row now shows a different target.
     */
    public String targetId;
    @BindView(R.id.content_layout)
    LinearLayout contentLayout;
    private Context context;

    /**
     * Chains through the private byte-tagged constructor into the three-argument one with null
     * attributes and a zero default style.
     */
    public ShareFriendListItemView(Context context) {
        this(context, (byte) 0);
    }

    private ShareFriendListItemView(Context context, byte unused) {
        this(context, null, 0);
    }

    public ShareFriendListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflating with attachToRoot true adds the layout's children directly to this
        // RelativeLayout. This must run before ButterKnife.bind, which looks the four ids up among
        // those children and throws if a required one is missing.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.list_item_share, this, true);
        ButterKnife.bind(this);
    }

    public void setData(DPConversation conv) {
        targetId = conv.getTargetId();
        IConversationTarget target = conv.getTarget();
        if (target != null) {
            // Friends get a gender-aware name taken from their user info; every other target type
            // shows only VIP level and conversation name.
            if (target instanceof DPFriend) {
                DPFriend friendUser = (DPFriend) target;
                tvUserName.setNameWithGender(target.getVipLevel(), target.getConvName(),
                        friendUser.getUserInfo().getGender());
            } else {
                tvUserName.setNameInfo(target.getVipLevel(), target.getConvName());
            }

            if (target instanceof DPAssociation) {
                DPAssociation association = (DPAssociation) target;
                SkinImagesLoader.Builder builder = SkinImagesLoader.with(getContext());
                builder.themeType = "theme_association";
                SkinImagesLoader.Builder themeBuilder = builder.setThemeInfo(association.getThemeInfo());
                // Copy of the id taken at request time: if a rebind changes targetId from, say,
                // "A" to "B" before loading ends, the callback for "A" sees a mismatch and leaves
                // the avatar alone.
                final String boundTargetId = targetId;
                themeBuilder.callback = new ThemeImagesCallback() {
                    @Override
                    public void onLoaded(ThemeImageSet themeFolder) {
                        if (!TextUtils.equals(boundTargetId, targetId)) {
                            return;
                        }
                        File file = themeFolder.getFile("icon_small.png");
                        // A theme without a small icon file falls back to the same default
                        // drawable shown while loading.
                        if (file == null) {
                            roundedAvatarView.setAvatarResource(R.drawable.img_jiazu4_xiao);
                        } else {
                            roundedAvatarView.setAvatarPath(file.getAbsolutePath());
                        }
                    }
                };
                // Shown until the theme is loaded, and kept when it cannot be.
                        roundedAvatarView.setAvatarResource(R.drawable.img_jiazu4_xiao);
                themeBuilder.load();
            } else {
                // Non-association targets use their own border and image URL, passed with an empty
                // default avatar.
                String avatarBorder = target.getConvAvatarBorder();
                String avatarUrl = target.getConvImage();
                target.getVipLevel();
                roundedAvatarView.setAvatar(avatarBorder, avatarUrl, "");
            }
        }
        // Both visibilities are reset on every call because a reused row may previously have been
        // a title row.
        contentLayout.setVisibility(VISIBLE);
        tvTopTitle.setVisibility(GONE);
    }

    // a non-zero hideDefaultAvatar suppresses the default avatar
    public final void setUserData(String targetId, String name, String avatarBorder, String avatarUrl, int vipLevel,
                                  String defaultAvatar, int hideDefaultAvatar) {
        this.targetId = targetId;
        tvUserName.setNameInfo(vipLevel, name);
        roundedAvatarView.setAvatar(avatarBorder, avatarUrl, hideDefaultAvatar != 0 ? "" : defaultAvatar);
        contentLayout.setVisibility(VISIBLE);
        tvTopTitle.setVisibility(GONE);
    }

    /**
     * Title-only mode: targetId and the avatar are left as they were, but they are not visible
     * because the content layout is GONE.
     */
    public void setData(String title) {
        tvTopTitle.setText(title);
        tvTopTitle.setVisibility(VISIBLE);
        contentLayout.setVisibility(GONE);
    }
}
