/*
 * Binds PhotoPickerDetailActivity's original-picture controls: origin_check_btn becomes
 * originCheckBtn and sends debounced clicks to clickCheck, and origin_check_img becomes
 * originCheckIV. unbind clears both fields and the listener, and throws if called twice.
 */
package com.ralrelio.xiaodupi.utils.photopick;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.R;

public class PhotoPickerDetailActivity_ViewBinding implements Unbinder {
    private PhotoPickerDetailActivity target;

    private View originCheckView;

    public PhotoPickerDetailActivity_ViewBinding(final PhotoPickerDetailActivity target, View source) {
        this.target = target;

        // The button view is found once for both the field and the listener, then cast to
        // LinearLayout.
        View view = Utils.findRequiredView(source, R.id.origin_check_btn, "field 'originCheckBtn' and method 'clickCheck'");
        target.originCheckBtn = Utils.castView(view, R.id.origin_check_btn, "field 'originCheckBtn'", LinearLayout.class);
        // Kept so unbind can detach the click listener.
        originCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCheck();
            }
        });
        target.originCheckIV = Utils.findRequiredViewAsType(source, R.id.origin_check_img, "field 'originCheckIV'", ImageView.class);
    }

    @Override
    public void unbind() {
        PhotoPickerDetailActivity target = this.target;
        // A null target marks bindings that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.originCheckBtn = null;
        target.originCheckIV = null;

        originCheckView.setOnClickListener(null);
        originCheckView = null;
    }
}
