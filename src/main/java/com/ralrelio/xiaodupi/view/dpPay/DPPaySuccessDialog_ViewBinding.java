/*
 * Binds a DPPaySuccessDialog to its inflated layout. The constructor looks up each required view
 * by id in the source view, casts it and stores it in the dialog's fields. It also attaches
 * debouncing click listeners that forward taps on btn_sure to clickSure and taps on cl_root to
 * clickRoot. unbind then nulls those fields and detaches both listeners.
 */
package com.ralrelio.xiaodupi.view.dpPay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.R;

public class DPPaySuccessDialog_ViewBinding implements Unbinder
{
    /**
     * Non-null while bound. unbind clears it and uses null as the sign that the bindings are
     * already gone.
     */
    private DPPaySuccessDialog target;

    public DPPaySuccessDialog_ViewBinding(final DPPaySuccessDialog target, View source)
    {
        this.target = target;

        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'",
                                                  ImageView.class);
        target.ivRotateLight = Utils.findRequiredViewAsType(source, R.id.iv_rotate_light, "field 'ivRotateLight'",
                                                  ImageView.class);
        target.ivScaleLight = Utils.findRequiredViewAsType(source, R.id.iv_scale_light, "field 'ivScaleLight'",
                                                  ImageView.class);
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'",
                                                 ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'",
                                                 TextView.class);
        target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip_1, "field 'tvTip1'",
                                                TextView.class);
        target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip_2, "field 'tvTip2'",
                                                TextView.class);
        View view;
        // The description names both the field and the method, so a missing view reports both uses
        // in its error.
        view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'clickSure'");
        target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", ScaleButton.class);
        // The raw view is kept so that unbind can remove its listener after target.btnSure has
        // been nulled.
        btnSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(View param1View)
            {
                target.clickSure();
            }
        });
        target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie_gift,
                "field 'lottieAnimationView'", LottieAnimationView.class);
        target.ravMine = Utils.findRequiredViewAsType(source, R.id.rav_mine, "field 'ravMine'",
                RoundedAvatarView.class);
        target.ravOther = Utils.findRequiredViewAsType(source, R.id.rav_other, "field 'ravOther'",
                RoundedAvatarView.class);
        // cl_root has no field in the dialog and is looked up only to attach the root-tap
        // listener.
        view = Utils.findRequiredView(source, R.id.cl_root, "method 'clickRoot'");
        clRootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickRoot();
            }
        });
    }

    @Override
    public void unbind()
    {
        DPPaySuccessDialog target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are nulled, so a repeated call fails at the check above.
        this.target = null;

        target.ivBg = null;
        target.ivRotateLight = null;
        target.ivScaleLight = null;
        target.ivImage = null;
        target.tvName = null;
        target.tvTip1 = null;
        target.tvTip2 = null;
        target.btnSure = null;
        target.lottieAnimationView = null;
        target.ravMine = null;
        target.ravOther = null;

        // Detaching the listeners stops late clicks from calling into the dialog after its views
        // are gone.
        btnSureView.setOnClickListener(null);
        btnSureView = null;
        clRootView.setOnClickListener(null);
        clRootView = null;
    }

    /**
     * These hold the clicked views only between construction and unbind, and unbind clears them.
     */
    private View btnSureView;
    private View clRootView;
}
