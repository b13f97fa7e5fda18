/*
 * Shows one suit as a grid tile: a picture sized from the screen width, a collected/total count
 * with a progress bar, and a lock overlay. setData must run before the tile shows real content or
 * reacts to taps. It first picks a grayscale or full-color image from userStatus. Then status
 * "shadow" overrides whether the count and bar are visible. Tapping the root opens
 * SuitChestActivity with the suit id, or shows a toast for a shadow suit. The annotated views are
 * filled in by ButterKnife.bind, which uses SuitItemView_ViewBinding.
 */
package com.ralrelio.xiaodupi.controller.main.mine.fieldGuide.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.xiaodupi.controller.main.mine.fieldGuide.SuitChestActivity;
import com.ralrelio.xiaodupi.model.fieldGuide.GuideClothes;

import unnamed.BitmapLoadCallback;
import unnamed.BitmapUtils;
import unnamed.DensityUtil;
import unnamed.ImageRequestBuilder;
import unnamed.ImageUtils;
import unnamed.R;
import unnamed.ScreenUtils;
import unnamed.ToastUtils;

public class SuitItemView extends RelativeLayout {
    private int itemWidth;
    private int itemHeight;

    @BindView(R.id.content_img)
    ImageView contentImg;

    @BindView(R.id.count_text)
    TextView countText;

    @BindView(R.id.progress_view)
    ImageView progressView;

    @BindView(R.id.progress_window)
    RelativeLayout progressWindow;

    @BindView(R.id.root_view)
    RelativeLayout rootView;

    @BindView(R.id.lock_layout)
    RelativeLayout lockLayout;

    /**
     * Last data passed to setData; it stays null until then, so taps before that do nothing.
     */
    private GuideClothes clothes;

    /**
     * Passes null attributes and style 0 to the full constructor, which inflates and sizes
     * everything.
     */
    public SuitItemView(Context context) {
        this(context, null, 0);
    }

    public SuitItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater =
                (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The layout is attached to this view before ButterKnife.bind so the bound lookups can
        // find the child ids.
        inflater.inflate(R.layout.view_suit_item, this, true);
        ButterKnife.bind(this);

        // Tile picture size in pixels. If ScreenUtils.getScreenWidth gives 1080 and dpToPx(80)
        // gives 240, then (1080 - 240) / 3.8 gives a width of 221, and 221 * 1.72 gives a height
        // of 380.
        itemWidth = (int) ((ScreenUtils.getScreenWidth(getContext()) -
                DensityUtil.dpToPx(getContext(), 80)) / 3.8f);
        itemHeight = (int) (itemWidth * 1.72f);
        ViewGroup.LayoutParams contentLayoutParams = contentImg.getLayoutParams();
        contentLayoutParams.width = itemWidth;
        contentLayoutParams.height = itemHeight;
        contentImg.setLayoutParams(contentLayoutParams);

        RelativeLayout.LayoutParams rootLayoutParams = (LayoutParams) rootView.getLayoutParams();
        // The top margin is a fifth of the untruncated tile width, so 221.05 * 0.2 gives 44 in the
        // example above; the left margin copies it.
        rootLayoutParams.topMargin = (int) (((ScreenUtils.getScreenWidth(getContext()) -
                DensityUtil.dpToPx(getContext(), 80)) / 3.8f) * 0.2);
        rootLayoutParams.leftMargin = rootLayoutParams.topMargin;
        rootView.setLayoutParams(rootLayoutParams);

        // Stays shown until setData starts an image load.
        contentImg.setImageResource(R.drawable.default_image);
    }

    /**
     * @see 设置展示数据
     */
    public void setData(GuideClothes clothes) {
        this.clothes = clothes;
        // The count reads as collected/total, such as "3/10".
        countText.setText(clothes.userClothesNumber + "/" + clothes.clothesNumber);

        final int userClothesNumber = clothes.userClothesNumber;
        final int clothesNumber = clothes.clothesNumber;
        // The bar is sized in a posted runnable so that progressWindow has been laid out and
        // reports a real width; read directly here, the width can still be 0.
        progressWindow.post(new Runnable() {
            @Override
            public void run() {
                // The right margin covers the uncollected share of the window width less 2 dp.
                // With 3 of 10 collected, a width of 202 and 2 for the 2 dp, (1 - 0.3) * 200 =
                // 140, leaving a 60 px bar.
                int marginRight = (int) ((1.0f - userClothesNumber * 1.0f / clothesNumber)
                        * (progressWindow.getWidth() - DensityUtil.dpToPx(getContext(), 2)));
                LayoutParams progressViewLayoutParams =
                        (LayoutParams) progressView.getLayoutParams();
                progressViewLayoutParams.setMargins(0, 0, marginRight, 0);
                progressView.setLayoutParams(progressViewLayoutParams);
            }
        });

        // Any userStatus other than "finish" gets a grayscale copy of the picture and shows the
        // count and bar.
        if (!this.clothes.userStatus.equals("finish")) {
            ImageRequestBuilder request = ImageUtils.with(getContext()).load(this.clothes.image).asBitmap()
                    .setCallback(new BitmapLoadCallback() {
                        @Override
                        public void onLoaded(Object instance, String request) {
                            contentImg.setImageBitmap(
                                    BitmapUtils.toGrayscale((Bitmap) instance));
                        }

                        @Override
                        public void onStart() {
                            contentImg.setImageResource(R.drawable.default_image);
                        }
                    });
            // The bitmap handed to the grayscale conversion is requested in ARGB_8888.
            request.bitmapConfig = Bitmap.Config.ARGB_8888;
            request.load();

            progressWindow.setVisibility(View.VISIBLE);
            countText.setVisibility(View.VISIBLE);
        } else {
            // Finished suits load the image straight into the view in color and hide the count and
            // bar.
            ImageRequestBuilder request = ImageUtils.with(getContext()).load(clothes.image);
            request.placeholderRes = R.drawable.default_image;
            request.into(contentImg);
            progressWindow.setVisibility(View.INVISIBLE);
            countText.setVisibility(View.INVISIBLE);
        }

        // This check comes after the userStatus branch, so a shadow suit always ends with the
        // count and bar hidden and the lock shown, whichever branch ran.
        if (clothes.status.equals("shadow")) {
            progressWindow.setVisibility(View.INVISIBLE);
            countText.setVisibility(View.INVISIBLE);
            lockLayout.setVisibility(View.VISIBLE);
        } else {
            lockLayout.setVisibility(View.INVISIBLE);
        }

        // With nothing collected the bar is hidden, whatever margin the posted runnable sets.
        if(clothes.userClothesNumber==0){
            progressView.setVisibility(View.INVISIBLE);
        } else {
            progressView.setVisibility(View.VISIBLE);

        }

    }

    /**
     * @see 响应点击事件，跳转界面
     */
    @OnClick(R.id.root_view)
    void clickRoot() {
        // Does nothing before setData. A shadow suit gets a toast instead of opening its chest.
        if (clothes != null) {
            if (!clothes.status.equals("shadow")) {
                Intent intent = new Intent(getContext(), SuitChestActivity.class);
                // The suit id is sent under the extra key "SuitChestId".
                intent.putExtra("SuitChestId", clothes.id);
                getContext().startActivity(intent);
            } else {
                ToastUtils toastUtils = ToastUtils.INSTANCE;
                getContext().getApplicationContext();
                toastUtils.show(getContext().getString(R.string.cloth_not_online));
            }
        }
    }

}
