/*
 * Displays one VideoItemBilling entry as an avatar list item: setData hands the entry's avatar
 * border, image and VIP level to the roundedAvatarView inherited from AvatarListItemView, with an
 * empty string as the last argument.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ralrelio.xiaodupi.controller.main.chat.group.view.AvatarListItemView;
import com.ralrelio.xiaodupi.model.photo.VideoItemBilling;

public class PhotoVideoItemBillingView extends AvatarListItemView {

    public PhotoVideoItemBillingView(Context context) {
        super(context);
    }

    public PhotoVideoItemBillingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(final VideoItemBilling videoItemBilling) {
        roundedAvatarView.setAvatar(videoItemBilling.avatarBorder, videoItemBilling.image,
                videoItemBilling.vipLevel, "");
    }

}
