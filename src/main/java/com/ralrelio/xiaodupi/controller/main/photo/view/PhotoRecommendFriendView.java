/*
 * Shows a friend card with avatar, name, optional signature and optional constellation icon,
 * filled from either a User or a PhotoShareInfo's friend. Both setData overloads follow the same
 * steps and store the user id that a click on the card opens as a profile, unless clickEnabled is
 * false. They differ in their source getters and in the share-info overload requesting the avatar
 * at a fixed square size.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;
import unnamed.DensityUtil;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.model.user.User;
import com.ralrelio.component.base.widget.roundImageView.RoundedImageView;
import com.ralrelio.xiaodupi.model.photo.PhotoShareInfo;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.DateFormatter;
import unnamed.DensityUtils;
import unnamed.ConstellationUtils;
import unnamed.ImageLoader;
import unnamed.ImageRequestBuilder;
import unnamed.ProfileNavigator;
import unnamed.R;

public class PhotoRecommendFriendView extends RelativeLayout {
    /**
     * Public flag read at click time, so callers can turn profile opening off or on at any point,
     * including after setData.
     */
    public boolean clickEnabled = true;

    /**
     * Set by setData and read by clickFriend; it stays null until setData has run.
     */
    private String userId;
    @BindView(R.id.rl_background_photo_recommend)
    RelativeLayout bgRl;
    @BindView(R.id.iv_avatar_photo_recommend)
    RoundedImageView avatarIv;
    @BindView(R.id.name_view_photo_recommend)
    VipNameView nameView;
    @BindView(R.id.iv_constellation_photo_recommend)
    ImageView constellationIv;
    @BindView(R.id.tv_signature_photo_recommend)
    TextView signatureTv;

    public PhotoRecommendFriendView(Context context) {
        this(context, null);
    }

    public PhotoRecommendFriendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoRecommendFriendView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(getContext()).inflate(R.layout.view_photo_recommend_friend, this, true);
        ButterKnife.bind(this);
    }

    public void setData(User friend) {
        userId = friend.userId;
        // Gender 0 selects the first drawable; every other value selects the second.
        bgRl.setBackgroundResource(friend.gender == 0 ? R.drawable.xc_item_nvshengkuang : R.drawable.xc_item_nvnahsnegkuang);

        ImageRequestBuilder request = ImageLoader.with(getContext())
                .setUrl(friend.getTeenagerAvatarImage());
        // The placeholder is set on the request before into starts the load.
        request.placeholderRes = R.drawable.default_image;
        request.into(avatarIv);

        nameView.setNameWithGender(friend.vipLevel, friend.username, friend.gender);
        // A null or empty signature hides the text view instead of showing a blank line.
        if (!TextUtils.isEmpty(friend.sign)) {
            signatureTv.setText(friend.sign);
            signatureTv.setVisibility(VISIBLE);
        } else {
            signatureTv.setVisibility(GONE);
        }
        if (TextUtils.isEmpty(friend.birthday)) {
            constellationIv.setVisibility(GONE);
        } else {
            // The birthday must have at least three '-'-separated parts, with a numeric month
            // second and a numeric day third. For example, "1999-03-21" gives month 3 and day 21.
            // Fewer parts or non-digits throw from the array index or parseInt; trim only removes
            // surrounding spaces.
            String[] birList = friend.birthday.trim().split("-");
            int month = Integer.parseInt(birList[1]);
            int day = Integer.parseInt(birList[2]);
            int constellation = DateFormatter.getConstellation(month, day);
            // A result of -1 from getConstellation means no constellation was found for that date,
            // so the icon is hidden.
            if (constellation != -1) {
                constellationIv.setImageDrawable(ConstellationUtils.getConstellationDrawable(getContext(), constellation));
                constellationIv.setVisibility(VISIBLE);
            } else {
                constellationIv.setVisibility(GONE);
            }
        }
    }

    public void setData(PhotoShareInfo shareInfo) {
        userId = shareInfo.getFriend().getUid();
        bgRl.setBackgroundResource(shareInfo.getFriend().getGender() == 0 ? R.drawable.xc_item_nvshengkuang : R.drawable.xc_item_nvnahsnegkuang);

        // The avatar is requested square, at a pixel size derived from the chat_voice_max_length
        // dimension through DensityUtil.dimenToPx.
        int imageSize = DensityUtil.dimenToPx(getContext(), getResources().getDimension(R.dimen.chat_voice_max_length));
        ImageRequestBuilder request = ImageLoader.with(getContext())
                .setUrl(shareInfo.getFriend().getImage());
        request.placeholderRes = R.drawable.default_image;
        request.setSize(imageSize, imageSize)
                .into(avatarIv);

        nameView.setNameWithGender(shareInfo.getFriend().getVipLevel(), shareInfo.getFriend().getNickname(), shareInfo.getFriend().getGender());
        if (!TextUtils.isEmpty(shareInfo.getFriend().getSign())) {
            signatureTv.setText(shareInfo.getFriend().getSign());
            signatureTv.setVisibility(VISIBLE);
        } else {
            signatureTv.setVisibility(GONE);
        }
        if (TextUtils.isEmpty(shareInfo.getFriend().getBirthday())) {
            constellationIv.setVisibility(GONE);
        } else {
            // Same birthday format rules and failures as in the User overload, for example
            // "1999-03-21" gives month 3, day 21.
            String[] birList = shareInfo.getFriend().getBirthday().trim().split("-");
            int month = Integer.parseInt(birList[1]);
            int day = Integer.parseInt(birList[2]);
            int constellation = DateFormatter.getConstellation(month, day);
            if (constellation != -1) {
                constellationIv.setImageDrawable(ConstellationUtils.getConstellationDrawable(getContext(), constellation));
                constellationIv.setVisibility(VISIBLE);
            } else {
                constellationIv.setVisibility(GONE);
            }
        }
    }

    @OnClick(R.id.rl_background_photo_recommend)
    void clickFriend() {
        // When the flag is true the stored userId is passed on unchecked, so a click before
        // setData passes null.
        if (clickEnabled) {
            ProfileNavigator.openUserProfile(getContext(), userId, false);
        }
    }
}
