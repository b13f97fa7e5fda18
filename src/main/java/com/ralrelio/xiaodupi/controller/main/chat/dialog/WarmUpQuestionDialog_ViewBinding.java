/*
 * Connects WarmUpQuestionDialog's view fields and click methods to the views of its layout, under
 * ButterKnife's Unbinder contract. The constructor looks up each required view by id, failing if
 * one is missing or of the wrong type. It attaches a DebouncingOnClickListener that forwards to
 * the matching dialog method. The four clickable views are kept so unbind can detach their
 * listeners. unbind clears the dialog's fields and these listeners, and may run only once.
 */
package com.ralrelio.xiaodupi.controller.main.chat.dialog;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.R;

public class WarmUpQuestionDialog_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which also marks the binding as cleared.
   */
  private WarmUpQuestionDialog target;

  private View closeView;

  private View contentView;

  private View answerOneView;

  private View answerTwoView;

  public WarmUpQuestionDialog_ViewBinding(WarmUpQuestionDialog target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error thrown when the view is missing or of another
    // type.
    target.questionTv = Utils.findRequiredViewAsType(source, R.id.tv_question_warm_up, "field 'questionTv'", XDPTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_answer_one_warm_up, "field 'answerOneRl' and method 'clickAnswerOne'");
    target.answerOneRl = Utils.castView(view, R.id.rl_answer_one_warm_up, "field 'answerOneRl'", RelativeLayout.class);
    answerOneView = view;
    // A DebouncingOnClickListener ignores clicks that arrive before the main thread re-enables it
    // after a click, across all its instances.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAnswerOne();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_answer_two_warm_up, "field 'answerTwoRl' and method 'clickAnswerTwo'");
    target.answerTwoRl = Utils.castView(view, R.id.rl_answer_two_warm_up, "field 'answerTwoRl'", RelativeLayout.class);
    answerTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAnswerTwo();
      }
    });
    target.answerOneTv = Utils.findRequiredViewAsType(source, R.id.tv_answer_one_warm_up, "field 'answerOneTv'", XDPTextView.class);
    target.answerTwoTv = Utils.findRequiredViewAsType(source, R.id.tv_answer_two_warm_up, "field 'answerTwoTv'", XDPTextView.class);
    target.questionNotAnswerTv = Utils.findRequiredViewAsType(source, R.id.tv_question_not_answer, "field 'questionNotAnswerTv'", XDPTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close_warm_up, "method 'close'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    // Attaching a listener makes this view clickable, so taps on it are consumed here even though
    // clickContent does nothing.
    view = Utils.findRequiredView(source, R.id.rl_content_warm_up, "method 'clickContent'");
    contentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickContent();
      }
    });
  }

  @Override
  public void unbind() {
    WarmUpQuestionDialog target = this.target;
    // A second unbind fails instead of running again on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionTv = null;
    target.answerOneRl = null;
    target.answerTwoRl = null;
    target.answerOneTv = null;
    target.answerTwoTv = null;
    target.questionNotAnswerTv = null;

    // Listeners are removed so the views no longer call into the dialog after unbinding.
    answerOneView.setOnClickListener(null);
    answerOneView = null;
    answerTwoView.setOnClickListener(null);
    answerTwoView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    contentView.setOnClickListener(null);
    contentView = null;
  }
}
