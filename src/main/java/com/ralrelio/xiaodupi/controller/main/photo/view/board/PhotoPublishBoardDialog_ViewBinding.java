/*
 * Connects PhotoPublishBoardDialog's annotated fields and click methods to the views in its
 * layout. The constructor looks up each view by id in source, casts it to the field's type and
 * assigns it to the dialog. For views that have a click handler, it attaches a
 * DebouncingOnClickListener that forwards to the matching dialog method. Those views are also kept
 * in private fields so that unbind can later detach their listeners. It must be constructed after
 * the layout exists, and unbind may run only once.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view.board;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.R;

public class PhotoPublishBoardDialog_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind call fail.
   */
  private PhotoPublishBoardDialog target;

  /**
   * Each View field below holds a view that was given a click listener, so that unbind can remove
   * the listener.
   */
  private View rootView;

  private View confirmView;

  private View boardBg1View;

  private View boardBg2View;

  private View deleteBoard2View;

  private View recommendTitle1View;

  private View recommendTitle2View;

  private View recommendTitle3View;

  private View backView;

  private View containerView;

  private View viewBgView;

  public PhotoPublishBoardDialog_ViewBinding(final PhotoPublishBoardDialog target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredView throws if the id is absent; the description names the field
    // and method in that error. The cast helpers do the same for a wrong view type.
    view = Utils.findRequiredView(source, R.id.cl_root, "field 'clRoot' and method 'clickRoot'");
    target.clRoot = Utils.castView(view, R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
    rootView = view;
    // Butter Knife's debouncing listener drops a repeated click that arrives before the previous
    // one has finished, so a quick double tap on confirm publishes once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRoot();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'clickConfirm'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", ScaleButton.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickConfirm();
      }
    });
    // The edit fields have no click handler, so they are only looked up and cast, and no reference
    // is kept for unbind.
    target.etBoardTitle = Utils.findRequiredViewAsType(source, R.id.et_board_title, "field 'etBoardTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.view_board1_bg, "field 'viewBoard1Bg' and method 'clickViewBoard1'");
    // The background views are typed as plain View, so no cast is needed.
    target.viewBoard1Bg = view;
    boardBg1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickViewBoard1();
      }
    });
    target.etBoard1 = Utils.findRequiredViewAsType(source, R.id.et_board1, "field 'etBoard1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.view_board2_bg, "field 'viewBoard2Bg' and method 'clickViewBoard2'");
    target.viewBoard2Bg = view;
    boardBg2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickViewBoard2();
      }
    });
    target.etBoard2 = Utils.findRequiredViewAsType(source, R.id.et_board2, "field 'etBoard2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_delete_board2, "field 'btnDeleteBoard2' and method 'clickDeleteBoard'");
    target.btnDeleteBoard2 = Utils.castView(view, R.id.btn_delete_board2, "field 'btnDeleteBoard2'", ScaleButton.class);
    deleteBoard2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDeleteBoard();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recommend_title1, "field 'tvRecommendTitle1' and method 'clickRecommendTitle1'");
    target.tvRecommendTitle1 = Utils.castView(view, R.id.tv_recommend_title1, "field 'tvRecommendTitle1'", TextView.class);
    recommendTitle1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRecommendTitle1();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recommend_title2, "field 'tvRecommendTitle2' and method 'clickRecommendTitle2'");
    target.tvRecommendTitle2 = Utils.castView(view, R.id.tv_recommend_title2, "field 'tvRecommendTitle2'", TextView.class);
    recommendTitle2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRecommendTitle2();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recommend_title3, "field 'tvRecommendTitle3' and method 'clickRecommendTitle3'");
    target.tvRecommendTitle3 = Utils.castView(view, R.id.tv_recommend_title3, "field 'tvRecommendTitle3'", TextView.class);
    recommendTitle3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRecommendTitle3();
      }
    });
    // The back button, the container and the background have handlers but no dialog field; they
    // are kept here only so unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'clickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_container1, "method 'clickContainer'");
    containerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickContainer();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_bg, "method 'clickViewBg'");
    viewBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickViewBg();
      }
    });
  }

  /**
   * Clears the dialog's view fields first, then detaches every listener. The anonymous listeners
   * capture target, so leaving them attached would keep the dialog reachable from its views.
   */
  @Override
  public void unbind() {
    PhotoPublishBoardDialog target = this.target;
    // Calling unbind a second time ends here with an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clRoot = null;
    target.btnConfirm = null;
    target.etBoardTitle = null;
    target.viewBoard1Bg = null;
    target.etBoard1 = null;
    target.viewBoard2Bg = null;
    target.etBoard2 = null;
    target.btnDeleteBoard2 = null;
    target.tvRecommendTitle1 = null;
    target.tvRecommendTitle2 = null;
    target.tvRecommendTitle3 = null;

    rootView.setOnClickListener(null);
    rootView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    boardBg1View.setOnClickListener(null);
    boardBg1View = null;
    boardBg2View.setOnClickListener(null);
    boardBg2View = null;
    deleteBoard2View.setOnClickListener(null);
    deleteBoard2View = null;
    recommendTitle1View.setOnClickListener(null);
    recommendTitle1View = null;
    recommendTitle2View.setOnClickListener(null);
    recommendTitle2View = null;
    recommendTitle3View.setOnClickListener(null);
    recommendTitle3View = null;
    backView.setOnClickListener(null);
    backView = null;
    containerView.setOnClickListener(null);
    containerView = null;
    viewBgView.setOnClickListener(null);
    viewBgView = null;
  }
}
