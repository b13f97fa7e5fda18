/*
 * Butterknife binding for MinePackDialog: the constructor looks up each required view by id in the
 * dialog view, assigns it to the target's field, and wires the send button to sendGift through a
 * debouncing listener. unbind reverses this by nulling every bound field and detaching the click
 * listener, and it may run only once per binding.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view.mineGift;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.view.widget.commonpulltorefresh.loadmore.GridViewWithHeaderAndFooter;

import unnamed.R;

public class MinePackDialog_ViewBinding implements Unbinder {
    private MinePackDialog target;
    /**
     * Kept so that unbind can detach the click listener.
     */
    private View sendBtnView;

    public MinePackDialog_ViewBinding(final MinePackDialog target, View dialogView) {
        this.target = target;

        target.gridView = Utils.findRequiredViewAsType(dialogView, R.id.listview_refresh, "field 'gridView'", GridViewWithHeaderAndFooter.class);
        target.noDataImg = Utils.findRequiredViewAsType(dialogView, R.id.network_no_data_img,"field 'noDataImg'",ImageView.class);
        target.tvDialogTitle = Utils.findRequiredViewAsType(dialogView, R.id.tv_dialog_title, "field 'tvDialogTitle'", TextView.class);
        // One lookup serves both the sendBtn field and the sendGift click binding.
        View sendBtn = Utils.findRequiredView(dialogView, R.id.send_btn, "field 'sendBtn' and method 'sendGift'");

        target.sendBtn = Utils.castView(sendBtn, R.id.send_btn, "field 'sendBtn'", ScaleButton.class);
        sendBtnView = sendBtn;
        // Butterknife's debouncing listener drops a click that arrives right after another, so one
        // tap sends at most once.
        sendBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                target.sendGift();
            }
        });
        target.gridLayout = Utils.findRequiredViewAsType(dialogView,R.id.grid_layout, "field 'gridLayout'",RelativeLayout.class);
        target.rootLayout = Utils.findRequiredViewAsType(dialogView,R.id.root_layout, "field 'rootLayout'",RelativeLayout.class);
        target.rootView = Utils.findRequiredViewAsType(dialogView,R.id.root_view, "field 'rootView'",RelativeLayout.class);
        target.cancelBackPack = Utils.findRequiredViewAsType(dialogView, R.id.cancel_backpack, "field 'cancelBackPack'",ScaleButton.class);
    }

    @Override
    public void unbind() {
        MinePackDialog target = this.target;
        // A second unbind throws, because the target reference was cleared the first time.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target first is what lets a repeated call hit the check above.
            this.target = null;
            target.gridView = null;
            target.noDataImg = null;
            target.tvDialogTitle = null;
            target.sendBtn = null;
            target.gridLayout = null;
            target.rootLayout = null;
            target.rootView = null;
            target.cancelBackPack = null;
            // Detaches the listener so the button no longer calls into the dialog.
            sendBtnView.setOnClickListener(null);
            sendBtnView = null;
        }
    }
}
