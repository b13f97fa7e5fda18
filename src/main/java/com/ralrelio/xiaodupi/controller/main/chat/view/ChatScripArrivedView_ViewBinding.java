/*
 * Binding for the scrip-arrived row. It assigns the name text and the background frame, and routes
 * clicks on root_view to clickRootView through a debouncing listener. unbind clears both fields
 * and removes the click listener.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.R;

public class ChatScripArrivedView_ViewBinding implements Unbinder {

  private ChatScripArrivedView target;

  /**
   * The root view is not a field of the target, so it is kept here for unbind to detach its
   * listener.
   */
  private View rootView;

  public ChatScripArrivedView_ViewBinding(final ChatScripArrivedView target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", XDPTextView.class);
    target.flBg = Utils.findRequiredViewAsType(source, R.id.fl_bg, "field 'flBg'", FrameLayout.class);

    rootView = Utils.findRequiredView(source, R.id.root_view, "method 'clickRootView'");
    // The debouncing listener drops repeat taps that arrive before the previous one has been
    // handled.
    rootView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickRootView();
      }
    });
  }

  @Override
  public void unbind() {
    ChatScripArrivedView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.flBg = null;
    
    // The listener is removed so the view no longer calls into the released target.
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
