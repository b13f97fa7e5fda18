/*
 * Hosts a pay dialog in its own activity: start stores the dialog in a static field and launches
 * this activity, and createDialog hands that stored dialog to the host base class. The stored
 * dialog is shared across instances, so start must be called before the activity is created, or
 * createDialog returns null. While a dialog is pending, each resume asks it to check the order
 * again, and its dismiss callback closes the activity with no transition animation.
 */
package com.ralrelio.share.pay.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.ralrelio.component.base.activity.BaseActivity;

import me.jessyan.autosize.internal.CancelAdapt;

import android.support.v4.app.FragmentActivity;
import unnamed.CallbackDialogFragment;
import unnamed.DialogHostActivity;
import unnamed.AppLogger;

public class DPPayDialogActivity extends DialogHostActivity implements CancelAdapt{
    /**
     * Static so that the dialog can pass from start to the new activity instance without going
     * through the Intent; it is cleared only by the dismiss callback.
     */
    protected static DPPayDialog pendingDialog;

    public static void start(FragmentActivity activity, DPPayDialog dialog){
        pendingDialog = dialog;
        // BaseActivity instances use their own three-argument startActivity with two zero
        // arguments; any other activity uses the plain platform call.
        if (activity instanceof BaseActivity){
            ((BaseActivity) activity).startActivity(new Intent(activity,DPPayDialogActivity.class),0,0);
        }else {
            activity.startActivity(new Intent(activity, DPPayDialogActivity.class));
        }
    }

    @Override
    protected final DialogFragment createDialog() {
        // The dismiss callback is attached only when a dialog is pending; with none, null is
        // returned as is.
        if (pendingDialog != null){
            pendingDialog.dismissCallback = new CallbackDialogFragment.Callback2() {
                @Override
                public final void onCallback() {
                    // Clears the static field only if the hosted dialog is still this one, so a
                    // dialog stored by a newer start call is not lost when an older one is
                    // dismissed.
                    if (dialogFragment == pendingDialog){
                        pendingDialog = null;
                    }
                    finish();
                    // Zero for both animations makes the activity close with no exit transition.
                    overridePendingTransition(0,0);
                }
            };
        }
        return pendingDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pendingDialog != null){
            AppLogger.log("checkOrderAfterResume");
            AppLogger.log("dppay", "checkOrderAfterResume");
            // Runs on every resume while a dialog is pending, including after returning from an
            // external payment app; false is passed to checkOrder on each call.
            pendingDialog.checkOrder(false);
        }
    }
}
