/*
 * Lays out a horizontal bar in code: back on the left, then the decoration image taking all the
 * remaining width, then the gift, chat and store buttons. All buttons share one onClick, which
 * picks the action by comparing the clicked view. The gift click does nothing until a fragment is
 * set, and the chat and store clicks do nothing until a user is set.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralrelio.component.base.model.user.Gift;
import com.ralrelio.component.base.model.user.User;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.mine.UserFragment;
import com.ralrelio.xiaodupi.controller.main.school.shop.OtherShopActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.R;
import unnamed.UrlRouter;

/**
 * The tool bar over another user's home page: back, send a gift, chat with them (shown as the
 * friend state says) and open their store, plus the decoration mark. It keeps the user and the
 * gifts they were given, which the page updates as gifts are sent.
 */
public class UserToolView extends LinearLayout implements View.OnClickListener {
    public User user;
    public List<Gift> giftList = new ArrayList<>();
    public ImageView decorateIV;
    public ScaleButton backBtn;
    public ScaleButton sendGiftBtn;
    public ScaleButton chatBtn;
    public ScaleButton storeBtn;
    /**
     * Held weakly so the bar does not keep the fragment from being collected; it is null until
     * setUserFragmentWeakReference is called.
     */
    private WeakReference<UserFragment> fragmentRef;

    public UserToolView(Context context) {
        this(context, null);
    }

    public UserToolView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserToolView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER_VERTICAL);
        backBtn = addButton(R.drawable.common_icon_fanhui);
        decorateIV = new ImageView(context);
        decorateIV.setImageResource(R.drawable.mine_chest_cloth_type_decoration);
        // Width 0 with weight 1 makes the decoration image fill whatever space the buttons leave.
        addView(decorateIV, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        sendGiftBtn = addButton(R.drawable.lw_icon_beibao_girl);
        chatBtn = addButton(R.drawable.qe_btn_liaotian);
        storeBtn = addButton(R.drawable.shop_create_title);
    }

    /**
     * Each button is added at the end of the bar, so the constructor's call order is the on-screen
     * order from left to right.
     */
    private ScaleButton addButton(int drawable) {
        ScaleButton button = new ScaleButton(getContext());
        button.setBackgroundResource(drawable);
        button.setOnClickListener(this);
        addView(button);
        return button;
    }

    public void setData(User user) {
        this.user = user;
    }

    public void setGiftList(List<Gift> gifts) {
        // The caller's list is stored as it is, so later changes the caller makes to it show up
        // here.
        giftList = gifts;
    }

    /** The friend state is the visibility of the chat button (and of the group photo). */
    public void setFriendState(int state) {
        // state is passed straight to setVisibility, so it must be View.VISIBLE, INVISIBLE or
        // GONE.
        chatBtn.setVisibility(state);
    }

    public void setUserFragmentWeakReference(UserFragment fragment) {
        fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void onClick(View v) {
        // Back only finishes the screen when the context is an Activity; otherwise the click is
        // ignored.
        if (v == backBtn && getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        } else if (v == sendGiftBtn && fragmentRef != null && fragmentRef.get() != null) {
            fragmentRef.get().showGiftSentDialog();
        } else if (v == chatBtn && user != null) {
            UrlRouter.openChat(getContext(), 0, user.userId);
        } else if (v == storeBtn && user != null) {
            // The other user's store is opened with their storeId under the extra key "shopId".
            Intent intent = new Intent(getContext(), OtherShopActivity.class);
            intent.putExtra("shopId", user.storeId);
            getContext().startActivity(intent);
        }
    }
}
