/*
 * Binds a MusicLinkDialog to its layout by looking up seven views, casting them and storing them
 * in the dialog's fields. It also gives eight views, including the back button, debounced click
 * listeners that forward to the dialog's click methods. Each clickable view is kept in a private
 * field of this binding so unbind can remove its listener after the dialog's fields are nulled.
 * Construction must come before unbind, and unbind can run only once.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view.music;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.R;

public class MusicLinkDialog_ViewBinding implements Unbinder {
    /**
     * The bound dialog, set to null by unbind, which uses that to reject a second call.
     */
    private MusicLinkDialog target;

    /**
     * These listener holders are kept apart from the dialog's fields so unbind can detach each
     * listener; btnBackView is the only one whose view has no matching dialog field.
     */
    private View clRootListenerView;
    private View clContainer1View;
    private View etMusicLinkView;
    private View tvClipBoardView;
    private View clContainer2View;
    private View tvTipsView;
    private View btnConfirmView;
    private View btnBackView;

    /**
     * Target is final because each anonymous listener captures it and calls its methods on click.
     */
    public MusicLinkDialog_ViewBinding(final MusicLinkDialog target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the listener: the found view is cast for the field
        // and then reused to attach the click handler.
        view = Utils.findRequiredView(source, R.id.cl_root, "field 'clRoot' and method 'clickRoot'");
        target.clRoot = Utils.castView(view, R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
        clRootListenerView = view;
        // DebouncingOnClickListener routes clicks through doClick and drops rapid repeat clicks
        // before the dialog's method is called.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickRoot();
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_container1, "field 'clContainer1' and method 'clickContainer'");
        target.clContainer1 = Utils.castView(view, R.id.cl_container1, "field 'clContainer1'", ConstraintLayout.class);
        clContainer1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickContainer();
            }
        });
        view = Utils.findRequiredView(source, R.id.et_music_link, "field 'etMusicLink' and method 'clickEtMusicLink'");
        target.etMusicLink = Utils.castView(view, R.id.et_music_link, "field 'etMusicLink'", EditText.class);
        etMusicLinkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEtMusicLink();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_clip_board, "field 'tvClipBoard' and method 'clickClipBoard'");
        target.tvClipBoard = Utils.castView(view, R.id.tv_clip_board, "field 'tvClipBoard'", TextView.class);
        tvClipBoardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickClipBoard();
            }
        });
        // clContainer2 forwards to the same clickContainer as clContainer1, so both containers
        // behave alike on click.
        view = Utils.findRequiredView(source, R.id.cl_container2, "field 'clContainer2' and method 'clickContainer'");
        target.clContainer2 = Utils.castView(view, R.id.cl_container2, "field 'clContainer2'", ConstraintLayout.class);
        clContainer2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickContainer();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tips, "field 'tvTips' and method 'clickTips'");
        target.tvTips = Utils.castView(view, R.id.tv_tips, "field 'tvTips'", TextView.class);
        tvTipsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickTips();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'clickConfirm'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", ScaleButton.class);
        btnConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickConfirm();
            }
        });
        // The back button is looked up only for its click listener; no dialog field receives it.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'clickBack'");
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBack();
            }
        });
    }

    @Override
    public void unbind() {
        MusicLinkDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The dialog fields are nulled first, then each stored view loses its listener, so the
        // views no longer reach the dialog through their captured listeners.
        target.clRoot = null;
        target.clContainer1 = null;
        target.etMusicLink = null;
        target.tvClipBoard = null;
        target.clContainer2 = null;
        target.tvTips = null;
        target.btnConfirm = null;

        clRootListenerView.setOnClickListener(null);
        clRootListenerView = null;
        clContainer1View.setOnClickListener(null);
        clContainer1View = null;
        etMusicLinkView.setOnClickListener(null);
        etMusicLinkView = null;
        tvClipBoardView.setOnClickListener(null);
        tvClipBoardView = null;
        clContainer2View.setOnClickListener(null);
        clContainer2View = null;
        tvTipsView.setOnClickListener(null);
        tvTipsView = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
        btnBackView.setOnClickListener(null);
        btnBackView = null;
    }
}
