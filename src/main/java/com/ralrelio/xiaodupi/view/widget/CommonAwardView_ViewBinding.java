/*
 * Looks up the nine views of a CommonAwardView by id, assigns them to its public fields and clears
 * them again on unbind.
 */
package com.ralrelio.xiaodupi.view.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.textView.RunningTextView;

import unnamed.R;

public class CommonAwardView_ViewBinding
  implements Unbinder
{
  private CommonAwardView target;
  
  public CommonAwardView_ViewBinding(CommonAwardView paramCommonAwardView, View paramView)
  {
    this.target = paramCommonAwardView;
    // Every lookup is required, so a missing id or a view of another type makes the whole binding
    // fail with the quoted field name. The layout must contain all nine ids.
    paramCommonAwardView.goldText = Utils.findRequiredViewAsType(paramView, R.id.gold_text, "field 'goldText'", RunningTextView.class);
    paramCommonAwardView.expText = Utils.findRequiredViewAsType(paramView, R.id.exp_text, "field 'expText'", RunningTextView.class);
    paramCommonAwardView.hpText = Utils.findRequiredViewAsType(paramView, R.id.hp_text, "field 'hpText'", RunningTextView.class);
    paramCommonAwardView.goldLayout = Utils.findRequiredViewAsType(paramView, R.id.gold_layout, "field 'goldLayout'", LinearLayout.class);
    paramCommonAwardView.expLayout = Utils.findRequiredViewAsType(paramView, R.id.exp_layout, "field 'expLayout'", LinearLayout.class);
    paramCommonAwardView.expAddText = Utils.findRequiredViewAsType(paramView, R.id.exp_add_text, "field 'expAddText'", TextView.class);
    paramCommonAwardView.hpLayout = Utils.findRequiredViewAsType(paramView, R.id.hp_layout, "field 'hpLayout'", LinearLayout.class);
    paramCommonAwardView.goldAddText = Utils.findRequiredViewAsType(paramView, R.id.gold_add_text, "field 'goldAddText'", TextView.class);
    paramCommonAwardView.hpAddText = Utils.findRequiredViewAsType(paramView, R.id.hp_add_text, "field 'hpAddText'", TextView.class);
  }
  
  @Override
  public void unbind()
  {
    CommonAwardView localCommonAwardView = this.target;
    // Only the first unbind succeeds; a second one finds target null and throws
    // IllegalStateException.
    if (localCommonAwardView == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is dropped first, then every field is set to null so the view no longer holds the
    // bound children. Reading a field after this gives null.
    this.target = null;
    localCommonAwardView.goldText = null;
    localCommonAwardView.expText = null;
    localCommonAwardView.hpText = null;
    localCommonAwardView.goldLayout = null;
    localCommonAwardView.expLayout = null;
    localCommonAwardView.expAddText = null;
    localCommonAwardView.hpLayout = null;
    localCommonAwardView.goldAddText = null;
    localCommonAwardView.hpAddText = null;
  }
}
