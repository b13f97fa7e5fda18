/*
 * Shows an expandable gift-bag row: a preview image, a badge, a finish marker and a detail area
 * holding a ViewPager of GetGiftListView pages, one per GiftDetail. Set position before calling
 * setDetailData, because each page copies it when built. setDetailData then opens the page flagged
 * by isNowPage and wires the left and right arrows that clickPageUp and clickPageDown use to step
 * through pages. expand and collapse toggle the detail area, swap the arrow drawable and keep the
 * public expanded flag in step.
 */
package com.ralrelio.xiaodupi.controller.main.school.sign.view;

import android.support.v4.view.PagerAdapter;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.roundImageView.RoundedImageView;
import com.ralrelio.xiaodupi.model.sign.GiftDetail;

import java.util.ArrayList;
import java.util.List;

import unnamed.R;

public class GiftBagItemView extends RelativeLayout {

    @BindView(R.id.rl_gift_bag_item)
    RelativeLayout giftBagItemRL;

    @BindView(R.id.riv_gift_preview)
    public RoundedImageView giftPreviewIV;

    @BindView(R.id.rl_gift_detail)
    RelativeLayout giftDetailRL;

    @BindView(R.id.iv_gift_bag_arrow_down)
    ImageView arrowDownIV;

    @BindView(R.id.vp_get_gift)
    ViewPager getGiftViewPager;

    @BindView(R.id.iv_gift_item_badge)
    public ImageView giftItemBadgeIV;

    @BindView(R.id.iv_gift_bag_arrow_left)
    ImageView arrowLeftIV;

    @BindView(R.id.iv_gift_bag_arrow_right)
    ImageView arrowRightIV;

    @BindView(R.id.iv_finish)
    public ImageView ivFinish;

    private Context context;

    public boolean expanded = false;
    public String giftBagId;
    public String imageUrl;
    /**
     * Copied into each page by setDetailData, so changing it later does not reach pages already
     * built.
     */
    public int position = 0;

    public GiftBagItemView(Context context) {
        this(context, null);
    }

    private GiftBagItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftBagItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater inflater = LayoutInflater.from(context);
        View inflatedView = inflater.inflate(R.layout.view_gift_bag_item, this);
        ButterKnife.bind(this, inflatedView);

        this.context = context;

    }

    public void setDetailData(List<GiftDetail> giftDetailList) {

        List<GetGiftListView> views = new ArrayList<>();

        // i ends as the index of the last GiftDetail whose isNowPage equals 1, or 0 if none does;
        // flags 0,1,0 open the pager at index 1.
        int i = 0;
        for (int giftDetailIndex = i = 0; giftDetailIndex < giftDetailList.size(); giftDetailIndex++) {
            GetGiftListView getGiftListView = new GetGiftListView(context);
            getGiftListView.setData(giftDetailList.get(giftDetailIndex));
            getGiftListView.setPosition(position);
            views.add(getGiftListView);
            if (giftDetailList.get(giftDetailIndex).getIsNowPage() == 1){
                i = giftDetailIndex;
            }
        }

        GiftPagerAdapter pagerAdapter = new GiftPagerAdapter(views);
        getGiftViewPager.setAdapter(pagerAdapter);
        // The listener is added after this call, so it does not see the initial selection; the
        // arrows' starting state comes from the layout and the size check below.
        getGiftViewPager.setCurrentItem(i);
        getGiftViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The left arrow hides on page 0 and the right arrow on the last page; with three
                // pages, page 1 shows both arrows and page 2 shows only the left.
                arrowLeftIV.setVisibility(position == 0 ? GONE: VISIBLE);
                arrowRightIV.setVisibility(position >= views.size() -1 ? GONE: VISIBLE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // With more than one page the right arrow is shown; with zero or one page its visibility
        // stays as set before.
        if (views.size() > 1) {
            arrowRightIV.setVisibility(VISIBLE);
        }
    }

    @OnClick(R.id.iv_gift_bag_arrow_left)
    public void clickPageUp(){
        int currentItem = getGiftViewPager.getCurrentItem();
        // Going below 0 or past the last page is left to ViewPager, which clamps the requested
        // index.
        getGiftViewPager.setCurrentItem(currentItem - 1);
    }

    @OnClick(R.id.iv_gift_bag_arrow_right)
    public void clickPageDown(){
        int currentItem = getGiftViewPager.getCurrentItem();
        getGiftViewPager.setCurrentItem(currentItem + 1);
    }

    /**
     * Shows the detail area and records the state in expanded, which callers can read to choose
     * between expand and collapse.
     */
    public final void expand() {
        arrowDownIV.setImageResource(R.drawable.lb_btn_shang);
        giftDetailRL.setVisibility(VISIBLE);
        expanded = true;
    }

    public final void collapse() {
        arrowDownIV.setImageResource(R.drawable.lb_icon_xiangxia);
        giftDetailRL.setVisibility(GONE);
        expanded = false;
    }

    /**
     * Keeps every page in memory and adds or removes the same GetGiftListView instance when the
     * pager asks; the page object is the view itself, so isViewFromObject compares by identity.
     */
    final class GiftPagerAdapter extends PagerAdapter {
        /**
         * The empty list is replaced by the constructor argument, which is the same list
         * setDetailData built.
         */
        private List<GetGiftListView> pages = new ArrayList<>();

        public GiftPagerAdapter(List<GetGiftListView> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pages.get(position));
            return pages.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pages.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }
    }
}
