/*
 * A LinearLayout that keeps the Context it was built with and exposes a public ImageView list
 * through a getter.
 */
package com.ralrelio.xiaodupi.controller.main.school.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

public class LevelFinalStarNumView extends LinearLayout {

    public List<ImageView> imageList;

    private Context context;

    public LevelFinalStarNumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Returns the field itself, so changes made by the caller show up in this view's list.
     */
    public List<ImageView> getImageList() {
        return imageList;
    }
}
