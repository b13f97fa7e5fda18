/*
 * Wires an AssociationConveneActivity to views found under a given root view and routes taps on
 * three buttons to its handler methods. The constructor fills the activity's view fields and
 * attaches debounced click listeners. It keeps the three clickable views so that unbind can later
 * detach their listeners and clear every field it set. Each lookup requires its view id to exist
 * under the root, and unbind works only once per binding.
 */
package com.ralrelio.xiaodupi.controller.main.chat.association;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.R;

public class AssociationConveneActivity_ViewBinding
  implements Unbinder
{
  /**
   * Non-null from construction until unbind, so it also tells whether unbind has already run.
   */
  private AssociationConveneActivity target;
  /**
   * Kept only so unbind can remove the listener. The ScaleButton field points at the same view.
   */
  private View startConveneView;
  private View optionView;
  private View rightBtnView;
  
  public AssociationConveneActivity_ViewBinding(final AssociationConveneActivity paramAssociationConveneActivity, View paramView)
  {
    this.target = paramAssociationConveneActivity;
    paramAssociationConveneActivity.recycleView = ((RecyclerView)Utils.findRequiredViewAsType(paramView, R.id.recycle_view, "field 'recycleView'", RecyclerView.class));
    paramAssociationConveneActivity.titleIV = ((ImageView)Utils.findRequiredViewAsType(paramView, R.id.iv_title, "field 'titleIV'", ImageView.class));
    paramAssociationConveneActivity.ivEnvelopeBottom = ((ImageView)Utils.findRequiredViewAsType(paramView, R.id.iv_envelope_bottom, "field 'ivEnvelopeBottom'", ImageView.class));
    // The view is looked up once and used twice: cast into the btnStartConvene field and given the
    // click listener. The description string names both uses so a missing id gives a readable
    // failure.
    View localView = Utils.findRequiredView(paramView, R.id.btn_start_convene, "field 'btnStartConvene' and method 'onClickStartConvene'");
    paramAssociationConveneActivity.btnStartConvene = ((ScaleButton)Utils.castView(localView, R.id.btn_start_convene, "field 'btnStartConvene'", ScaleButton.class));
    this.startConveneView = localView;
    // The debouncing listener filters rapid repeat taps, so a double tap should not start the
    // convene action twice.
    localView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public final void doClick(View paramAnonymousView)
      {
        // Captures the activity parameter rather than reading target, so this listener keeps the
        // activity reachable until unbind clears it.
        paramAssociationConveneActivity.onClickStartConvene();
      }
    });
    localView = Utils.findRequiredView(paramView, R.id.btn_option, "field 'btnOption' and method 'onClickOptionButton'");
    paramAssociationConveneActivity.btnOption = ((ScaleButton)Utils.castView(localView, R.id.btn_option, "field 'btnOption'", ScaleButton.class));
    this.optionView = localView;
    localView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public final void doClick(View paramAnonymousView)
      {
        paramAssociationConveneActivity.onClickOptionButton();
      }
    });
    paramAssociationConveneActivity.tvStartConveneTip = ((TextView)Utils.findRequiredViewAsType(paramView, R.id.tv_start_convene_tip, "field 'tvStartConveneTip'", TextView.class));
    paramAssociationConveneActivity.tvCreateAssociationTip = ((TextView)Utils.findRequiredViewAsType(paramView, R.id.tv_create_association_tip, "field 'tvCreateAssociationTip'", TextView.class));
    // right_btn gets only a click handler and no activity field, which is why unbind has no field
    // to null for it.
    localView = Utils.findRequiredView(paramView, R.id.right_btn, "method 'onClickRightBtn'");
    this.rightBtnView = localView;
    localView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public final void doClick(View paramAnonymousView)
      {
        paramAssociationConveneActivity.onClickRightBtn();
      }
    });
  }
  
  @Override
  public void unbind()
  {
    AssociationConveneActivity localAssociationConveneActivity = this.target;
    if (localAssociationConveneActivity == null) {
      // A second unbind on the same binding fails here instead of hitting null listener views
      // further down.
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields are reset, so any later unbind takes the exception path above.
    this.target = null;
    localAssociationConveneActivity.recycleView = null;
    localAssociationConveneActivity.titleIV = null;
    localAssociationConveneActivity.ivEnvelopeBottom = null;
    localAssociationConveneActivity.btnStartConvene = null;
    localAssociationConveneActivity.btnOption = null;
    localAssociationConveneActivity.tvStartConveneTip = null;
    localAssociationConveneActivity.tvCreateAssociationTip = null;
    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    this.startConveneView.setOnClickListener(null);
    this.startConveneView = null;
    this.optionView.setOnClickListener(null);
    this.optionView = null;
    this.rightBtnView.setOnClickListener(null);
    this.rightBtnView = null;
  }
}
