/*
 * Draws a horizontal score bar whose fill image is slid left so that only a fraction of it shows,
 * with an optional number label placed over the end of the fill. The constructor inflates the
 * layout, binds the views and applies styled attributes for the icon, the track and the fill.
 * setGoodAndBadComment then sizes and shifts the fill and the label once the bar has been laid
 * out.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;
import unnamed.DensityUtil;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import unnamed.R;
import unnamed.DensityUtils;
import unnamed.LayoutWidthCalculator;

public class GradeView extends RelativeLayout {

    @BindView(R.id.root_view)
    RelativeLayout rootView;

    @BindView(R.id.progress_img)
    ImageView progressImg;

    @BindView(R.id.good_img)
    ImageView goodImg;

    @BindView(R.id.progress_layout)
    RelativeLayout progressLayout;

    @BindView(R.id.grade_text)
    TextView gradeText;

    @BindView(R.id.whole_layout)
    RelativeLayout wholeLayout;

    /**
     * Says whether the number label may show. It defaults to true only when attributes are
     * supplied, so a view built in code with null attrs never shows the label.
     */
    boolean hasText;

    public GradeView(Context context) {
        this(context, null);
    }

    public GradeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradeView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(getContext()).inflate(R.layout.view_grade, this);
        ButterKnife.bind(this);

        // Without attributes, the icon, track and fill keep whatever the layout file sets.
        if (attrs != null) {

            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.GradeView);
            hasText = typedArray.getBoolean(R.styleable.GradeView_gradeViewHasText, true);
            goodImg.setImageResource(typedArray.getResourceId(R.styleable.GradeView_signImg, R.drawable.uniform_image_xingxing_android));
            progressLayout.setBackgroundResource(typedArray.getResourceId(R.styleable.GradeView_progressBgImg, R.drawable.shape_shop_grade_background));
            progressImg.setBackgroundResource(typedArray.getResourceId(R.styleable.GradeView_progressImg, R.drawable.syj_image_jingyantiaohuang1_ios));

            typedArray.recycle();
        }
    }

    public void setGoodAndBadComment(final int sheetGoodAndBadComment) {
        // Posting defers the work until after layout, because before that progressLayout reports a
        // width and height of 0.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                // The value is read as a percentage, so 60 gives 0.6. Values outside 0 to 100 are
                // not clamped, so the fill can be pushed past either end of the track.
                float percent = ((float) sheetGoodAndBadComment) / 100;
                final int[] progressLayoutWH = new int[]{progressLayout.getWidth(), progressLayout.getHeight()};
                final int progressImgHeight = progressLayoutWH[1] - DensityUtils.dp2px(getContext(), 2);
                // The fill is at least as wide as the track and at least 15 times its own height.
                // For example, with a 300×20 px track and 2 dp equal to 4 px, the height is 16 and
                // the width is max(240, 300) = 300.
                final int progressImgWidth = Math.max(progressImgHeight * 15, progressLayoutWH[0]);
                RelativeLayout.LayoutParams progressImgParams = ((RelativeLayout.LayoutParams) progressImg.getLayoutParams());
                progressImgParams.width = progressImgWidth;
                progressImgParams.height = progressImgHeight;
                // A negative left margin hides all of the fill except percent of the track width.
                // At 60% the margin is -300 + 180 = -120, which leaves 180 px of the fill inside
                // the track.
                progressImgParams.setMargins(-progressImgWidth + (int) (progressLayoutWH[0] * percent), 0, 0, 0);
                progressImg.setLayoutParams(progressImgParams);


                // A score of 0 or less, or hasText set to false, hides the label instead of
                // showing 0.
                if (sheetGoodAndBadComment > 0 && hasText) {
                    gradeText.setText("" + sheetGoodAndBadComment);
                    gradeText.setVisibility(View.VISIBLE);
                    int[] gradeTextWidthHeight = LayoutWidthCalculator.measure(gradeText);
                    RelativeLayout.LayoutParams gradeTextParams = ((RelativeLayout.LayoutParams) gradeText.getLayoutParams());
                    // The label is centred on the end of the fill and shifted by 8 dp plus 1 dp.
                    // The min keeps its right edge from running past the right end of the track,
                    // using the same 8 dp offset minus 1 dp.
                    int gradeTextLeftMargin = Math.min((int) (percent * progressLayoutWH[0]) - gradeTextWidthHeight[0] / 2 + (int) (getContext().getResources().getDimension(R.dimen.standard_8dp)) + DensityUtil.dp2px(getContext(), 1),
                            progressLayoutWH[0] - gradeTextWidthHeight[0] - DensityUtil.dp2px(getContext(), 1) + (int) (getContext().getResources().getDimension(R.dimen.standard_8dp)));
                    gradeTextParams.setMargins(gradeTextLeftMargin, 0, 0, 0);
                    gradeText.setLayoutParams(gradeTextParams);
                } else {
                    gradeText.setVisibility(View.GONE);
                }
            }
        });
    }

}
