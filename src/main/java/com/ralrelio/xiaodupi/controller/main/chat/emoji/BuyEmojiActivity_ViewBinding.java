/*
 * Connects the activity's title image and its share and report buttons to the layout, and routes
 * their clicks to onClickShare and onClickReport through debouncing listeners. The constructor
 * throws if a required view is missing. unbind clears the activity fields and the listeners, and
 * can run only once: a second call throws IllegalStateException.
 */
package com.ralrelio.xiaodupi.controller.main.chat.emoji;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.R;

public class BuyEmojiActivity_ViewBinding implements Unbinder {
    private BuyEmojiActivity target;
    /**
     * Kept so unbind can remove the click listeners after the activity fields have been cleared.
     */
    private View shareBtnView;
    private View reportBtnView;

    public BuyEmojiActivity_ViewBinding(final BuyEmojiActivity target, View source) {
        this.target = target;
        target.title = Utils.findRequiredViewAsType(source, R.id.title_img, "field 'title'", ImageView.class);
        View view = Utils.findRequiredView(source, R.id.share_btn, "field 'shareBtn' and method 'onClickShare'");
        target.shareBtn = Utils.castView(view, R.id.share_btn, "field 'shareBtn'", ScaleButton.class);
        this.shareBtnView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so one burst of taps starts at most
        // one share flow.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onClickShare();
            }
        });
        view = Utils.findRequiredView(source, R.id.report_btn, "field 'reportBtn' and method 'onClickReport'");
        target.reportBtn = Utils.castView(view, R.id.report_btn, "field 'reportBtn'", ScaleButton.class);
        this.reportBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onClickReport();
            }
        });
    }

    @Override
    public void unbind() {
        BuyEmojiActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.title = null;
            target.shareBtn = null;
            target.reportBtn = null;
            this.shareBtnView.setOnClickListener(null);
            this.shareBtnView = null;
            this.reportBtnView.setOnClickListener(null);
            this.reportBtnView = null;
        }
    }
}
