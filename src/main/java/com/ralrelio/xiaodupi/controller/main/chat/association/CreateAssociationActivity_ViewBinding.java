/*
 * Attaches the activity's views to its fields and its create button to onClickCreate, and later
 * undoes both. The constructor finds each required view by id and casts it, failing if any is
 * missing or of the wrong type. The button view is kept in its own field so that unbind can remove
 * the click listener after clearing the activity's fields.
 */
package com.ralrelio.xiaodupi.controller.main.chat.association;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.mine.settings.view.ShareToPostView;

import unnamed.R;

public class CreateAssociationActivity_ViewBinding implements Unbinder {
  private CreateAssociationActivity target;

  private View createButtonView;

  public CreateAssociationActivity_ViewBinding(CreateAssociationActivity target, View source) {
    this.target = target;

    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_create, "field 'btnCreate' and method 'onClickCreate'");
    target.btnCreate = Utils.castView(view, R.id.btn_create, "field 'btnCreate'", ScaleButton.class);
    createButtonView = view;
    // The debouncing listener forwards a tap to onClickCreate and drops taps that arrive in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCreate();
      }
    });
    target.shareToPostSign = Utils.findRequiredViewAsType(source, R.id.share_to_post_sign, "field 'shareToPostSign'", ShareToPostView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvStartConveneTip = Utils.findRequiredViewAsType(source, R.id.tv_start_convene_tip, "field 'tvStartConveneTip'", TextView.class);
  }

  @Override
  public void unbind() {
    CreateAssociationActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etContent = null;
    target.btnCreate = null;
    target.shareToPostSign = null;
    target.recyclerView = null;
    target.tvStartConveneTip = null;

    // Removing the listener stops the button holding a reference that leads back to the activity.
    createButtonView.setOnClickListener(null);
    createButtonView = null;
  }
}
