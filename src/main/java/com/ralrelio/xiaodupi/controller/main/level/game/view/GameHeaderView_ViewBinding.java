/*
 * Connects a GameHeaderView to its inflated layout. The constructor finds the two bound fields and
 * the six tappable areas in the source view. It assigns the fields and gives each area a
 * debouncing click listener that calls the matching click method on the target. Each area is kept
 * in a field here so unbind can detach its listener. unbind clears the target's fields and every
 * listener, and it may run only once.
 */
package com.ralrelio.xiaodupi.controller.main.level.game.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.R;

public class GameHeaderView_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards, which is how a second unbind is detected.
     */
    private GameHeaderView target;

    private View dupikillView;
    private View starView;
    private View dreamView;
    private View lawView;
    private View testView;
    private View diyView;

    public GameHeaderView_ViewBinding(final GameHeaderView target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from the source, and the quoted text names
        // the field or method in that error.
        target.viewDream = Utils.findRequiredView(source, R.id.view_dream, "field 'viewDream'");
        target.ivDreamBadge = Utils.findRequiredViewAsType(source, R.id.iv_dream_badge, "field 'ivDreamBadge'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.dupikill_click_layout, "method 'clickDupikill'");
        dupikillView = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a fast double tap calls clickDupikill once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickDupikill();
            }
        });
        view = Utils.findRequiredView(source, R.id.star_click_layout, "method 'clickStar'");
        starView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickStar();
            }
        });
        view = Utils.findRequiredView(source, R.id.dream_click_layout, "method 'clickDream'");
        dreamView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickDream();
            }
        });
        view = Utils.findRequiredView(source, R.id.law_click_layout, "method 'clickLaw'");
        lawView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickLaw();
            }
        });
        view = Utils.findRequiredView(source, R.id.test_click_layout, "method 'clickTest'");
        testView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickTest();
            }
        });
        view = Utils.findRequiredView(source, R.id.diy_click_layout, "method 'clickDiy'");
        diyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickDiy();
            }
        });
    }

    @Override
    public void unbind() {
        GameHeaderView target = this.target;
        // A second call fails here instead of clearing fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled right after the check, so every later call trips it.
        this.target = null;
        target.viewDream = null;
        target.ivDreamBadge = null;

        // Detaching each listener drops the anonymous listener's reference back to the header
        // view.
        dupikillView.setOnClickListener(null);
        dupikillView = null;
        starView.setOnClickListener(null);
        starView = null;
        dreamView.setOnClickListener(null);
        dreamView = null;
        lawView.setOnClickListener(null);
        lawView = null;
        testView.setOnClickListener(null);
        testView = null;
        diyView.setOnClickListener(null);
        diyView = null;
    }
}
