/*
 * Finds the three views that RecordingPlayView declares with BindView inside source and stores
 * them into its fields. unbind nulls them once and throws IllegalStateException if called again.
 * No listeners are set, so unbinding only drops references.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view.recording;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.R;

public class RecordingPlayView_ViewBinding implements Unbinder {
    private RecordingPlayView target;

    public RecordingPlayView_ViewBinding(RecordingPlayView target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing or has another class, so the inflated layout must
        // hold all three views.
        target.rootRl = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rootRl'", RelativeLayout.class);
        target.ivHorn = Utils.findRequiredViewAsType(source, R.id.iv_horn, "field 'ivHorn'", ImageView.class);
        target.txDuration = Utils.findRequiredViewAsType(source, R.id.tx_duration, "field 'txDuration'", XDPTextView.class);
    }

    @Override
    public void unbind() {
        RecordingPlayView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootRl = null;
        target.ivHorn = null;
        target.txDuration = null;
    }
}
