/*
 * Connects PhotoBoardActivity's view fields and click handlers to the views found under a source
 * view, and undoes that wiring on unbind. The constructor looks up each required view by id and
 * casts it to the field's type. Views that get click handlers are also kept in this object's own
 * fields so that unbind can detach their listeners. Each click goes through a
 * DebouncingOnClickListener to one of the activity's click methods, and both the avatar and the
 * initiator name lead to clickUserHead. unbind works once per instance and throws if called again.
 */
package com.ralrelio.xiaodupi.controller.main.photo.board;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.R;

/**
 * Holds the activity only between construction and unbind, and uses null in that field to mark an
 * instance that has already been unbound.
 */
public class PhotoBoardActivity_ViewBinding implements Unbinder {
    private PhotoBoardActivity target;

    /**
     * These views keep click listeners that hold the activity, so unbind needs them to remove
     * those listeners; the back button is held only here, because the activity gets no field for
     * it.
     */
    private View btnMoreView;
    private View ravUserHeadView;
    private View vnvInitiatorView;
    private View btnCommitView;
    private View btnCommitBoard1View;
    private View btnCommitBoard2View;
    private View btnBackView;

    public PhotoBoardActivity_ViewBinding(PhotoBoardActivity target, View source) {
        this.target = target;

        // A missing view, or one of the wrong class, makes the lookup throw, and the quoted
        // description names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View view;
        // Finding and casting happen in two steps because the same view both fills a field and
        // gets a click listener.
        view = Utils.findRequiredView(source, R.id.btn_more, "field 'btnMore' and method 'clickMore'");
        target.btnMore = Utils.castView(view, R.id.btn_more, "field 'btnMore'", ScaleButton.class);
        btnMoreView = view;
        // The debouncing listener ignores a repeat click that follows too quickly, so one tap
        // cannot run clickMore twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.clickMore();
            }
        });
        target.rvBoard = Utils.findRequiredViewAsType(source, R.id.rv_board, "field 'rvBoard'", RecyclerView.class);
        target.viewBoard2 = Utils.findRequiredView(source, R.id.view_board2, "field 'viewBoard2'");
        view = Utils.findRequiredView(source, R.id.rav_user_head, "field 'ravUserHead' and method 'clickUserHead'");
        target.ravUserHead = Utils.castView(view, R.id.rav_user_head, "field 'ravUserHead'", RoundedAvatarView.class);
        ravUserHeadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.clickUserHead();
            }
        });
        // The initiator name shares clickUserHead with the avatar, so tapping either one does the
        // same thing.
        view = Utils.findRequiredView(source, R.id.vnv_initiator, "field 'vnvInitiator' and method 'clickUserHead'");
        target.vnvInitiator = Utils.castView(view, R.id.vnv_initiator, "field 'vnvInitiator'", VipNameView.class);
        vnvInitiatorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.clickUserHead();
            }
        });
        target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tv_load_more, "field 'tvLoadMore'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'clickCommit'");
        target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", ScaleButton.class);
        btnCommitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.clickCommit();
            }
        });
        target.tvExpiredTip = Utils.findRequiredViewAsType(source, R.id.tv_expired_tip, "field 'tvExpiredTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_commit_board1, "field 'btnCommitBoard1' and method 'clickCommitBoard1'");
        target.btnCommitBoard1 = Utils.castView(view, R.id.btn_commit_board1, "field 'btnCommitBoard1'", ScaleButton.class);
        btnCommitBoard1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.clickCommitBoard1();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_commit_board2, "field 'btnCommitBoard2' and method 'clickCommitBoard2'");
        target.btnCommitBoard2 = Utils.castView(view, R.id.btn_commit_board2, "field 'btnCommitBoard2'", ScaleButton.class);
        btnCommitBoard2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.clickCommitBoard2();
            }
        });
        target.clRoot = Utils.findRequiredViewAsType(source, R.id.clRoot, "field 'clRoot'", ConstraintLayout.class);
        // The back button only gets a click handler and fills no field on the activity.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'clickBack'");
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.clickBack();
            }
        });
    }


    @Override
    public void unbind() {
        PhotoBoardActivity activity = target;
        // A null target means unbind has already run, and calling it again is treated as an error.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the other fields makes any later unbind fail at the check above.
        target = null;

        activity.tvTitle = null;
        activity.btnMore = null;
        activity.rvBoard = null;
        activity.viewBoard2 = null;
        activity.ravUserHead = null;
        activity.vnvInitiator = null;
        activity.tvLoadMore = null;
        activity.btnCommit = null;
        activity.tvExpiredTip = null;
        activity.btnCommitBoard1 = null;
        activity.btnCommitBoard2 = null;
        activity.clRoot = null;

        // Each listener holds the activity, so removing it stops the views from keeping the
        // activity alive after unbinding.
        btnMoreView.setOnClickListener(null);
        btnMoreView = null;
        ravUserHeadView.setOnClickListener(null);
        ravUserHeadView = null;
        vnvInitiatorView.setOnClickListener(null);
        vnvInitiatorView = null;
        btnCommitView.setOnClickListener(null);
        btnCommitView = null;
        btnCommitBoard1View.setOnClickListener(null);
        btnCommitBoard1View = null;
        btnCommitBoard2View.setOnClickListener(null);
        btnCommitBoard2View = null;
        btnBackView.setOnClickListener(null);
        btnBackView = null;
    }
}
