/*
 * Changes the user's own nickname inside a discussion. The setupConfirmButton override prefills
 * the base class's name field from the intent, caps it at 16 characters and routes the confirm
 * button to clickConfirm. clickConfirm checks the trimmed input and the IM client, then calls
 * modifyMyDiscussionNickName with a callback whose results are handled on the UI thread.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group;

import android.os.RemoteException;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ralrelio.xiaodupi.controller.main.mine.BaseNameEditActivity;

import unnamed.ImCallbacks;
import unnamed.ImClient;
import unnamed.ReadStatusCallbackAdapter;
import unnamed.ToastUtils;

/**
 * Edits the discussion's 我在本群的昵称 (extras "discussionId" and "currentMyNickname") and sends it through the IM
 * service (modifyMyDiscussionNickName); the screen closes once the service has stored it. The text field and the confirm
 * button are BaseNameEditActivity's.
 */
public class SetMyNicknameInDiscussionActivity extends BaseNameEditActivity {
    EditText etText;

    @Override
    public void setupConfirmButton() {
        // Called before the base class's nameET and rightButton are reconfigured below, so the
        // base setup is in place first.
        super.setupConfirmButton();
        setTitle("我在本群的昵称");
        etText = nameET;
        // Because the filter is installed before setText, a longer current nickname is shown cut
        // to its first 16 characters.
        etText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        etText.setText(getIntent().getStringExtra("currentMyNickname"));
        rightButton.setEnabled(true);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickConfirm();
            }
        });
    }

    void clickConfirm() {
        String text = etText.getText().toString().trim();
        ImClient client = ImClient.InstanceHolder.instance;
        // Blank input, no remote handler or failed network check end the method silently.
        // Short-circuit order means checkNetwork(true) is reached only with non-empty text and a
        // handler.
        if (TextUtils.isEmpty(text) || client.remoteHandler == null || !client.checkNetwork(true)) {
            return;
        }
        ImCallbacks.StartCallback callback = new ImCallbacks.StartCallback() {
            @Override
            public void onStarted() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.INSTANCE.show("改好啦");
                        finish();
                    }
                });
            }

            @Override
            public void onStartedWith(final String reason) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.INSTANCE.show(reason);
                    }
                });
            }
        };
        try {
            client.remoteHandler.modifyMyDiscussionNickName(getIntent().getStringExtra("discussionId"), text, new ReadStatusCallbackAdapter(client, callback));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
