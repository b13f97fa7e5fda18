/*
 * Runs the screen for taking a picture together with a friend, on top of TakePictureActivity. The
 * friend is read as JSON from the "friendUserInfo" intent extra and shown beside the current user:
 * bindUserInfo fills in both names and avatars, and centerView places the two figures, ivMine on
 * the left and ivFriend aligned right. The friend figure ivFriend is wired to the inherited
 * onViewTouch, rotateAndScaleView and selectView helpers under the tag "friend".
 */
package com.ralrelio.xiaodupi.controller.main.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrelio.component.base.model.user.User;
import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.xiaodupi.controller.main.mine.view.TakePictureView;

import unnamed.R;
import unnamed.DeviceUtils;
import unnamed.JsonConverter;

/**
 * 我跟朋友合照
 */
public class FriendTakePictureActivity extends TakePictureActivity {
    /**
     * Friend shown opposite the current user; set in onCreate before the base class is created,
     * and read by bindUserInfo and centerView.
     */
    private User friendUser;


    @BindView(R.id.rl_mine_title)
    RelativeLayout rlMineTitle;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The extra is parsed before super.onCreate, so friendUser is already set if the base
        // setup calls the overridden methods below.
        String friendJson = getIntent().getStringExtra("friendUserInfo");
        friendUser = JsonConverter.Holder.INSTANCE.fromJson(friendJson, User.class);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setTouchListeners() {
        super.setTouchListeners();

        // Dragging the friend figure goes through the shared onViewTouch handler; the tag "friend"
        // must match the one used in clickIvFriend.
        ivFriend.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent me) {
                return onViewTouch(me, ivFriend, "friend");
            }
        });

        // The rotate handle inside the friend figure rotates and scales the whole figure rather
        // than moving it.
        ivFriend.ivRotate.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent me) {
                return rotateAndScaleView(me, ivFriend);
            }
        });

    }

    @Override
    protected void bindUserInfo() {
        // INVISIBLE keeps rlMineTitle's space in the layout while only rlTitle is shown.
        rlTitle.setVisibility(View.VISIBLE);
        rlMineTitle.setVisibility(View.INVISIBLE);

        //自己
        avatarMine.loadAvatar(user.avatarBorder, user.getTeenagerAvatarImage(), "");

        nickNameMine.setText(user.username);
        // Any vipLevel above 0 gets the VIP name color from resources, and 0 or below gets the
        // fixed gray-blue; the friend's name below follows the same rule.
        nickNameMine.setTextColor(user.vipLevel > 0
                ? getResources().getColor(R.color.vipView_vipName_defaultColor) : Color.parseColor("#687394"));

        //好友
        avatarFriend.loadAvatar(friendUser.avatarBorder, friendUser.getTeenagerAvatarImage(), "");
        // On tablets the friend's name is right-aligned so it sits on the friend's side.
        if (DeviceUtils.isTablet(this)) {
            nickNameFriend.setGravity(Gravity.RIGHT);
        }
        nickNameFriend.setText(friendUser.username);
        nickNameFriend.setTextColor(friendUser.vipLevel > 0
                ? getResources().getColor(R.color.vipView_vipName_defaultColor) : Color.parseColor("#687394"));
    }

    @Override
    protected void centerView(TakePictureView view, int width, int height) {
        view.setVisibility(View.VISIBLE);
        // The radius is half the view's diagonal, so rotating around the center stays inside it: a
        // 300 by 400 view gives sqrt(90000 + 160000) / 2 = 250. The center is taken from the
        // view's current bounds.
        view.radius = (int) (Math.sqrt(view.getWidth() * view.getWidth()
                + view.getHeight() * view.getHeight()) / 2);
        view.centerX = view.getLeft() + view.getWidth() / 2;
        view.centerY = view.getTop() + view.getHeight() / 2;
        // Margins that would center a width by height box on screen: with a 1080 by 1920 screen
        // and a 600 by 900 box, xView is 240 and yView is 510.
        int xView = (screenWidth - width) / 2;
        int yView = (screenHeight - height) / 2;

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
        if (view == ivMine) {
            // On phones the left margin is negative, so part of the figure goes past the left
            // edge: a width of 600 gives -100. Placing ivMine is also what triggers loading the
            // friend's avatar below.
            lp.setMargins(DeviceUtils.isTablet(this) ? 0 : -width / 6, yView, xView, yView);
            view.setLayoutParams(lp);

            // Placing ivMine hides rlGirlView, gives girlView the friend's gender and loads the
            // friend's wardrobe into ivFriend.
            rlGirlView.setVisibility(View.INVISIBLE);
            girlView.setGender(friendUser.gender);
            loadAvatar(ivFriend, friendUser, friendUser.wardrobe);
        } else if (view == ivFriend) {
            // Mirrors ivMine on the right: the figure is pinned to the parent's right edge, with
            // the same negative margin on phones.
            lp.setMargins(0, yView, DeviceUtils.isTablet(this) ? 0 : -width / 6, yView);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            view.setLayoutParams(lp);
        }
    }

    @OnClick(R.id.iv_friend)
    void clickIvFriend() {
        // Uses the same "friend" tag as the touch handler, so a click and a drag select the same
        // figure.
        selectView(ivFriend, "friend");
    }
}
