/*
 * Binds PhotoTextItemView's text frame, text view and full-text toggle on top of the base item
 * binding, and connects the toggle to clickFullText. unbind clears the fields, detaches the
 * toggle's listener and then lets the parent release its part. Subclass bindings call this
 * constructor first.
 */
package com.ralrelio.xiaodupi.controller.main.photo.photoItemView;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.view.widget.TextViewEllipseEndFixed;

import unnamed.R;

/**
 * 纯文字视图绑定
 *
 */

public class PhotoTextItemView_ViewBinding extends PhotoBaseItemView_ViewBinding {
    private PhotoTextItemView target;

    private View clickView;

    public PhotoTextItemView_ViewBinding(final PhotoTextItemView target, View source) {
        super(target, source);
        this.target = target;

        // Both lookups throw if the layout lacks the id or the view has a different type.
        target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextViewEllipseEndFixed.class);
        // The toggle is looked up once and used both for the tvFullText field and for the click
        // listener.
        View view = Utils.findRequiredView(source, R.id.tv_full_text, "field 'tvFullText' and method 'clickFullText'");
        target.tvFullText = Utils.castView(view, R.id.tv_full_text, "field 'tvFullText'", TextView.class);
        clickView = view;
        // The debouncing listener keeps a fast double tap from flipping the expand state twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickFullText();
            }
        });
    }

    @Override
    public void unbind() {
        PhotoTextItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flContent = null;
        target.tvContent = null;
        target.tvFullText = null;

        // Detaching the listener stops taps after unbind from calling into the released item.
        clickView.setOnClickListener(null);
        clickView = null;

        // The base binding is released last, after this level and any subclass level above it.
        super.unbind();
    }
}
