/*
 * Draws a user avatar inside a square frame image, with an optional certificate label. Three
 * styled attributes set the frame width and choose between two avatar views. applyLayout then
 * sizes the frame to headWidth and the chosen avatar to headWidth times widthRatio, storing that
 * size in avatarSize. The bind methods load the frame, avatar and certificate icon through
 * ImageLoader using avatarSize, so setHeadBgWidth or setWidthRatio should come before binding for
 * the images to match the new size.
 */
package com.ralrelio.xiaodupi.view.widget;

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

import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.model.base.User;
import com.ralrelio.xiaodupi.model.base.UserInfo;
import com.ralrelio.xiaodupi.view.widget.mine.NiceImageView;
import com.ralrelio.xiaodupi.view.widget.mine.RoundImageView;
import com.ralrelio.xiaodupi.view.widget.textView.MagicTextView;

import unnamed.ImageLoader;
import unnamed.ScreenUtil;

public class RoundedAvatarView extends RelativeLayout {

    @BindView(R.id.ivUserHeadBg)
    ImageView ivUserHeadBg;

    @BindView(R.id.ivUserHead)
    public NiceImageView ivUserHead;

    @BindView(R.id.ivOldUserHead)
    public RoundImageView ivOldUserHead;

    @BindView(R.id.certificateName)
    MagicTextView certificateName;

    @BindView(R.id.ivCertificateName)
    ImageView ivCertificateName;

    @BindView(R.id.llCertificateName)
    LinearLayout llCertificateName;

    private int headWidth;
    /**
     * Avatar size as a share of the frame width; for a frame of 110 px the avatar gets (int)(110 *
     * 0.72727275) = 80 px.
     */
    private float widthRatio = 0.72727275F;
    private int avatarSize;
    private boolean hasBorder;
    private boolean useOldHead;

    public RoundedAvatarView(Context context) {
        this(context, null);
    }

    public RoundedAvatarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedAvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.rounded_avatar_view, this, true);
        ButterKnife.bind(this,rootView);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundedAvatarView);
        // Attributes are read by index within the RoundedAvatarView styleable. A missing width
        // leaves headWidth at 0, which sizes both the frame and the avatar to 0.
        headWidth = (int) array.getDimension(0, 0);
        hasBorder = array.getBoolean(1, false);
        useOldHead = array.getBoolean(2, false);
        array.recycle();
        applyLayout();
    }


    private void applyLayout() {
        // The cast truncates toward zero, so the avatar can be up to a pixel smaller than the
        // exact ratio.
        avatarSize = (int) (headWidth * widthRatio);

        if (useOldHead) {
            RelativeLayout.LayoutParams layoutParams = (LayoutParams) ivOldUserHead.getLayoutParams();
            layoutParams.width = avatarSize;
            layoutParams.height = avatarSize;
            ivOldUserHead.setLayoutParams(layoutParams);
            ivOldUserHead.setVisibility(VISIBLE);
            ivOldUserHead.setRectAdius(headWidth / 2);

            // INVISIBLE keeps the unused view's space in the layout, whereas the new-style branch
            // below removes the old view entirely with GONE.
            ivUserHead.setVisibility(INVISIBLE);
        } else {
            RelativeLayout.LayoutParams layoutParams = (LayoutParams) ivUserHead.getLayoutParams();
            layoutParams.width = avatarSize;
            layoutParams.height = avatarSize;
            ivUserHead.setLayoutParams(layoutParams);
            ivOldUserHead.setVisibility(View.GONE);
        }

        RelativeLayout.LayoutParams layoutParams = (LayoutParams) ivUserHeadBg.getLayoutParams();
        layoutParams.width = headWidth;
        layoutParams.height = headWidth;
        ivUserHeadBg.setLayoutParams(layoutParams);
    }


    public void setHeadBgWidth(int headWidth) {
        this.headWidth = headWidth;
        applyLayout();
    }

    /**
     * 头像框与头像的比例
     */
    public void setWidthRatio(float widthRatio) {
        this.widthRatio = widthRatio;
        applyLayout();
    }

    public void bindUser(String avatarBorder, String avatarUrl, int vipLevel, String mediaName) {
        bindUserWithMedia(avatarBorder, avatarUrl, vipLevel, mediaName, "");
    }

    public void bindUserWithMedia(String avatarBorder, String avatarUrl, int vipLevel, String mediaName, String mediaImage) {

        ImageLoader.with(getContext()).load(avatarBorder).resize(avatarSize, avatarSize).into(ivUserHeadBg);
        if (useOldHead) {
            ImageLoader.with(getContext()).load(avatarUrl).placeholder(R.drawable.card_avatar_default).resize(avatarSize, avatarSize).into(ivOldUserHead);
        } else {
            ImageLoader.with(getContext()).load(avatarUrl).placeholder(R.drawable.card_avatar_default).resize(avatarSize, avatarSize).into(ivUserHead);
        }

        // An empty or null mediaName hides the label but keeps its space. When mediaImage is
        // empty, the icon is not reloaded and keeps whatever it last showed.
        if (TextUtils.isEmpty(mediaName)) {
            this.llCertificateName.setVisibility(INVISIBLE);
        } else {
            this.llCertificateName.setVisibility(VISIBLE);
            this.certificateName.setText(mediaName);
            if (!TextUtils.isEmpty(mediaImage)) {
                // The icon is fixed at 11 dp square regardless of the avatar size.
                ImageLoader.with(this.getContext()).load(mediaImage).placeholder(R.drawable.vip_authentication).resize(ScreenUtil.dpToPx(this.getContext(), 11.0F), ScreenUtil.dpToPx(this.getContext(), 11.0F)).into(this.ivCertificateName);
            }
        }
    }

    public void loadHeadImage(String avatarUrl) {
        // Unlike the bind methods, this resizes to headWidth rather than avatarSize and targets
        // ivUserHead even when useOldHead is set.
        ImageLoader.with(getContext()).load(avatarUrl).placeholder(R.drawable.card_avatar_default).resize(headWidth, headWidth).into(ivUserHead);
    }

    public void reset() {
        // Only the frame and the new-style avatar are cleared; the certificate label and
        // ivOldUserHead keep their content.
        ivUserHeadBg.setImageDrawable(null);
        ivUserHead.setImageResource(R.drawable.card_avatar_default);
    }

    /**
     * Null users are ignored. This method and the IM variant go through bindUser, which passes an
     * empty mediaImage, so neither loads a certificate icon; bindUserModel passes the user's
     * mediaImage.
     */
    public void bindUserInfo(UserInfo user) {
        if (user != null) {
            bindUser(user.avatarBorder, user.image, user.vipLevel, user.mediaName);
        }
    }

    public void bindUserModel(User user) {
        if (user != null) {
            bindUserWithMedia(user.avatarBorder, user.avatarUrl, user.vipLevel, user.mediaName,user.mediaImage);
        }
    }


    public void bindImUserInfo(com.ralrelio.xiaodupi.controller.im.model.UserInfo user) {
        if (user != null) {
            bindUser(user.getAvatarBorder(), user.getAvatarUrl(), user.getVipLevel(), user.getMediaName());
        }
    }
}
