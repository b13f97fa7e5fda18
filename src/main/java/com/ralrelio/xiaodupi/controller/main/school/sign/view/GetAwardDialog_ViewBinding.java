/*
 * Finds the award dialog's views in its layout and assigns them to GetAwardDialog's fields. It
 * also sends taps on the get button to getCloth. unbind nulls those fields and removes the click
 * listener, and it throws if it is called a second time.
 */
package com.ralrelio.xiaodupi.controller.main.school.sign.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.R;

public class GetAwardDialog_ViewBinding
    implements Unbinder
{

    private GetAwardDialog target;
    /**
     * Kept separately so unbind can remove the listener after it has nulled the dialog's getBtn
     * field.
     */
    private View getBtnView;

    /**
     * Each required lookup throws if the id is missing or the view has the wrong type, with the
     * quoted field name in the message.
     */
    public GetAwardDialog_ViewBinding(final GetAwardDialog target, View view)
    {
        this.target = target;
        target.emitBg = Utils.findRequiredViewAsType(view, R.id.star_emit_view, "field 'emitBg'", RelativeLayout.class);
        target.testImg = Utils.findRequiredViewAsType(view, R.id.source_img, "field 'testImg'", ImageView.class);
        target.upgradeBgLight = Utils.findRequiredViewAsType(view, R.id.upgrade_bg_light, "field 'upgradeBgLight'", ImageView.class);
        target.clothName = Utils.findRequiredViewAsType(view, R.id.cloth_name, "field 'clothName'", TextView.class);
        target.signCircle = Utils.findRequiredViewAsType(view, R.id.sign_circle, "field 'signCircle'", ImageView.class);
        target.signSquare = Utils.findRequiredViewAsType(view, R.id.sign_square, "field 'signSquare'", ImageView.class);
        target.loadingImg = Utils.findRequiredViewAsType(view, R.id.loading_img, "field 'loadingImg'", ImageView.class);
        // One lookup supplies both the getBtn field and the view that receives the getCloth click
        // handler.
        View view1 = Utils.findRequiredView(view, R.id.get_btn, "field 'getBtn' and method 'getCloth'");
        target.getBtn = Utils.castView(view1, R.id.get_btn, "field 'getBtn'", ScaleButton.class);
        getBtnView = view1;
        // The debouncing listener drops taps that arrive before its main-thread re-enable post has
        // run, so a quick double tap calls getCloth once.
        view1.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public final void doClick(View clicked)
            {
                target.getCloth();
            }

        });
        target.tvSuccess = Utils.findRequiredViewAsType(view, R.id.tv_success, "field 'tvSuccess'", XDPTextView.class);
        target.awardNoticeTv = Utils.findRequiredViewAsType(view, R.id.tv_award_notice, "field 'awardNoticeTv'", XDPTextView.class);
    }

    @Override
    public void unbind()
    {
        GetAwardDialog dialog = target;
        // A null target means unbind has already run, so a repeat call fails loudly.
        if(dialog == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        } else
        {
            target = null;
            dialog.emitBg = null;
            dialog.testImg = null;
            dialog.upgradeBgLight = null;
            dialog.clothName = null;
            dialog.signCircle = null;
            dialog.signSquare = null;
            dialog.loadingImg = null;
            dialog.getBtn = null;
            dialog.tvSuccess = null;
            dialog.awardNoticeTv = null;
            getBtnView.setOnClickListener(null);
            getBtnView = null;
            return;
        }
    }
}
