/*
 * Wires a RecordingDialog to its layout. The constructor looks up each required view under source
 * and stores eight of them into the dialog's fields. It also attaches debouncing click listeners
 * that forward taps on five views to the dialog's click methods. Those five clicked views are kept
 * here so unbind can detach their listeners later. unbind may run only once: it nulls the dialog's
 * fields and listeners, and a second call throws IllegalStateException.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view.recording;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.R;

public class RecordingDialog_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind clears it and uses that null as its
     * already-unbound marker.
     */
    private RecordingDialog target;

    /**
     * These are the views that got click listeners. btnBack, rootView and voteRl have no field in
     * the dialog, so these references are the only way unbind can reach them to clear their
     * listeners.
     */
    private View viewBtnFinish;
    private View viewBtnDelete;
    private View viewBtnBack;
    private View viewRootView;
    private View viewVoteRl;

    public RecordingDialog_ViewBinding(final RecordingDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is absent from source or the view is not the
        // given class, and the quoted text names the field in that error.
        target.txDuration = Utils.findRequiredViewAsType(source, R.id.tx_duration, "field 'txDuration'", XDPTextView.class);
        target.viewPlayRecording = Utils.findRequiredViewAsType(source, R.id.view_play_recording, "field 'viewPlayRecording'", RecordingPlayView.class);
        target.btnRecord = Utils.findRequiredViewAsType(source, R.id.btn_record, "field 'btnRecord'", Button.class);
        // btn_finish is both a field and a click target, so it is looked up once as a plain View.
        // That View is cast to ScaleButton for the field, and the same reference is kept for
        // unbind.
        view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'clickFinish'");
        target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", ScaleButton.class);
        viewBtnFinish = view;
        // The debouncing listener ignores clicks until the main thread has handled the one just
        // taken, so rapid taps reach clickFinish once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickFinish();
            }
        });
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", XDPTextView.class);
        target.viewWave = Utils.findRequiredViewAsType(source, R.id.view_wave, "field 'viewWave'", LineWaveVoiceView.class);
        target.recordNotice = Utils.findRequiredViewAsType(source, R.id.tv_record_notice, "field 'recordNotice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'clickDelete'");
        target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", ScaleButton.class);
        viewBtnDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickDelete();
            }
        });
        // btn_back, root_view and vote_rl are bound only for clicks, and nothing is stored on the
        // dialog for them.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'clickBack'");
        viewBtnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.root_view, "method 'clickRoot'");
        viewRootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickRoot();
            }
        });
        view = Utils.findRequiredView(source, R.id.vote_rl, "method 'clickVoteRl'");
        viewVoteRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickVoteRl();
            }
        });
    }

    @Override
    public void unbind() {
        RecordingDialog target = this.target;
        // Guards against a second unbind: the first call nulls this.target, so any later call
        // lands here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these drops the dialog's view references, so dialog code that touches them
        // after unbind gets a NullPointerException.
        target.txDuration = null;
        target.viewPlayRecording = null;
        target.btnRecord = null;
        target.btnFinish = null;
        target.tvTip = null;
        target.viewWave = null;
        target.recordNotice = null;
        target.btnDelete = null;

        // Listeners are removed before the references are dropped. Each anonymous listener holds
        // the dialog as target and would otherwise keep it reachable from the views.
        viewBtnFinish.setOnClickListener(null);
        viewBtnFinish = null;
        viewBtnDelete.setOnClickListener(null);
        viewBtnDelete = null;
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
        viewRootView.setOnClickListener(null);
        viewRootView = null;
        viewVoteRl.setOnClickListener(null);
        viewVoteRl = null;
    }
}
