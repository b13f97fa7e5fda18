/*
 * Builds one avatar per SocialInfo in a centred horizontal row and fades each in after a staggered
 * delay; each setData call rebuilds the whole row.
 */
package com.ralrelio.xiaodupi.controller.XDPAnimation;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.xiaodupi.model.chat.SocialInfo;

import java.util.List;

/**
 * The row of the user's relationship friends on the relationship screen: each friend's avatar,
 * fading in one after another.
 */
public class SocialListAnimationLayout extends LinearLayout {

    public SocialListAnimationLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setData(List<SocialInfo> socialInfos) {
        removeAllViews();
        // 48dp in pixels: on a density-3 screen that is 144.
        int size = Math.round(48 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < socialInfos.size(); i++) {
            RoundedAvatarView avatar = new RoundedAvatarView(getContext());
            avatar.setAvatar(socialInfos.get(i).getUserInfo());
            avatar.setAlpha(0f);
            addView(avatar, new LayoutParams(size, size));
            // The delay grows by 150ms per index: the fourth avatar (i = 3) starts at 450ms and is
            // fully opaque at 750ms.
            avatar.animate().alpha(1f).setStartDelay(150L * i).setDuration(300).start();
        }
    }
}
