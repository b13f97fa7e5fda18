/*
 * A RelativeLayout that inflates a banner layout into itself and gives callers and subclasses
 * access to its pager, page indicator and notice area. Subclasses change the layout through
 * getResource, which is called inside the constructor before their own fields are initialized.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.xiaodupi.view.widget.PageControl;
import com.ralrelio.xiaodupi.view.widget.loopviewpager.AutoLoopViewPager;

import unnamed.R;

public class BannerView extends RelativeLayout {
    @BindView(R.id.view_pager)
    AutoLoopViewPager dpViewPager;
    @BindView(R.id.page_control)
    PageControl pageControl;
    @BindView(R.id.rounded_view_pager_bg)
    RelativeLayout roundedBg;
    @BindView(R.id.rl_banner_notice)
    RelativeLayout rlBannerNotice;


    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater =
                (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the layout's views become children of this view.
        // ButterKnife.bind must come after this so the @BindView fields can find those views.
        inflater.inflate(getResource(), this, true);
        ButterKnife.bind(this);
    }

    // 方便子类复写
    protected int getResource() {
        return R.layout.view_photo_banner;
    }

    public AutoLoopViewPager getDpViewPager() {
        return dpViewPager;
    }

    public PageControl getPageControl() {
        return pageControl;
    }

    public RelativeLayout getrlBannerNotice(){
        return rlBannerNotice;
    }

    /**
     * Empty here; BannerViewWithSchool overrides it to tear down its own child views.
     */
    public void release() {
    }
}
