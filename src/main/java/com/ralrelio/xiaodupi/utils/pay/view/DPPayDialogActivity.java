/*
 * Hosts a prepared DPPayDialog in a dedicated activity. The caller stores the dialog in a static
 * field and starts the activity, which returns that dialog from createDialogFragment, finishes
 * when it is dismissed and asks it to recheck its order on each resume.
 */
package com.ralrelio.xiaodupi.utils.pay.view;

import android.support.v4.app.FragmentActivity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.ralrelio.xiaodupi.controller.base.BaseActivity;

import me.jessyan.autosize.internal.CancelAdapt;

import unnamed.BaseDialogActivity;
import unnamed.BaseDialogFragment;

public class DPPayDialogActivity extends BaseDialogActivity implements CancelAdapt
{
    /**
     * Static because a configured fragment cannot travel through an Intent; it is set before the
     * activity starts and cleared on dismissal.
     */
    protected static DPPayDialog payDialog = null;

    public static void startPayDialog(FragmentActivity context, DPPayDialog dialog)
    {
        payDialog = dialog;
        if (!(context instanceof BaseActivity))
        {
            context.startActivity(new Intent(context, DPPayDialogActivity.class));
        }
        else
        {
            ((BaseActivity)context).startActivity(new Intent(context, DPPayDialogActivity.class), 0, 0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected DialogFragment createDialogFragment()
    {
        // Returns null when no dialog was handed over.
        if (payDialog == null)
        {
            return null;
        }
        payDialog.setOnDismissListener(new BaseDialogFragment.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                // Clears the static field only if it still holds this activity's dialog, so a
                // newer one stored by another startPayDialog call survives.
                if (DPPayDialogActivity.this.dialogFragment == payDialog)
                {
                    payDialog = null;
                }
                finish();
                // overridePendingTransition(0, 0) removes the closing animation.
                overridePendingTransition(0, 0);
            }
        });
        return payDialog;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (payDialog != null) {
            // Each resume, including the first, triggers a check; it does nothing until an order
            // id exists.
            payDialog.checkOrderAfterResume();
        }
    }
}
