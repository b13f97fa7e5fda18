/*
 * Adds OtherSignatureView's two buttons to what SignatureView_ViewBinding binds. Each button is
 * found once, cast to ScaleButton, stored on the target and given a debounced listener that calls
 * its click method. unbind clears these fields and listeners before handing over to the
 * superclass's unbind.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.R;

public class OtherSignatureView_ViewBinding extends SignatureView_ViewBinding {
    private OtherSignatureView target;

    private View groupPhotoBtnView;
    private View storeBtnView;

    public OtherSignatureView_ViewBinding(final OtherSignatureView target, View source) {
        // The superclass binds its fields first; this class only adds the two buttons.
        super(target, source);
        this.target = target;

        View view;
        // Throws if btn_group_photo is absent from source, naming both the field and the handler.
        view = Utils.findRequiredView(source, R.id.btn_group_photo, "field 'btnGroupPhoto' and method 'onClickGroupPhoto'");
        target.btnGroupPhoto = Utils.castView(view, R.id.btn_group_photo, "field 'btnGroupPhoto'", ScaleButton.class);
        groupPhotoBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickGroupPhoto();
            }
        });
        view = Utils.findRequiredView(source, R.id.add_store_btn, "field 'storeBtn' and method 'clickToStore'");
        target.storeBtn = Utils.castView(view, R.id.add_store_btn, "field 'storeBtn'", ScaleButton.class);
        storeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickToStore();
            }
        });
    }

    @Override
    public void unbind() {
        OtherSignatureView target = this.target;
        // Guards against a second call before anything in this class is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnGroupPhoto = null;
        target.storeBtn = null;

        groupPhotoBtnView.setOnClickListener(null);
        groupPhotoBtnView = null;
        storeBtnView.setOnClickListener(null);
        storeBtnView = null;

        // Superclass cleanup runs after this subclass's fields and listeners are released.
        super.unbind();
    }
}
