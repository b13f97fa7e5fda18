/*
 * Binds a RecommendFriendView to its inflated layout: the constructor looks up each required child
 * by id, stores typed references in the target's fields, and attaches debounced click listeners
 * that forward taps to the target's click methods. The horizontal and vertical "more recommend"
 * buttons both call the same clickMoreRecommend handler. The binding keeps its own reference to
 * every view it gave a listener, so unbind can detach each one. unbind may run only once, because
 * a second call finds target already null and throws.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.R;

public class RecommendFriendView_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, so it also tells unbind whether the bindings were
     * already cleared.
     */
    private RecommendFriendView target;
    private View verticalMoreRecommendView;
    private View horizontalMoreRecommendView;
    private View changeAnotherView;
    private View allFriendView;

    /**
     * Each Utils lookup throws if the id is missing from the layout or the view has another class,
     * so the layout must contain every id used here. The description string only feeds that error
     * message.
     */
    public RecommendFriendView_ViewBinding(final RecommendFriendView recommendFriendView, View view) {
        this.target = recommendFriendView;
        recommendFriendView.rootLayout = Utils.findRequiredViewAsType(view, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
        recommendFriendView.verticalHeader = Utils.findRequiredViewAsType(view, R.id.vertical_header, "field 'verticalHeader'", LinearLayout.class);
        recommendFriendView.horizontalHeader = Utils.findRequiredViewAsType(view, R.id.horizontal_header, "field 'horizontalHeader'", RelativeLayout.class);
        recommendFriendView.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        // The untyped View is fetched first and then cast because the same object is kept below
        // for removing its listener.
        View findRequiredView = Utils.findRequiredView(view, R.id.horizontal_more_recommend_btn, "field 'horizontalMoreRecommendBtn' and method 'clickMoreRecommend'");
        recommendFriendView.horizontalMoreRecommendBtn = Utils.castView(findRequiredView, R.id.horizontal_more_recommend_btn, "field 'horizontalMoreRecommendBtn'", LinearLayout.class);
        this.horizontalMoreRecommendView = findRequiredView;
        // ButterKnife's DebouncingOnClickListener ignores a second click that arrives before the
        // first one has been handled, so a quick double tap reaches the target once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                recommendFriendView.clickMoreRecommend();
            }
        });
        // This vertical button is a separate view from the horizontal one but runs the same
        // handler, so a change to clickMoreRecommend affects both.
        View findRequiredView2 = Utils.findRequiredView(view, R.id.vertical_more_recommend_btn, "field 'verticalMoreRecommendBtn' and method 'clickMoreRecommend'");
        recommendFriendView.verticalMoreRecommendBtn = Utils.castView(findRequiredView2, R.id.vertical_more_recommend_btn, "field 'verticalMoreRecommendBtn'", ScaleButton.class);
        this.verticalMoreRecommendView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                recommendFriendView.clickMoreRecommend();
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, R.id.change_another_btn, "field 'changeAnotherBtn' and method 'clickChangeAnother'");
        recommendFriendView.changeAnotherBtn = Utils.castView(findRequiredView3, R.id.change_another_btn, "field 'changeAnotherBtn'", ScaleButton.class);
        this.changeAnotherView = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                recommendFriendView.clickChangeAnother();
            }
        });
        // itemSpace and recommendBottom are kept as plain Views, so no cast or class check is done
        // for them.
        recommendFriendView.itemSpace = Utils.findRequiredView(view, R.id.item_space, "field 'itemSpace'");
        recommendFriendView.recommendBottom = Utils.findRequiredView(view, R.id.recommend_bottom, "field 'recommendBottom'");
        // This button has no field on the target and only its listener is bound. allFriendView is
        // the only reference unbind has to detach it.
        View findRequiredView4 = Utils.findRequiredView(view, R.id.all_friend_btn, "method 'clickAllFriend'");
        this.allFriendView = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                recommendFriendView.clickAllFriend();
            }
        });
    }

    @Override
    public void unbind() {
        // target is copied to a local and nulled before anything else, so a repeated call reaches
        // the IllegalStateException instead of clearing twice.
        RecommendFriendView recommendFriendView = this.target;
        if (recommendFriendView != null) {
            this.target = null;
            recommendFriendView.rootLayout = null;
            recommendFriendView.verticalHeader = null;
            recommendFriendView.horizontalHeader = null;
            recommendFriendView.recyclerView = null;
            recommendFriendView.horizontalMoreRecommendBtn = null;
            recommendFriendView.verticalMoreRecommendBtn = null;
            recommendFriendView.changeAnotherBtn = null;
            recommendFriendView.itemSpace = null;
            recommendFriendView.recommendBottom = null;
            // Removing each listener releases the anonymous class that captured the target, so the
            // view tree no longer holds the target after unbind.
            this.horizontalMoreRecommendView.setOnClickListener(null);
            this.horizontalMoreRecommendView = null;
            this.verticalMoreRecommendView.setOnClickListener(null);
            this.verticalMoreRecommendView = null;
            this.changeAnotherView.setOnClickListener(null);
            this.changeAnotherView = null;
            this.allFriendView.setOnClickListener(null);
            this.allFriendView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
