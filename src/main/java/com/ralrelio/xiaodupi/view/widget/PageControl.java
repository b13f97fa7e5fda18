/*
 * Row of page indicators: per page either an ImageView showing a drawable or a TextView showing
 * "●", with the current page highlighted. The constructor reads styling from the PageControl
 * attributes and then builds a default of three indicators. setNumberOfPages rebuilds every child
 * and selects page 0; setCurrentPage swaps drawables or colours in place. Settings such as
 * setPointSize apply only from the next setNumberOfPages.
 */
package com.ralrelio.xiaodupi.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import unnamed.R;

public class PageControl extends LinearLayout {
    /**
     * Unselected and selected colours for text dots and drawables for image dots; only the pair
     * matching useImage is used.
     */
    private int indicatorColor, currentIndicatorColor, indicatorImg, currentImg;
    private ArrayList<TextView> textIndicators = new ArrayList<>();
    private ArrayList<ImageView> imageIndicators = new ArrayList<>();
    private int padding;
    /**
     * From the userImg attribute; picks image indicators over text dots.
     */
    private boolean useImage;
    private int pageCount;
    private int currentPage;
    private int pointSize;

    public PageControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PageControl);
        // Default is white at alpha 76 of 255, about 30% opaque.
        indicatorColor = typedArray.getColor(
                R.styleable.PageControl_indicatorColor,
                Color.argb(76, 255, 255, 255));
        currentIndicatorColor = typedArray.getColor(
                R.styleable.PageControl_currentIndicatorColor,
                Color.WHITE);
        useImage = typedArray.getBoolean(
                R.styleable.PageControl_userImg, false);
        indicatorImg = typedArray.getResourceId(
                R.styleable.PageControl_indicatorImg,
                R.drawable.default_page_control_img_normal);
        currentImg = typedArray.getResourceId(
                R.styleable.PageControl_currentImg,
                R.drawable.default_page_control_img_select);
        int padding = (int) typedArray.getDimension(
                R.styleable.PageControl_padding,
                0);
        // A zero or missing padding attribute falls back to 15px; this value spaces image
        // indicators only.
        if (padding > 0) {
            this.padding = padding;
        } else {
            this.padding = 15;
        }
        typedArray.recycle();

        textIndicators = new ArrayList<>();
        imageIndicators = new ArrayList<>();

        setNumberOfPages(3); // 默认3页
    }

    public void setPointSize(int pointSize) {
        this.pointSize = pointSize;
    }

    public void setNumberOfPages(int pageCount) {
        this.pageCount = pageCount;
        this.textIndicators.clear();
        this.imageIndicators.clear();
        this.removeAllViews();
        // With one page or fewer no indicators are shown, and currentPage is not reset.
        if (this.pageCount > 1) {
            for (int i = 0; i < this.pageCount; i ++) {
                if (useImage) {
                    ImageView imageView = new ImageView(getContext());
                    imageView.setBackgroundResource(indicatorImg);
                    LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The gap goes left of every indicator but the first, so none sits against the
                    // start edge.
                    if (i != 0) {
                        lp.setMargins(padding, 0, 0, 0);
                    }
                    this.imageIndicators.add(imageView);
                    this.addView(imageView, lp);
                } else {
                    TextView textView = new TextView(getContext());
                    textView.setText("●");
                    textView.setTextColor(indicatorColor);
                    // Size in sp; 6 unless setPointSize has set a positive value.
                    textView.setTextSize(pointSize>0?pointSize:6);
                    if (i != 0) {
                        // Text dots use a fixed 15px left padding instead of the padding
                        // attribute.
                        textView.setPadding(15,0,0,0);
                    }
                    this.textIndicators.add(textView);
                    this.addView(textView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
            setCurrentPage(0);
        }
    }

    /**
     * An index outside 0 to count - 1 leaves every indicator unselected; no range check is made.
     */
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
        if (useImage) {
            for (int i = 0; i < imageIndicators.size(); i++) {
                ImageView view = imageIndicators.get(i);
                view.setBackgroundResource(i==this.currentPage? currentImg :indicatorImg);
            }
        } else {
            for (int i = 0; i < this.textIndicators.size(); i ++) {
                TextView textView = this.textIndicators.get(i);
                textView.setTextColor(i==this.currentPage? currentIndicatorColor : indicatorColor);
            }
        }
    }
}
