/*
 * A dialog that pages through a list of suit clothes, showing each item's image, name, position,
 * source and whether it is owned. The caller fills suitList and sets currentIndex before showing
 * it. onCreate posts a step that sizes the content area to a 429:282 aspect ratio, records that
 * height as imageSize, and only then attaches the pager adapter and opens currentIndex.
 * ChestPagerAdapter loads each page's large image at 80% of imageSize. Scroll state changes then
 * keep the page indicator and text labels in step with the current page.
 */
package com.ralrelio.xiaodupi.controller.main.mine.fieldGuide.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.xiaodupi.model.fieldGuide.SuitClothes;
import com.ralrelio.xiaodupi.view.widget.DPViewPager;
import com.ralrelio.xiaodupi.view.widget.PageControl;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseDialog;
import unnamed.ImageRequestBuilder;
import unnamed.ImageUtils;
import unnamed.R;

public class SuitChestDialog extends BaseDialog implements ViewPager.OnPageChangeListener {
    private Context context;
    /**
     * Page shown first; it must be a valid index into suitList when the dialog is created, since
     * showClothes reads that entry directly.
     */
    public int currentIndex;
    /**
     * Height of rlContent in pixels, set in the posted step before the adapter exists, so every
     * page sees the measured value.
     */
    int imageSize;
    @BindView(2131493948)
    ImageView ivIsHave;
    @BindView(2131494443)
    PageControl pageControl;
    @BindView(2131494732)
    RelativeLayout rlContent;
    public List<SuitClothes> suitList = new ArrayList<>();
    @BindView(2131495336)
    TextView tvCount;
    @BindView(2131495374)
    TextView tvFrom;
    @BindView(2131495450)
    TextView tvName;
    @BindView(2131495722)
    DPViewPager viewPager;

    final class ChestPagerAdapter extends PagerAdapter {
        private ChestPagerAdapter() {
        }

        @Override
        public final int getCount() {
            return SuitChestDialog.this.suitList.size();
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = LayoutInflater.from(SuitChestDialog.this.context);
            RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.view_suit_chest_pager_item, container, false);
            ImageView imageView = (ImageView) layout.findViewById(R.id.iv);
            android.widget.RelativeLayout.LayoutParams layoutParams = (android.widget.RelativeLayout.LayoutParams) imageView.getLayoutParams();
            // The image is square at 80% of imageSize, e.g. 300 px gives 240 × 240.
            layoutParams.height = (int) (((double) SuitChestDialog.this.imageSize) * 0.8D);
            layoutParams.width = (int) (((double) SuitChestDialog.this.imageSize) * 0.8D);
            imageView.setLayoutParams(layoutParams);
            ImageRequestBuilder builder = ImageUtils.with(imageView.getContext()).setUrl(SuitChestDialog.this.suitList.get(position).imageLarge);
            builder.placeholderRes = R.drawable.default_image;
            builder.into(imageView);
            // The inflated layout is both the page view and its key object, which is why
            // isViewFromObject compares by identity.
            container.addView(layout);
            return layout;
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public SuitChestDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_suit_chest);
        ButterKnife.bind(this);
        // Touching outside the dialog does not dismiss it, so the close button is the way out.
        this.setCanceledOnTouchOutside(false);
        // Posted so rlContent has been measured. Example: width 429 px gives height 282, width 858
        // gives 564.
        this.rlContent.post(new Runnable() {
            @Override
            public final void run() {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlContent.getLayoutParams();
                layoutParams.height = (int) (((float) rlContent.getWidth() / 429.0F) * 282.0F);
                imageSize = layoutParams.height;
                rlContent.setLayoutParams(layoutParams);
                viewPager.setAdapter(new ChestPagerAdapter());
                viewPager.setOnPageChangeListener(SuitChestDialog.this);
                // Opens the starting page before the labels are filled; showClothes(currentIndex)
                // then fills them directly.
                viewPager.setCurrentItem(currentIndex);
                pageControl.setNumberOfPages(suitList.size());
                pageControl.setCurrentPage(currentIndex);
                showClothes(currentIndex);
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    final void showClothes(int index) {
        SuitClothes clothes = this.suitList.get(index);
        // Chooses the owned or not-owned badge from isExist.
        if (clothes.isExist) {
            this.ivIsHave.setBackgroundResource(R.drawable.mall_is_have);
        } else {
            this.ivIsHave.setBackgroundResource(R.drawable.mall_not_have);
        }

        this.tvName.setText(clothes.showName);
        // Shows a 1-based counter, e.g. index 2 of 10 shows "3/10".
        this.tvCount.setText((index + 1) + "/" + this.suitList.size());
        this.tvFrom.setText(clothes.wardrobeSource);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Runs on every scroll state change, not just when scrolling stops, and reads the pager's
        // current item each time; onPageSelected does nothing, so this is the only path that
        // updates the labels after the first page.
        this.pageControl.setCurrentPage(this.viewPager.getCurrentItem());
        this.showClothes(this.viewPager.getCurrentItem());
    }

    @OnClick({2131493290})
    void clickCloseBtn() {
        this.dismiss();
    }
}
