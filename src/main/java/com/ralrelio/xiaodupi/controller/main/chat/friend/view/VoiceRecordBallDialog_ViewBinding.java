/*
 * Finds the root layout and the wave ball view in the dialog's view and stores them in the
 * VoiceRecordBallDialog's fields. Unbind sets both fields back to null.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.controller.main.chat.view.RecordWaveBallView;

import unnamed.R;

public class VoiceRecordBallDialog_ViewBinding implements Unbinder {
    private VoiceRecordBallDialog target;

    public VoiceRecordBallDialog_ViewBinding(VoiceRecordBallDialog target, View view) {
        this.target = target;

        target.rlRoot = Utils.findRequiredViewAsType(view, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
        target.recordWaveBallView = Utils.findRequiredViewAsType(view, R.id.view_record_wave_ball, "field 'recordWaveBallView'", RecordWaveBallView.class);
    }

    @Override
    public void unbind() {
        VoiceRecordBallDialog target = this.target;
        // Guards against a second unbind, since target is cleared just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlRoot = null;
        target.recordWaveBallView = null;
    }
}
