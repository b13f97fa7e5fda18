package com.ralrelio.xiaodupi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * There is no single-argument constructor, so it cannot be created from code with just a
 * context.
 */
public class CommonAward extends RelativeLayout {
    public CommonAward(Context context,AttributeSet attrs){
        super(context,attrs);
    }

    public CommonAward(Context context,AttributeSet attrs,int defStyleAttr){
        super(context,attrs,defStyleAttr);
    }

}
