/*
 * Binds EvidenceItemView's image and delete views from a source view, and routes delete taps to
 * clickDelete through a debouncing click listener. unbind undoes this once and clears the target's
 * fields and the listener.
 */
package com.ralrelio.xiaodupi.controller.main.independent.tribunal.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.roundImageView.RoundedImageView;

import unnamed.R;

public class EvidenceItemView_ViewBinding implements Unbinder {
    private EvidenceItemView target;
    private View deleteView;

    public EvidenceItemView_ViewBinding(final EvidenceItemView target, View source) {
        this.target = target;
        target.roundedImageView = Utils.findRequiredViewAsType(source, R.id.riv_evidence_item, "field 'roundedImageView'", RoundedImageView.class);
        // A single lookup serves both the deleteIv field and the clickDelete handler, so the error
        // message names both.
        View view = Utils.findRequiredView(source, R.id.iv_delete_evidence, "field 'deleteIv' and method 'clickDelete'");
        target.deleteIv = Utils.castView(view, R.id.iv_delete_evidence, "field 'deleteIv'", ImageView.class);
        // The delete view is kept so that unbind can detach its click listener later.
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                target.clickDelete();
            }
        });
    }

    @Override
    public void unbind() {
        EvidenceItemView target = this.target;
        // A second unbind throws, because target was cleared on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.roundedImageView = null;
        target.deleteIv = null;
        // Removing the listener stops the delete view from holding a reference to the unbound
        // target.
        this.deleteView.setOnClickListener(null);
        this.deleteView = null;
    }
}
