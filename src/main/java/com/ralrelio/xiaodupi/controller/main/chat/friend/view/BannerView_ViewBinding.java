/*
 * Looks up the base banner views in the inflated layout, assigns them to a BannerView's fields,
 * and clears them again on unbind. Each lookup is required and typed, so a missing view, or a view
 * of the wrong class, fails at bind time rather than later.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.view.widget.PageControl;
import com.ralrelio.xiaodupi.view.widget.loopviewpager.AutoLoopViewPager;

import unnamed.R;

public class BannerView_ViewBinding implements Unbinder {
    private BannerView target;

    public BannerView_ViewBinding(BannerView target, View source) {
        this.target = target;

        target.dpViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager,
                "field 'dpViewPager'", AutoLoopViewPager.class);
        target.pageControl = Utils.findRequiredViewAsType(source, R.id.page_control,
                "field 'pageControl'", PageControl.class);
        target.roundedBg = Utils.findRequiredViewAsType(source, R.id.rounded_view_pager_bg,
                "field 'roundedBg'", RelativeLayout.class);
        target.rlBannerNotice = Utils.findRequiredViewAsType(source, R.id.rl_banner_notice,
                "field 'rlBannerNotice'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        BannerView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is nulled before the fields, so a repeated call fails the check above.
        this.target = null;

        target.dpViewPager = null;
        target.pageControl = null;
        target.roundedBg = null;
        target.rlBannerNotice = null;
    }
}
