/*
 * Gift panel for a user profile. setData decides whether the shown user is the signed-in one,
 * fills up to four gift tiles from the user's gift list and picks the button art. That owner flag
 * then steers both click handlers: a visitor's taps on the button go to a SendGiftListener, while
 * the owner's taps on the gift box open MineFlowerListActivity.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.model.user.User;
import com.ralrelio.xiaodupi.controller.main.mine.MineFlowerListActivity;

import unnamed.R;
import unnamed.UserManager;

public class MineGiftView extends RelativeLayout {
    private boolean isOwner = false;

    private SendGiftListener listener;

    public MineGiftView(Context context) {
        this(context, null);
    }

    public MineGiftView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.mine_gift_view, this, true);
        ButterKnife.bind(this);
    }

    public void setData(User user) {
        // user.userId must be non-null, because equals is called on it.
        isOwner = user.userId.equals(UserManager.INSTANCE.getUserId(getContext()));

        // The first gift goes to the flower tile, whose visibility is left to the layout; the next
        // three fill tiles one to three. With five gifts, indexes 0 to 3 are shown and index 4 is
        // ignored. Tiles are only ever set VISIBLE, so a tile shown by an earlier call keeps its
        // old gift if the list gets shorter.
        if (user.giftList.size() > 0) {
            giftFlower.setData(user.giftList.get(0));
        }
        if (user.giftList.size() > 1) {
            giftOne.setData(user.giftList.get(1));
            giftOne.setVisibility(VISIBLE);
        }
        if (user.giftList.size() > 2) {
            giftTwo.setData(user.giftList.get(2));
            giftTwo.setVisibility(VISIBLE);
        }
        if (user.giftList.size() > 3) {
            giftThree.setData(user.giftList.get(3));
            giftThree.setVisibility(VISIBLE);
        }

        if (isOwner) {
            giftBoxNameIV.setBackgroundResource(R.drawable.xz_btn_liwuhe_xia);
        } else {
            giftBoxNameIV.setBackgroundResource(R.drawable.xz_btn_songliwu_xia);
        }
    }

    @BindView(2131495687)
    public MineGiftItemView giftFlower;
    @BindView(2131495689)
    MineGiftItemView giftOne;
    @BindView(2131495691)
    MineGiftItemView giftTwo;
    @BindView(2131495690)
    MineGiftItemView giftThree;
    @BindView(2131493907)
    public ImageView giftBoxNameIV;
    @BindView(2131494759)
    public RelativeLayout giftRl;
    @BindView(2131494799)
    RelativeLayout mineGiftRL;

    public void setMineGiftViewListener(SendGiftListener listener) {
        this.listener = listener;
    }

    /**
     * Bound to the same id as giftBoxNameIV, so taps on that image land here. Only non-owners
     * reach the listener, and it must be set through setMineGiftViewListener beforehand.
     */
    @OnClick(2131493907)
    void clickSendGift() {
        if (!isOwner) {

            listener.onSendGift();

        }
    }

    /**
     * Bound to the same id as mineGiftRL. The owner's tap opens the flower list; taps from anyone
     * else do nothing.
     */
    @OnClick(2131494799)
    public void clickGiftBox() {
        if (isOwner) {
            Intent intent = new Intent(getContext(), MineFlowerListActivity.class);
            getContext().startActivity(intent);

        }
    }

    /**
     * Callback that clickSendGift fires when a non-owner taps the gift button.
     */
    public interface SendGiftListener {
        void onSendGift();
    }

}
