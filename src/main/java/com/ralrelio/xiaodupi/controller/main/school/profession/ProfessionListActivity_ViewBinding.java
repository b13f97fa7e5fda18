/*
 * Connects a ProfessionListActivity to its layout by finding the required pager view by id and
 * storing it in contentViewPager. unbind clears that field and throws if the binding was already
 * cleared.
 */
package com.ralrelio.xiaodupi.controller.main.school.profession;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.view.widget.DPViewPager;

import unnamed.R;

public class ProfessionListActivity_ViewBinding implements Unbinder {
  private ProfessionListActivity target;

  public ProfessionListActivity_ViewBinding(ProfessionListActivity target, View source) {
    this.target = target;

    target.contentViewPager = Utils.findRequiredViewAsType(source, R.id.content_view_pager, "field 'contentViewPager'", DPViewPager.class);
  }

  @Override
  public void unbind() {
    ProfessionListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentViewPager = null;
  }
}
