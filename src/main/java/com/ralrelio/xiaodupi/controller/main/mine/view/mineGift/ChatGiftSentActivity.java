/*
 * Hosts a ChatSentDialog in a screen of its own. launch parks the dialog in a static field and
 * starts the activity. onCreate takes the dialog from that field, clears the field, shows the
 * dialog and finishes when the dialog's dismiss callback fires. showDialog skips all of this and
 * shows the dialog on the activity it is given.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view.mineGift;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import unnamed.CallbackDialogFragment;

/**
 * A see-through screen that shows one gift dialog and closes with it: launch hands the dialog
 * over and starts this screen; showDialog shows the dialog on the caller's own screen.
 */
public class ChatGiftSentActivity extends FragmentActivity {
    static final String TAG = "ChatSendGift";
    /**
     * A one-shot handoff between launch and onCreate. It holds one dialog at a time, so a second
     * launch before onCreate replaces the first dialog.
     */
    private static ChatSentDialog pending;

    public static void launch(FragmentActivity activity, ChatSentDialog dialog) {
        pending = dialog;
        activity.startActivity(new Intent(activity, ChatGiftSentActivity.class));
    }

    public static void showDialog(FragmentActivity activity, ChatSentDialog dialog) {
        dialog.show(activity.getSupportFragmentManager(), TAG);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChatSentDialog dialog = pending;
        // Cleared at once, so a later creation of this activity cannot show the same dialog again.
        pending = null;
        // When the activity is recreated from saved state, or was started without launch, no
        // dialog is held, so the screen closes at once.
        if (dialog == null || savedInstanceState != null) {
            finish();
            return;
        }
        dialog.dismissCallback = new CallbackDialogFragment.Callback2() {
            @Override
            public void onCallback() {
                finish();
            }
        };
        dialog.show(getSupportFragmentManager(), TAG);
    }
}
