/*
 * Binds VoteDialog's views and click handlers across nine ids. Five are stored in fields and wired
 * to a handler, two layouts are only wired, and the two text fields are only stored. Each handler
 * goes through a DebouncingOnClickListener, which drops a click that quickly follows another
 * debounced click. The View of each wired id is kept in a private field so unbind can remove its
 * listener before dropping it.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.R;

public class VoteDialog_ViewBinding implements Unbinder {
  private VoteDialog target;

  /**
   * Views that received click listeners, kept only so that unbind can detach them.
   */
  private View voteRlView;
  private View voteBackBtnView;
  private View voteSureBtnView;
  private View voteClearOneBtnView;
  private View voteClearTwoBtnView;
  private View voteEditLayoutOneView;
  private View voteEditLayoutTwoView;

  public VoteDialog_ViewBinding(final VoteDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the id is absent, and
    // castView then throws if the view is not the declared type.
    view = Utils.findRequiredView(source, R.id.vote_rl, "field 'voteRL' and method 'clickRoot'");
    target.voteRL = Utils.castView(view, R.id.vote_rl, "field 'voteRL'", RelativeLayout.class);
    voteRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRoot();
      }
    });
    view = Utils.findRequiredView(source, R.id.vote_back_btn, "field 'voteBackBtn' and method 'clickVoteBack'");
    target.voteBackBtn = Utils.castView(view, R.id.vote_back_btn, "field 'voteBackBtn'", ScaleButton.class);
    voteBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickVoteBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.vote_sure_btn, "field 'voteSureBtn' and method 'clickVoteSure'");
    target.voteSureBtn = Utils.castView(view, R.id.vote_sure_btn, "field 'voteSureBtn'", ScaleButton.class);
    voteSureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickVoteSure();
      }
    });
    view = Utils.findRequiredView(source, R.id.vote_clear_1_btn, "field 'voteClearOneBtn' and method 'clickVoteClearOne'");
    target.voteClearOneBtn = Utils.castView(view, R.id.vote_clear_1_btn, "field 'voteClearOneBtn'", ScaleButton.class);
    voteClearOneBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickVoteClearOne();
      }
    });
    view = Utils.findRequiredView(source, R.id.vote_clear_2_btn, "field 'voteClearTwoBtn' and method 'clickVoteClearTwo'");
    target.voteClearTwoBtn = Utils.castView(view, R.id.vote_clear_2_btn, "field 'voteClearTwoBtn'", ScaleButton.class);
    voteClearTwoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickVoteClearTwo();
      }
    });
    // The text fields get no listener here; VoteDialog attaches its TextWatcher itself in
    // onViewCreated.
    target.voteOneET = Utils.findRequiredViewAsType(source, R.id.vote_edit_1, "field 'voteOneET'", EditText.class);
    target.voteTwoET = Utils.findRequiredViewAsType(source, R.id.vote_edit_2, "field 'voteTwoET'", EditText.class);
    // These two layouts have no field in VoteDialog, only handlers, so the description string
    // names just the method.
    view = Utils.findRequiredView(source, R.id.vote_edit_layout_1, "method 'clickVoteEditLayoutOne'");
    voteEditLayoutOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickVoteEditLayoutOne();
      }
    });
    view = Utils.findRequiredView(source, R.id.vote_edit_layout_2, "method 'clickVoteEditLayoutTwo'");
    voteEditLayoutTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickVoteEditLayoutTwo();
      }
    });
  }

  @Override
  public void unbind() {
    VoteDialog target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.voteRL = null;
    target.voteBackBtn = null;
    target.voteSureBtn = null;
    target.voteClearOneBtn = null;
    target.voteClearTwoBtn = null;
    target.voteOneET = null;
    target.voteTwoET = null;

    // The anonymous listeners capture target, so removing them stops a view that outlives the
    // binding from keeping the dialog reachable.
    voteRlView.setOnClickListener(null);
    voteRlView = null;
    voteBackBtnView.setOnClickListener(null);
    voteBackBtnView = null;
    voteSureBtnView.setOnClickListener(null);
    voteSureBtnView = null;
    voteClearOneBtnView.setOnClickListener(null);
    voteClearOneBtnView = null;
    voteClearTwoBtnView.setOnClickListener(null);
    voteClearTwoBtnView = null;
    voteEditLayoutOneView.setOnClickListener(null);
    voteEditLayoutOneView = null;
    voteEditLayoutTwoView.setOnClickListener(null);
    voteEditLayoutTwoView = null;
  }
}
