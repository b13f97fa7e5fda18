/*
 * Shows a row of up to two ThemeItemViews above a collapsible panel; the panel's grid holds one
 * SuitItemView per suit of the selected theme. A tap on either card reaches onThemeClick. That
 * method resizes the grid, updates the isOpen flags on leftThemeData and rightThemeData, and then
 * opens, switches or closes the panel. Opening goes through suitLoader while the theme's
 * longHeight is still 0. Otherwise it goes through expandSide, which measures the panel with
 * getLongHeight and animates it; when the animation ends, the grid is filled with the theme's
 * clothes. expanded, currentHeight and selectedTheme carry the panel state from one tap to the
 * next, and leftThemeData must be set before any tap.
 */
package com.ralrelio.xiaodupi.controller.main.mine.fieldGuide.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.xiaodupi.model.fieldGuide.ClothTheme;

import unnamed.DensityUtil;
import unnamed.LayoutWidthCalculator;
import unnamed.R;
import unnamed.ScreenUtils;

public class ThemeListItemView extends RelativeLayout implements ThemeItemView.ThemeClickListener {

    @BindView(R.id.left_theme)
    public ThemeItemView leftTheme;

    @BindView(R.id.right_theme)
    public ThemeItemView rightTheme;

    @BindView(R.id.left_arrow)
    public ImageView leftArrow;

    @BindView(R.id.right_arrow)
    public ImageView rightArrow;

    @BindView(R.id.grid)
    GridLayout gridLayout;

    @BindView(R.id.suit_layout)
    public LinearLayout suitLayout;

    /**
     * Data for the two cards. rightThemeData may be null when the row has one theme. This view
     * writes their isOpen flags and cached longHeight.
     */
    public ClothTheme leftThemeData;
    public ClothTheme rightThemeData;

    /**
     * Theme from the latest tap. Its isOpen and longHeight drive the height sync and the fill at
     * animation end.
     */
    public ClothTheme selectedTheme = null;

    /**
     * True while one side's panel is open or opening.
     */
    private boolean expanded;

    /**
     * Start height of the next animation: 0 when opening from closed, or the open side's
     * longHeight when switching or closing.
     */
    private int currentHeight;
    private int targetHeight;

    /**
     * The height sync and every animation frame write the panel height through this one object.
     */
    private RelativeLayout.LayoutParams suitLayoutParams;
    private int arrowMargin;

    /**
     * Called instead of expandSide while the selected theme's longHeight is 0; it receives the
     * theme and this view.
     */
    public SuitLoadListener suitLoader;

    public AwardListener awardListener;

    public ThemeListItemView(Context context) {
        this(context, null, 0);
    }

    public ThemeListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ButterKnife.bind(this, inflater.inflate(R.layout.view_theme_list_item, this, true));

        suitLayoutParams = (LayoutParams) suitLayout.getLayoutParams();

        // Both cards report taps here, so this view decides which side opens.
        leftTheme.listener = this;
        rightTheme.listener = this;

        int[] themeSize = LayoutWidthCalculator.measure(leftTheme);
        //剩余宽度三等分后的间距
        int arrowPadding = (ScreenUtils.getScreenWidth(getContext()) - DensityUtil.dpToPx
                (getContext(), 80) - themeSize[0] * 2) / 3;
        //箭头自身的宽度
        int arrowSize = LayoutWidthCalculator.measure(leftArrow)[0];
        //箭头中心对齐主题中心时的边距
        arrowMargin = themeSize[0] / 2 + arrowPadding - arrowSize / 2;

        RelativeLayout.LayoutParams leftParams =
                (RelativeLayout.LayoutParams) leftArrow.getLayoutParams();
        leftParams.leftMargin = arrowMargin;
        leftArrow.setLayoutParams(leftParams);

        RelativeLayout.LayoutParams rightParams =
                (RelativeLayout.LayoutParams) rightArrow.getLayoutParams();
        // The right arrow gets the same margin from the right edge, mirroring the left one.
        rightParams.rightMargin = arrowMargin;
        rightArrow.setLayoutParams(rightParams);

    }

    /**
     * @see 填充衣柜数据
     */
    public void populateSuits(ClothTheme theme) {
        // Rebuilt from scratch with one SuitItemView per cloth, each given its data at once; an
        // empty list leaves the grid empty.
        gridLayout.removeAllViews();

        for (int i = 0; i < theme.clothesArrayList.size(); i++) {
            SuitItemView itemView = new SuitItemView(getContext());
            itemView.setData(theme.clothesArrayList.get(i));
            gridLayout.addView(itemView);
        }
    }

    @Override
    public void onThemeClick(ClothTheme clickedTheme) {
        selectedTheme = clickedTheme;

        // The grid is first trimmed or padded to suitNumber children. Padded tiles get no data
        // until the animation end fills them. With 6 children and suitNumber 4, the removal loop
        // runs twice and takes the last child each time.
        int currentCount = gridLayout.getChildCount();

        if (currentCount < selectedTheme.suitNumber) {
            int addCount = selectedTheme.suitNumber - currentCount;
            for (int i = 0; i < addCount; i++) {
                SuitItemView itemView = new SuitItemView(getContext());
                gridLayout.addView(itemView);
            }
        } else if (currentCount > selectedTheme.suitNumber) {
            for (int i = selectedTheme.suitNumber; i < currentCount; i++) {
                View removeView =
                        gridLayout.getChildAt(gridLayout.getChildCount() - 1);
                gridLayout.removeView(removeView);
            }
        }

        if (!expanded) {
            //原来是关闭状态，现在是开启状态

            if (clickedTheme.id.equals(leftThemeData.id)) {
                //展开左面
                leftThemeData.isOpen = true;
                if (rightThemeData != null) {
                    rightThemeData.isOpen = false;
                }
            } else {
                //展开右面
                leftThemeData.isOpen = false;
                rightThemeData.isOpen = true;
            }

            expanded = true;
            //高度变化时，从0开始变化
            currentHeight = 0;
            // A longHeight of 0 means the panel has not been measured for this theme yet, so
            // loading goes through suitLoader when one is set.
            if (selectedTheme.longHeight == 0 && suitLoader != null) {
                suitLoader.loadSuits(selectedTheme, this);
            } else {
                expandSide(selectedTheme.leftPosition);
            }
        } else {
            //原来是开启状态，情况比较复杂
            if (clickedTheme.id.equals(leftThemeData.id)) {
                //点击的左面的状态
                if (rightThemeData != null) {
                    //--------有右面---------
                    //根据右面的状态来设定左面的操作
                    if (rightThemeData.isOpen) {
                        //右面是展开的---->关闭右面，展开左面
                        currentHeight = rightThemeData.longHeight;
                        // Switching animates from the right panel's height to the left's instead
                        // of from 0.
                        leftThemeData.isOpen = true;
                        if (selectedTheme.longHeight == 0 && suitLoader != null) {
                            suitLoader.loadSuits(selectedTheme, this);
                        } else {
                            expandSide(selectedTheme.leftPosition);
                        }
                        this.expanded = true;
                    } else {
                        //右面是收起的---->关闭左面
                        leftThemeData.isOpen = false;

                        currentHeight = leftThemeData.longHeight;
                        targetHeight = 0;
                        animateHeight(currentHeight, targetHeight);

                        this.expanded = false;

                    }
                    // Whichever left-side outcome ran, the right side ends up marked closed.
                    rightThemeData.isOpen = false;

                } else {
                    //----------没有右面---------
                    leftThemeData.isOpen = false;

                    currentHeight = leftThemeData.longHeight;
                    targetHeight = 0;
                    animateHeight(currentHeight, targetHeight);

                    this.expanded = false;
                }
            } else {
                //点开的是右面的状态
                if (leftThemeData.isOpen) {
                    //---------左面是展开的-------------
                    currentHeight = leftThemeData.longHeight;
                    rightThemeData.isOpen = true;
                    if (selectedTheme.longHeight == 0 && suitLoader != null) {
                        suitLoader.loadSuits(selectedTheme, this);
                    } else {
                        expandSide(selectedTheme.leftPosition);
                    }
                    this.expanded = true;
                } else {
                    //--------左面是收起的-------------
                    rightThemeData.isOpen = false;

                    currentHeight = rightThemeData.longHeight;
                    targetHeight = 0;
                    animateHeight(currentHeight, targetHeight);

                    this.expanded = false;
                }
                // Likewise, the left side ends up marked closed after any right-side tap.
                leftThemeData.isOpen = false;
            }
        }
        //按当前展开状态同步高度
        if (selectedTheme.isOpen) {
            // The height is set at once here: to longHeight for an open theme, or to 0 while it
            // waits on suitLoader. An animation started above then overwrites it on each frame.
            if (suitLayoutParams.height != selectedTheme.longHeight) {
                suitLayoutParams.height = selectedTheme.longHeight;
                suitLayout.setLayoutParams(suitLayoutParams);
            }
        } else {
            // For a closed theme the panel is set to 0 right away.
            if (suitLayoutParams.height != 0) {
                suitLayoutParams.height = 0;
                suitLayout.setLayoutParams(suitLayoutParams);
            }
        }
    }

    @Override
    public void onAwardClick(ClothTheme theme) {
        // Forwards award taps from either card; they are dropped when no awardListener is set.
        if (awardListener != null) {
            awardListener.onAwardClick(theme);
        }
    }

    public int getLongHeight() {
        // Measures the panel at the width from its last measure pass and up to 10000 px tall, so
        // the result is the height its content asks for.
        int widthMeasureSpec = MeasureSpec.makeMeasureSpec(suitLayout.getMeasuredWidth(),
                MeasureSpec.EXACTLY);
        int heightMeasureSpec = MeasureSpec.makeMeasureSpec(10000, MeasureSpec.AT_MOST);
        suitLayout.measure(widthMeasureSpec, heightMeasureSpec);
        return suitLayout.getMeasuredHeight();
    }

    private void animateHeight(int fromHeight, int toHeight) {
        // Made visible first so that growing from 0 can be seen.
        suitLayout.setVisibility(VISIBLE);
        ValueAnimator valueAnimator = ValueAnimator.ofInt(fromHeight, toHeight);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the animated value straight into the panel height.
                suitLayoutParams.height = (int) animation.getAnimatedValue();
                suitLayout.setLayoutParams(suitLayoutParams);
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // When an opening finishes, the first min(dataCount, viewCount) tiles get their
                // data; for example, 5 clothes and 4 tiles fill 4. A closing run or an empty list
                // leaves the tiles as they are.
                int dataCount = selectedTheme.clothesArrayList.size();
                int viewCount = gridLayout.getChildCount();

                if (selectedTheme.isOpen && dataCount > 0 && viewCount > 0) {
                    int fillCount;
                    fillCount = dataCount > viewCount ? viewCount : dataCount;

                    // The cast relies on the grid holding only SuitItemViews, which are all that
                    // populateSuits and onThemeClick add.
                    for (int i = 0; i < fillCount; i++) {
                        ((SuitItemView) gridLayout.getChildAt(i)).setData(selectedTheme
                                .clothesArrayList.get(i));
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        // Each open, close or switch takes 300 ms.
        valueAnimator.setDuration(300);
        valueAnimator.setTarget(suitLayout);
        valueAnimator.start();
    }

    /**
     * @see 控制展开哪边
     */
    public void expandSide(boolean isLeft) {
        if (isLeft) {
            // The measured height is cached on the side's data so later opens of that theme skip
            // suitLoader.
            leftThemeData.longHeight = getLongHeight();

            leftArrow.setVisibility(VISIBLE);
            rightArrow.setVisibility(INVISIBLE);
        } else {
            rightThemeData.longHeight = getLongHeight();

            leftArrow.setVisibility(INVISIBLE);
            rightArrow.setVisibility(VISIBLE);
        }
        // targetHeight is read from selectedTheme, so isLeft must match selectedTheme's side for
        // the height just measured to be used.
        targetHeight = selectedTheme.longHeight;
        animateHeight(currentHeight, targetHeight);
    }

    /**
     * Receives the selected theme together with this view.
     */
    public interface SuitLoadListener {
        void loadSuits(ClothTheme selectedTheme, ThemeListItemView themeListItemView);
    }

    public interface AwardListener {
        void onAwardClick(ClothTheme theme);
    }
}
