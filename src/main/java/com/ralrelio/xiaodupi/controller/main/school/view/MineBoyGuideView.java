/*
 * A guide overlay that inflates view_mine_boy_guide into itself and binds seven ImageViews through
 * ButterKnife. Clicks on the mine frame, the gift frame and the root view go to GuideListener's
 * reward, mall and empty callbacks.
 */
package com.ralrelio.xiaodupi.controller.main.school.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import unnamed.R;

public class MineBoyGuideView extends RelativeLayout {
    @BindView(R.id.iv_frame_mine)
    public ImageView ivFrameMine;
    @BindView(R.id.iv_frame_gift)
    public ImageView ivFrameGift;
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.iv_top)
    public ImageView ivTop;
    @BindView(R.id.iv_center)
    public ImageView ivCenter;
    @BindView(R.id.iv_gift_top)
    public ImageView ivGiftTop;
    @BindView(R.id.iv_mine_guide)
    public ImageView ivMineGuide;
    private GuideListener listener;

    public MineBoyGuideView(Context context) {
        this(context, null);
    }

    /**
     * The private two-argument constructor only chains to the three-argument one with style 0.
     * Every creation path therefore inflates and binds there.
     */
    private MineBoyGuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineBoyGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With this as the root, inflate attaches the layout and returns this. Binding against
        // convertView therefore searches this view's own children.
        View convertView = LayoutInflater.from(context).inflate(R.layout.view_mine_boy_guide, this);
        ButterKnife.bind(this, convertView);
    }

    /**
     * The listener is called without a null check, so setOnMineBoyGuideListener must run before
     * any of these three clicks can arrive.
     */
    @OnClick(R.id.root_view)
    void onClickEmpty() {
        listener.onEmptyClicked();
    }

    @OnClick(R.id.iv_frame_mine)
    void onClickReward() {
        listener.onRewardClicked();
    }

    @OnClick(R.id.iv_frame_gift)
    void onClickMall() {
        listener.onMallClicked();
    }

    public interface GuideListener {
        void onRewardClicked();

        void onMallClicked();

        void onEmptyClicked();
    }

    public void setOnMineBoyGuideListener(GuideListener listener) {
        this.listener = listener;
    }
}
