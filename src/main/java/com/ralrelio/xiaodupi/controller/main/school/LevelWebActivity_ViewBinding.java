/*
 * Looks up the level web page's views under a root view, stores them in the activity's fields and
 * routes their clicks to the activity's handlers, and unbind undoes both. The parent binding runs
 * first in the constructor and last in unbind, so WebActivity's views are bound before these ones
 * and released after them. Each clickable view is also kept in a field here so its listener can be
 * removed, including the send-barrage and back buttons, for which the activity holds no field.
 */
package com.ralrelio.xiaodupi.controller.main.school;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.NetworkErrorView;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.base.WebActivity_ViewBinding;
import com.ralrelio.xiaodupi.view.keyboard.EmoticonsSimpleKeyBoard;
import com.ralrelio.xiaodupi.view.widget.LevelBarrageView;

import unnamed.R;

/** ButterKnife 8.5.1 binding of LevelWebActivity, on top of WebActivity's. */
public class LevelWebActivity_ViewBinding extends WebActivity_ViewBinding {
  /**
   * Non-null from construction until unbind, and unbind reads it as the sign that the bindings are
   * still live.
   */
  private LevelWebActivity target;

  /**
   * Each of these is set to null by unbind right after its listener is removed.
   */
  private View viewMoreBtn;

  private View viewOffBarrage;

  private View viewErrorView;

  private View viewSendBarrage;

  private View viewBackBtn;

  @UiThread
  public LevelWebActivity_ViewBinding(LevelWebActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LevelWebActivity_ViewBinding(final LevelWebActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is missing under source, and the quoted text names the
    // field or method in that error.
    target.rlKeyboardTop = Utils.findRequiredViewAsType(source, R.id.rl_keyboard_top, "field 'rlKeyboardTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.moreBtn, "field 'moreBtn' and method 'moreClicked'");
    target.moreBtn = Utils.castView(view, R.id.moreBtn, "field 'moreBtn'", ImageButton.class);
    viewMoreBtn = view;
    // ButterKnife's debouncing listener lets only one click through per main-thread pass across
    // all such listeners, so a double tap does not call moreClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreClicked();
      }
    });
    target.kvBar = Utils.findRequiredViewAsType(source, R.id.kv_bar, "field 'kvBar'", EmoticonsSimpleKeyBoard.class);
    target.barrageView = Utils.findRequiredViewAsType(source, R.id.barrageView, "field 'barrageView'", LevelBarrageView.class);
    target.llBarrage = Utils.findRequiredViewAsType(source, R.id.ll_barrage, "field 'llBarrage'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_offBarrage, "field 'offBarrage' and method 'clickOffBarrage'");
    target.offBarrage = Utils.castView(view, R.id.btn_offBarrage, "field 'offBarrage'", ScaleButton.class);
    viewOffBarrage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOffBarrage();
      }
    });
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.error_view, "field 'errorView' and method 'errorImgClick'");
    target.errorView = Utils.castView(view, R.id.error_view, "field 'errorView'", NetworkErrorView.class);
    viewErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.errorImgClick();
      }
    });
    target.htmlLayout = Utils.findRequiredViewAsType(source, R.id.html_layout, "field 'htmlLayout'", RelativeLayout.class);
    // This button and the back button bind only a handler, so no activity field is assigned for
    // them.
    view = Utils.findRequiredView(source, R.id.btn_sendBarrage, "method 'clickSendBarrage'");
    viewSendBarrage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSendBarrage();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'backClicked'");
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LevelWebActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlKeyboardTop = null;
    target.moreBtn = null;
    target.kvBar = null;
    target.barrageView = null;
    target.llBarrage = null;
    target.offBarrage = null;
    target.titleView = null;
    target.errorView = null;
    target.htmlLayout = null;

    // The listeners are removed so the views stop holding the activity after unbinding.
    viewMoreBtn.setOnClickListener(null);
    viewMoreBtn = null;
    viewOffBarrage.setOnClickListener(null);
    viewOffBarrage = null;
    viewErrorView.setOnClickListener(null);
    viewErrorView = null;
    viewSendBarrage.setOnClickListener(null);
    viewSendBarrage = null;
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;

    super.unbind();
  }
}
