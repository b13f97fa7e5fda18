/*
 * Looks up each of PhotoVoteView's twelve bound views by resource id and stores it in the matching
 * package-visible field, then clears those fields on unbind. ButterKnife.bind(this) in
 * PhotoVoteView reaches this class through its _ViewBinding name, so the field names and types
 * here must match the view's declarations.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class PhotoVoteView_ViewBinding implements Unbinder {
  private PhotoVoteView target;

  /**
   * Each lookup throws an exception naming the field when the id is missing from the inflated
   * layout or the view has another type, so the layout must contain all twelve ids.
   */
  public PhotoVoteView_ViewBinding(PhotoVoteView target, View source) {
    this.target = target;

    target.voteOneTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_vote_option_one, "field 'voteOneTitleTV'", TextView.class);
    target.voteTwoTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_vote_option_two, "field 'voteTwoTitleTv'", TextView.class);
    target.voteSupOneIV = Utils.findRequiredViewAsType(source, R.id.vote_support_one, "field 'voteSupOneIV'", ImageView.class);
    target.voteSupTwoIV = Utils.findRequiredViewAsType(source, R.id.vote_support_two, "field 'voteSupTwoIV'", ImageView.class);
    target.voteResOneRL = Utils.findRequiredViewAsType(source, R.id.vote_result_one, "field 'voteResOneRL'", RelativeLayout.class);
    target.voteResTwoRl = Utils.findRequiredViewAsType(source, R.id.vote_result_two, "field 'voteResTwoRl'", RelativeLayout.class);
    target.voteOneProIV = Utils.findRequiredViewAsType(source, R.id.vote_one_process, "field 'voteOneProIV'", ImageView.class);
    target.voteTwoProIV = Utils.findRequiredViewAsType(source, R.id.vote_two_process, "field 'voteTwoProIV'", ImageView.class);
    target.voteOneNumTV = Utils.findRequiredViewAsType(source, R.id.vote_one_num, "field 'voteOneNumTV'", TextView.class);
    target.voteTwoNumTV = Utils.findRequiredViewAsType(source, R.id.vote_two_num, "field 'voteTwoNumTV'", TextView.class);
    target.voteSelectOneIV = Utils.findRequiredViewAsType(source, R.id.vote_select_one, "field 'voteSelectOneIV'", ImageView.class);
    target.voteSelectTwoIV = Utils.findRequiredViewAsType(source, R.id.vote_select_two, "field 'voteSelectTwoIV'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copying target into a local and nulling the member first makes a second unbind throw instead
    // of clearing again. Afterwards the view's fields are null, so PhotoVoteView methods must not
    // run on it.
    PhotoVoteView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.voteOneTitleTV = null;
    target.voteTwoTitleTv = null;
    target.voteSupOneIV = null;
    target.voteSupTwoIV = null;
    target.voteResOneRL = null;
    target.voteResTwoRl = null;
    target.voteOneProIV = null;
    target.voteTwoProIV = null;
    target.voteOneNumTV = null;
    target.voteTwoNumTV = null;
    target.voteSelectOneIV = null;
    target.voteSelectTwoIV = null;
  }
}
