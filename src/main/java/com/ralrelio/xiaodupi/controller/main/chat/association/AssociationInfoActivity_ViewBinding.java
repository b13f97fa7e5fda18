/*
 * Binds the association info screen's views into fields of AssociationInfoActivity and routes
 * clicks on ten of them to its click handlers; unbind undoes both. The constructor finds each view
 * under the root view `source`, casts it to the field's type and stores it on the activity. Views
 * that get a listener are also kept in this object's own fields so unbind can detach them later.
 * The constructor must run before the activity touches any bound field, and unbind may run only
 * once, after which the activity's fields are null.
 */
package com.ralrelio.xiaodupi.controller.main.chat.association;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.view.widget.switchbutton.SwitchButton;

import unnamed.R;

public class AssociationInfoActivity_ViewBinding
  implements Unbinder
{
  /**
   * Null once unbind has run; unbind uses it as the guard against a second call.
   */
  private AssociationInfoActivity target;
  /**
   * Each view field here holds a view that was given a click listener, so unbind can detach it;
   * views bound only as activity fields need no entry.
   */
  private View viewAssociationName;
  private View viewAssociationDesc;
  private View viewNewMemberApply;
  private View viewMineNickname;
  private View viewOutGoingAdmin;
  private View viewRemoveMember;
  private View viewQuitAssociation;
  private View viewMoreClick;
  private View viewBack;
  private View viewShare;
  
  public AssociationInfoActivity_ViewBinding(final AssociationInfoActivity activity, View source)
  {
    target = activity;
    // findRequiredView fails, quoting the description string, when the id is absent from the
    // layout, and castView fails likewise when the view is not a TextView, so a mismatched layout
    // shows up at bind time rather than as a later null field.
    View view = Utils.findRequiredView(source, R.id.tv_association_name, "field 'tvAssociationName' and method 'clickModifyAssociationName'");
    activity.tvAssociationName = Utils.castView(view, R.id.tv_association_name, "field 'tvAssociationName'", TextView.class);
    viewAssociationName = view;
    // The listener calls the handler through the captured final activity parameter, so the handler
    // runs on each click the debouncing base class lets through.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public final void doClick(View clicked)
      {
        activity.clickModifyAssociationName();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_association_desc, "field 'tvAssociationDesc' and method 'clickModifyAssociationDesc'");
    activity.tvAssociationDesc = Utils.castView(view, R.id.tv_association_desc, "field 'tvAssociationDesc'", TextView.class);
    viewAssociationDesc = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public final void doClick(View clicked)
      {
        activity.clickModifyAssociationDesc();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_new_member_apply, "field 'clNewMemberApply' and method 'clickNewMemberApply'");
    activity.clNewMemberApply = Utils.castView(view, R.id.cl_new_member_apply, "field 'clNewMemberApply'", ConstraintLayout.class);
    viewNewMemberApply = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public final void doClick(View clicked)
      {
        activity.clickNewMemberApply();
      }
    });
    // Views that are only displayed are found and cast in one call and get no listener.
    activity.tvApplyCount = Utils.findRequiredViewAsType(source, R.id.tv_apply_count, "field 'tvApplyCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_mine_nickname, "field 'tvMineNickname' and method 'clickModifyMineNickname'");
    activity.tvMineNickname = Utils.castView(view, R.id.tv_mine_nickname, "field 'tvMineNickname'", TextView.class);
    viewMineNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public final void doClick(View clicked)
      {
        activity.clickModifyMineNickname();
      }
    });
    activity.clMemberList = Utils.findRequiredViewAsType(source, R.id.cl_member_list, "field 'clMemberList'", ConstraintLayout.class);
    activity.tvAdminNum = Utils.findRequiredViewAsType(source, R.id.tv_admin_num, "field 'tvAdminNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_outgoing_admin, "field 'btnOutGoingAdmin' and method 'clickOutGoingAdmin'");
    activity.btnOutGoingAdmin = Utils.castView(view, R.id.btn_outgoing_admin, "field 'btnOutGoingAdmin'", ScaleButton.class);
    viewOutGoingAdmin = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public final void doClick(View clicked)
      {
        activity.clickOutGoingAdmin();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_remove_member, "field 'btnRemoveMember' and method 'clickRemoveMember'");
    activity.btnRemoveMember = Utils.castView(view, R.id.btn_remove_member, "field 'btnRemoveMember'", ScaleButton.class);
    viewRemoveMember = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public final void doClick(View clicked)
      {
        activity.clickRemoveMember();
      }
    });
    activity.rvAdmin = Utils.findRequiredViewAsType(source, R.id.rv_admin, "field 'rvAdmin'", RecyclerView.class);
    activity.tvMemberNum = Utils.findRequiredViewAsType(source, R.id.tv_member_num, "field 'tvMemberNum'", TextView.class);
    activity.rvMember = Utils.findRequiredViewAsType(source, R.id.rv_member, "field 'rvMember'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_quit_association, "field 'btnQuitAssociation' and method 'clickQuitAssociation'");
    activity.btnQuitAssociation = Utils.castView(view, R.id.btn_quit_association, "field 'btnQuitAssociation'", ScaleButton.class);
    viewQuitAssociation = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public final void doClick(View clicked)
      {
        activity.clickQuitAssociation();
      }
    });
    activity.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_btn, "field 'switchButton'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.v_more_click, "field 'vMoreClick' and method 'clickViewMore'");
    activity.vMoreClick = Utils.castView(view, R.id.v_more_click, "field 'vMoreClick'", ConstraintLayout.class);
    viewMoreClick = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public final void doClick(View clicked)
      {
        activity.clickViewMore();
      }
    });
    // The back and share buttons are only click targets; the activity holds no field for either.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'clickBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public final void doClick(View clicked)
      {
        activity.clickBack();
      }
    });
    // source is reused to hold the share button, so this lookup must stay last: any lookup placed
    // after it would search inside the button instead of the root.
    source = Utils.findRequiredView(source, R.id.btn_share, "method 'clickShare'");
    viewShare = source;
    source.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public final void doClick(View clicked)
      {
        activity.clickShare();
      }
    });
  }
  
  @Override
  public void unbind()
  {
    // A second call throws, since the first call left target null.
    AssociationInfoActivity activity = target;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first marks the binding spent; the activity's fields are then nulled so it
    // no longer holds the views.
    target = null;
    activity.tvAssociationName = null;
    activity.tvAssociationDesc = null;
    activity.clNewMemberApply = null;
    activity.tvApplyCount = null;
    activity.tvMineNickname = null;
    activity.clMemberList = null;
    activity.tvAdminNum = null;
    activity.btnOutGoingAdmin = null;
    activity.btnRemoveMember = null;
    activity.rvAdmin = null;
    activity.tvMemberNum = null;
    activity.rvMember = null;
    activity.btnQuitAssociation = null;
    activity.switchButton = null;
    activity.vMoreClick = null;
    // Listeners are detached before the references are dropped, so the views stop holding
    // listeners that capture the activity.
    viewAssociationName.setOnClickListener(null);
    viewAssociationName = null;
    viewAssociationDesc.setOnClickListener(null);
    viewAssociationDesc = null;
    viewNewMemberApply.setOnClickListener(null);
    viewNewMemberApply = null;
    viewMineNickname.setOnClickListener(null);
    viewMineNickname = null;
    viewOutGoingAdmin.setOnClickListener(null);
    viewOutGoingAdmin = null;
    viewRemoveMember.setOnClickListener(null);
    viewRemoveMember = null;
    viewQuitAssociation.setOnClickListener(null);
    viewQuitAssociation = null;
    viewMoreClick.setOnClickListener(null);
    viewMoreClick = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
