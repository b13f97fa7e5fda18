/*
 * Avatar view made of a frame image, a rounded head image inside it, and an optional certificate
 * row with a name and badge. The frame width comes from the avatarBgWidth attribute or
 * setHeadBgWidth, and the head is sized to that width times widthRatio; updateLayoutSize reapplies
 * both sizes after each change. The load methods hand URLs to ImageUtils at the computed size, and
 * the many setAvatar, setUser, bind and reset variants only forward to them.
 */
package com.ralrelio.component.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.component.base.widget.roundImageView.DpRoundedImageView;
import com.ralrelio.component.base.widget.textView.MagicTextView;

import unnamed.R;
import unnamed.DensityUtil;
import unnamed.ImageRequestBuilder;
import unnamed.ImageUtils;

/**
 * 普通头像View
 */

public class RoundedAvatarView extends RelativeLayout {

    @BindView(R.id.iv_user_head_bg)
    ImageView ivUserHeadBg;
    @BindView(R.id.iv_user_head)
    public DpRoundedImageView ivUserHead;
    @BindView(R.id.ll_certificate_name)
    LinearLayout llCertificateName;
    @BindView(R.id.iv_certificate)
    ImageView ivCertificateName;
    @BindView(R.id.certificate_name)
    MagicTextView certificateName;

    /**
     * Head size is frame width times this ratio; for example a 110 px frame gives (int)(110 ×
     * 0.72727275) = 80 px.
     */
    private  float widthRatio = 0.72727275f; // 头像比例
    private  int headBgWidth; // 头像框宽度
    private  boolean hiddenVipBorder; // 隐藏vip框
    /**
     * Cached result of updateLayoutSize; it stays zero while headBgWidth is zero.
     */
    private  int headSize;

    public RoundedAvatarView(Context context) {
        this(context, null);
    }

    public RoundedAvatarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedAvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View rootView = ((LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_rounded_avatar, this, true);
        ButterKnife.bind(this, rootView);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundedAvatarView);
        // Defaults to 0 when the attribute is absent, which makes both images 0 by 0 pixels until
        // setHeadBgWidth is called.
        headBgWidth = (int) typedArray.getDimension(R.styleable.RoundedAvatarView_avatarBgWidth, 0);
        hiddenVipBorder = typedArray.getBoolean(R.styleable.RoundedAvatarView_hiddenVipBorder, false);
        // The array must be recycled once its values are read; nothing reads it afterward.
        typedArray.recycle();
        updateLayoutSize();
    }


    private void updateLayoutSize() {
        // The cast truncates toward zero, so any fractional pixel is dropped.
        this.headSize = (int) (headBgWidth * widthRatio);
        // Both casts require the images' parent in view_rounded_avatar to be a RelativeLayout.
        LayoutParams headLayoutParams = (RelativeLayout.LayoutParams) ivUserHead.getLayoutParams();
        headLayoutParams.width = headSize;
        headLayoutParams.height = headSize;
        ivUserHead.setLayoutParams(headLayoutParams);

        LayoutParams headBgLayoutParams = (RelativeLayout.LayoutParams) ivUserHeadBg.getLayoutParams();
        headBgLayoutParams.width = headBgWidth;
        headBgLayoutParams.height = headBgWidth;
        ivUserHeadBg.setLayoutParams(headBgLayoutParams);
    }

    /**
     * Like setWidthRatio, this recomputes headSize at once, so later loads use the new size.
     */
    public void setHeadBgWidth(int headBgWidth) {
        this.headBgWidth = headBgWidth;
        updateLayoutSize();
    }

    public void setWidthRatio(float widthRatio) {
        this.widthRatio = widthRatio;
        updateLayoutSize();
    }

    public final void loadAvatar(String avatarBg, String headUrl, String certificateNameStr) {
        loadAvatarWithBadge(avatarBg, headUrl, certificateNameStr, "");
    }

    public final void loadAvatarWithBadge(String avatarBg, String headUrl, String certificateNameStr, String certificateIdentify) {
        // Both the frame and the head are requested at headSize.
        ImageUtils.with(getContext()).load(avatarBg).setSize(headSize, headSize).into(ivUserHeadBg);
        ImageRequestBuilder headRequest = ImageUtils.with(getContext()).load(headUrl);
        headRequest.placeholderRes = R.drawable.default_image;
        headRequest.setSize(headSize, headSize).into(ivUserHead);

        // An empty or null name uses INVISIBLE, so the row keeps its space in the layout.
        if (TextUtils.isEmpty(certificateNameStr)) {
            llCertificateName.setVisibility(INVISIBLE);
        } else {
            llCertificateName.setVisibility(VISIBLE);
            certificateName.setText(certificateNameStr);
            // A badge is loaded only when a name is also given; with an empty identifier the badge
            // image keeps whatever it showed before.
            if (!TextUtils.isEmpty(certificateIdentify)) {
                ImageRequestBuilder certificateRequest = ImageUtils.with(getContext()).load(certificateIdentify);
                certificateRequest.placeholderRes = R.drawable.mine_use_certificate;
                // The badge is requested as an 11dp square converted to pixels.
                certificateRequest.setSize(DensityUtil.dp2px(getContext(), 11.0F), DensityUtil.dp2px(getContext(), 11.0F)).into(ivCertificateName);
            }
        }


    }

    public final void loadAvatarUrl(String headUrl) {
        ImageRequestBuilder headRequest = ImageUtils.with(getContext()).load(headUrl);
        headRequest.placeholderRes = R.drawable.default_image;
        // Unlike loadAvatarWithBadge, this requests the head at the full frame width and leaves
        // the frame image and certificate row untouched.
        headRequest.setSize(headBgWidth, headBgWidth).into(ivUserHead);
    }


    public final void setHeadImageResource(int res) {
        this.ivUserHead.setImageResource(res);
        // Clearing the frame keeps an earlier loaded frame from showing around the local resource.
        ivUserHeadBg.setImageDrawable(null);
    }

    public final void resetAvatar() {
        ivUserHeadBg.setImageDrawable(null);
        ivUserHead.setImageResource(R.drawable.default_image);

    }

    public final void loadUserInfo(UserInfo userInfo) {
        // A null user is ignored and the current images stay.
        if (userInfo != null) {
            String avatarBorder = userInfo.getAvatarBorder();
            String avatarUrl = userInfo.getAvatarUrl();
            userInfo.getVipLevel();
            // Loads with no badge, and the media name fills the certificate row.
            loadAvatar(avatarBorder, avatarUrl, userInfo.getMediaName());
        }
    }

    public final void setAvatar(String avatarBg, String headUrl, String certificateNameStr) {
        loadAvatar(avatarBg, headUrl, certificateNameStr);
    }

    public final void setAvatar(String avatarBg, String headUrl, String certificateNameStr, String certificateIdentify) {
        loadAvatarWithBadge(avatarBg, headUrl, certificateNameStr, certificateIdentify);
    }

    /**
     * The vip level does not change the avatar, as in loadUserInfo.
     */
    public final void setAvatar(String avatarBg, String headUrl, int vipLevel, String certificateNameStr) {
        loadAvatar(avatarBg, headUrl, certificateNameStr);
    }

    public final void setAvatar(UserInfo userInfo) {
        loadUserInfo(userInfo);
    }

    public final void setUserInfo(UserInfo userInfo) {
        loadUserInfo(userInfo);
    }

    public final void setUser(UserInfo userInfo) {
        loadUserInfo(userInfo);
    }

    public final void bindUser(UserInfo userInfo) {
        loadUserInfo(userInfo);
    }

    public final void bindUserInfo(UserInfo userInfo) {
        loadUserInfo(userInfo);
    }

    public final void setAvatarPath(String headUrl) {
        loadAvatarUrl(headUrl);
    }

    public final void setAvatarResource(int res) {
        setHeadImageResource(res);
    }

    public final void clearAvatar() {
        resetAvatar();
    }

    public final void reset() {
        resetAvatar();
    }
}
