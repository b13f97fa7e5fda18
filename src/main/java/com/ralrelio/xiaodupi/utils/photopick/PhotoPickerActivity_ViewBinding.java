/*
 * Connects a PhotoPickerActivity to its layout in ButterKnife style: the constructor looks up
 * required views, assigns them to the activity's fields and routes debounced clicks on the check
 * and emotion buttons to clickCheck and clickEmotion. unbind undoes this once, nulling the fields
 * and removing the listeners.
 */
package com.ralrelio.xiaodupi.utils.photopick;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.R;

public class PhotoPickerActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind call throws.
     */
    private PhotoPickerActivity target;

    private View checkBtnView;
    private View emotionBtnView;

    public PhotoPickerActivity_ViewBinding(final PhotoPickerActivity target, View source) {
        this.target = target;

        target.contentRl = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'contentRl'", RelativeLayout.class);
        // check_btn is both a field and a click target, so it is found once and then cast to
        // LinearLayout.
        View view = Utils.findRequiredView(source, R.id.check_btn, "field 'checkBtn' and method 'clickCheck'");
        target.checkBtn = Utils.castView(view, R.id.check_btn, "field 'checkBtn'", LinearLayout.class);
        // Kept so unbind can remove this listener.
        checkBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCheck();
            }
        });
		target.checkIV = Utils.findRequiredViewAsType(source, R.id.check_img, "field 'checkIV'", ImageView.class);
		// emotion_btn has no activity field; only its view is kept here for unbind.
		view = Utils.findRequiredView(source, R.id.emotion_btn, "method 'clickEmotion'");
		emotionBtnView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEmotion();
            }
        });
    }

    @Override
    public void unbind() {
        PhotoPickerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentRl = null;
        target.checkBtn = null;
		target.checkIV = null;

		// Clearing the listeners drops the anonymous listeners' references to the activity.
		checkBtnView.setOnClickListener(null);
		checkBtnView = null;
		emotionBtnView.setOnClickListener(null);
		emotionBtnView = null;
    }
}
