/*
 * Fills tvNoContent and signatureView on a FootprintNoDataView from a source view, and clears both
 * again on unbind. Either lookup throws if its id is missing or holds the wrong type.
 */
package com.ralrelio.xiaodupi.controller.main.photo.footprint.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.controller.main.mine.view.SignatureView;

import unnamed.R;

public class FootprintNoDataView_ViewBinding implements Unbinder {
    private FootprintNoDataView target;

    public FootprintNoDataView_ViewBinding(FootprintNoDataView target, View source) {
        this.target = target;

        target.tvNoContent = Utils.findRequiredViewAsType(source, R.id.tv_no_content, "field 'tvNoContent'", TextView.class);
        target.signatureView = Utils.findRequiredViewAsType(source, R.id.signatureview, "field 'signatureView'", SignatureView.class);
    }

    /**
     * A second call throws because target is set to null before the fields are cleared.
     */
    public void unbind() {
        FootprintNoDataView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.tvNoContent = null;
        target.signatureView = null;
    }
}
