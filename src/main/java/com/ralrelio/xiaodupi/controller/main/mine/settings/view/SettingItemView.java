/*
 * A settings row that inflates list_item_settings into itself and binds its children through
 * ButterKnife in the constructor. Callers then use setItemStyle to choose which optional parts
 * show, and the setters to fill the icon, title, tips and avatar. Tapping the avatar opens a photo
 * browser on the signed-in user's large avatar, not on the URL given to setAvatarImg.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.model.user.User;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.view.dialog.PhotoBrowserDialog;
import com.ralrelio.xiaodupi.view.widget.switchbutton.SwitchButton;

import java.util.ArrayList;

import unnamed.DensityUtil;
import unnamed.ImageRequestBuilder;
import unnamed.ImageUtils;
import unnamed.R;
import unnamed.UserManager;

public class SettingItemView extends RelativeLayout {
    @BindView(R.id.icon_img)
    ImageView iconImage;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.switch_btn)
    public SwitchButton switchButton;
    @BindView(R.id.badge_img)
    public ImageView badgeImg;
    @BindView(R.id.avatar_badge_img)
    public ImageView avatarBadgeIV;
    @BindView(R.id.phone_badge_img)
    public ImageView phoneBadgeIV;
    @BindView(R.id.right_arrow_and_badge_layout)
    LinearLayout rightAndBadgeLayout;
    @BindView(R.id.tips_text)
    public TextView tipsText;
    @BindView(R.id.avatar_img)
    ImageView avatarImg;
    @BindView(R.id.rl_content_item_setting)
    public RelativeLayout contentRl;
    /**
     * This is not bound from the layout. It stays null unless assigned from outside, which
     * setItemStyle checks.
     */
    public ScaleButton copyButton;

    /**
     * Kept for the avatar click handler, which needs it for the user lookup and the dialog.
     */
    private Context context;

    public SettingItemView(Context context) {
        super(context);
        this.context = context;

        // Inflating with this view as root and attach set to true makes the layout a child of this
        // row. Binding has to follow, because every bound field is null until then.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.list_item_settings, this, true);

        ButterKnife.bind(this, view);
    }

    public final void setItemStyle(boolean showSwitch, boolean showRightArrow, boolean showTips, boolean showAvatar) {
        if (showSwitch) {
            switchButton.setVisibility(VISIBLE);
        } else {
            switchButton.setVisibility(GONE);
        }

        if (showRightArrow) {
            rightAndBadgeLayout.setVisibility(VISIBLE);
        } else {
            rightAndBadgeLayout.setVisibility(GONE);
        }

        if (showTips) {
            tipsText.setVisibility(VISIBLE);
        } else {
            tipsText.setVisibility(GONE);
        }

        if(showAvatar){
            avatarImg.setVisibility(VISIBLE);
        } else {
            avatarImg.setVisibility(GONE);
        }

        // All three badges are reset on every call whatever the flags are. The phone badge is
        // INVISIBLE rather than GONE, so it still takes up its space.
        avatarBadgeIV.setVisibility(GONE);
        badgeImg.setVisibility(GONE);
        phoneBadgeIV.setVisibility(INVISIBLE);

        // This runs only if copyButton was assigned from outside. It hides the button and gives
        // the tips text a 20dp right margin.
        if (copyButton != null) {
            copyButton.setVisibility(GONE);
            RelativeLayout.LayoutParams tipsParams = (RelativeLayout.LayoutParams) tipsText.getLayoutParams();
            tipsParams.rightMargin = DensityUtil.dpToPx(getContext(), 20.0f);
            tipsText.setLayoutParams(tipsParams);
        }
    }

    public void setIconImage(Drawable drawable) {
        // The drawable is set as the background, not as the image source.
        iconImage.setBackground(drawable);
    }

    public void setTitleText(String title) {
        titleText.setText(title);
        titleText.setTextColor(getResources().getColor(R.color.settings_list_item_text_color));
        // This also resets the tips colour, so a custom tips colour must be set after this call.
        tipsText.setTextColor(getResources().getColor(R.color.settings_list_item_text_color));
    }

    public void setTipsText(String tips) {
        tipsText.setText(tips);
    }

    public void setAvatarImg(String url){
        ImageRequestBuilder request = ImageUtils.with(getContext()).load(url);
        request.placeholderRes = R.drawable.default_image;
        request.into(avatarImg);
    }

    @OnClick(R.id.avatar_img)
    void clickAvatarImg(){
        // The browser opens at index 0 of a one-URL list built from the current user's large
        // avatar.
        User user = UserManager.INSTANCE.getUser(context);
        ArrayList<String> urls = new ArrayList<>();
        urls.add(user.getLargeTeenagerAvatarImage());
        PhotoBrowserDialog photoBrowserDialog = new PhotoBrowserDialog(context, urls, 0);
        photoBrowserDialog.placeholder = getResources().getDrawable(R.drawable.default_image);
        photoBrowserDialog.show();
    }
}
