/*
 * Lays out RecyclerView items as a stack of at most two cards, each centred horizontally and
 * aligned to the top. Adapter position 0 is added last, so it is drawn on top. On the first pass
 * that finds items, it fills each CardRecommendFriendItemView's photo caption and avatar directly.
 * It then plays a one-second wobble hint on the top card that fades in its two action overlays in
 * turn. The animated flag persists across later onLayoutChildren calls, so both the filling and
 * the hint happen only once per manager instance.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import unnamed.R;
import unnamed.ImageLoader;
import unnamed.ImageRequestBuilder;

public class OverLayCardLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Becomes true once the hint animation starts and is never reset, so the card filling below
     * also stops after that first pass.
     */
    private boolean animated = false;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Cards wrap their content; their position is set entirely in onLayoutChildren.
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // 将当前的view全部分离，准备进行重新塞入刷新，类似 listview 的 onlayout
        detachAndScrapAttachedViews(recycler);
        // With no items nothing is added back, so the detached views stay in scrap and the list
        // shows empty.
        if (getItemCount() > 0) {

            // 要展示的个数最多展示两张，多了也没用
            int showCount = getItemCount() < 2 ? (getItemCount() - 1) : 1;
            // showCount is the highest position laid out: one item gives 0, two or more give 1.
            // The loop counts down, so position 1 is added first and position 0 last, making
            // position 0 the top card.
            for(int index = showCount;index >= 0; index--){
                // 挨着去生成子 view
                View child = recycler.getViewForPosition(index);
                // 将 view 添加进来
                addView(child);
                // 测量
                measureChildWithMargins(child, 0, 0);
                // 首次动画前填充卡片内容
                if (!animated && child instanceof CardRecommendFriendItemView) {
                    // Caption rule: a photo with empty content hides the caption, a photo with
                    // content shows that content, and no photo at all shows the fixed text below.
                    final CardRecommendFriendItemView recommendFriendItemView = (CardRecommendFriendItemView) child;
                    if (recommendFriendItemView.recommendInfo.getPhoto() != null) {
                        if (!TextUtils.isEmpty(recommendFriendItemView.recommendInfo.getPhoto().content)) {
                            recommendFriendItemView.photoTextTV.setVisibility(View.VISIBLE);
                            recommendFriendItemView.photoTextTV.setText(recommendFriendItemView.recommendInfo.getPhoto().content);
                        } else {
                            recommendFriendItemView.photoTextTV.setVisibility(View.GONE);
                        }
                    } else {
                        recommendFriendItemView.photoTextTV.setVisibility(View.VISIBLE);
                        recommendFriendItemView.photoTextTV.setText("\u55ef\uff5eTA\u6709\u70b9\u795e\u79d8\u5594\uff5e\u2220( \u141b \u300d\u2220)\uff3f");
                    }
                    // The avatar loads from the user's avatar URL with the default image as
                    // placeholder; this needs getUserInfo to be non-null.
                    ImageRequestBuilder requestBuilder = ImageLoader.with(recommendFriendItemView.getContext())
                            .setUrl(recommendFriendItemView.recommendInfo.getUserInfo().getAvatarUrl());
                    requestBuilder.placeholderRes = R.drawable.default_image;
                    requestBuilder.into(recommendFriendItemView.userHeadIV);
                }
                // Horizontal centring example: a 1080-wide parent and a 900-wide decorated card
                // give widthSpace 180, so the card spans from 90 to 990.
                int widthSpace = getWidth() - getDecoratedMeasuredWidth(child);
                int leftOffset = widthSpace / 2;
                // Every card is pinned to the top edge, so stacked cards overlap fully apart from
                // differences in width.
                int topOffset = 0;
                // 记得右边的坐标是需要 Item 的宽和高的
                layoutDecoratedWithMargins(child, leftOffset, topOffset,
                        leftOffset + getDecoratedMeasuredWidth(child),
                        topOffset + getDecoratedMeasuredHeight(child));

            }
            // 只对最上面的卡片播放一次提示动画
            if (!animated) {
                // The last child is position 0, the top card, because it was added last in the
                // loop above.
                View child0 = getChildAt(getChildCount() - 1);
                if (child0 != null) {
                    // The rotation keyframes 0, -15, 0, 15, 0 degrees are spread over 1000 ms, 250
                    // ms per segment. The first overlay peaks at 250 ms during the left tilt, and
                    // the second at 750 ms during the right tilt.
                    ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(child0, "rotation", 0f, -15f, 0f, 15f, 0f);
                    ObjectAnimator changeOneAnimator = ObjectAnimator.ofFloat(((CardRecommendFriendItemView) child0).changeOneView, "alpha", 0f, 1f, 0f, 0f, 0f);
                    ObjectAnimator addFriendAnimator = ObjectAnimator.ofFloat(((CardRecommendFriendItemView) child0).addFriendView, "alpha", 0f, 0f, 0f, 1f, 0f);
                    AnimatorSet set = new AnimatorSet();
                    set.playTogether(rotationAnimator, changeOneAnimator, addFriendAnimator);
                    set.setDuration(1000);
                    set.start();
                    // Set only when a top child existed, so a pass that found no child leaves the
                    // hint waiting for a later pass.
                    animated = true;
                }
            }
        }
    }

}
