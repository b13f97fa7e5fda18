/*
 * Attaches an OpenRedEnvelopeDialog to the views under a source view. The constructor resolves the
 * seven annotated ids into the dialog's fields. It also wires the cancel button to
 * cancleRedEnvelope and the envelope image to openEnvelope, each through a debouncing click
 * listener. unbind nulls those seven fields and removes both listeners; it throws
 * IllegalStateException if it has already run.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.R;

public class OpenRedEnvelopeDialog_ViewBinding implements Unbinder {
  /**
   * Holds the dialog until unbind; afterwards null marks this binding as used up.
   */
  private OpenRedEnvelopeDialog target;

  /**
   * Kept apart from the target's field because unbind nulls that field before detaching this
   * view's listener.
   */
  private View viewCancel;

  private View viewOpen;

  public OpenRedEnvelopeDialog_ViewBinding(final OpenRedEnvelopeDialog target, View source) {
    this.target = target;

    View view;
    // Required lookup: a layout missing this id fails here with the quoted description, instead of
    // leaving a null field to fail later.
    view = Utils.findRequiredView(source, R.id.cancel_red_envelope, "field 'cancelImg' and method 'cancleRedEnvelope'");
    target.cancelImg = Utils.castView(view, R.id.cancel_red_envelope, "field 'cancelImg'", ScaleButton.class);
    viewCancel = view;
    // The debouncing listener ignores taps that arrive while an earlier tap is still being
    // handled, so a quick double tap dismisses only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancleRedEnvelope();
      }
    });
    target.moneyText = Utils.findRequiredViewAsType(source, R.id.money_text, "field 'moneyText'", XDPTextView.class);
    target.bestWishText = Utils.findRequiredViewAsType(source, R.id.best_wish_text, "field 'bestWishText'", XDPTextView.class);
    view = Utils.findRequiredView(source, R.id.open_red_envelope, "field 'openRedEnvelope' and method 'openEnvelope'");
    target.openRedEnvelope = Utils.castView(view, R.id.open_red_envelope, "field 'openRedEnvelope'", ImageView.class);
    viewOpen = view;
    // Taps are forwarded to openEnvelope, which does nothing until the dialog's callback has been
    // set.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openEnvelope();
      }
    });
    // These views and the two text fields above are display-only, with no listeners, so unbind
    // only has to null them.
    target.alreadyOpened = Utils.findRequiredViewAsType(source, R.id.already_opened, "field 'alreadyOpened'", XDPTextView.class);
    target.envelopeTipsText = Utils.findRequiredViewAsType(source, R.id.red_envelope_tips_text, "field 'envelopeTipsText'", XDPTextView.class);
    target.tvRuleTips = Utils.findRequiredViewAsType(source, R.id.rule_tips_text, "field 'tvRuleTips'", TextView.class);
  }

  @Override
  public void unbind() {
    OpenRedEnvelopeDialog target = this.target;
    // Guards against a second unbind, since the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelImg = null;
    target.moneyText = null;
    target.bestWishText = null;
    target.openRedEnvelope = null;
    target.alreadyOpened = null;
    target.envelopeTipsText = null;
    target.tvRuleTips = null;

    // Listeners are removed through the stored views, because the matching target fields were
    // nulled just above.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewOpen.setOnClickListener(null);
    viewOpen = null;
  }
}
