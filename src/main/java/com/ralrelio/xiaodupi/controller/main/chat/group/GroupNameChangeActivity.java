package com.ralrelio.xiaodupi.controller.main.chat.group;

import android.os.Bundle;
import android.os.RemoteException;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrelio.component.base.activity.BaseActivity;
import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.ImCallbacks;
import unnamed.ImClient;
import unnamed.ReadStatusCallbackAdapter;
import unnamed.ToastUtils;

/**
 * Edits the discussion's 群名称 (extras "discussionId" and "discussionName") and sends it through the IM
 * service (renameDiscussion); the screen closes once the service has stored it. The views are built here: a
 * title, the text field and a confirm button.
 */
public class GroupNameChangeActivity extends BaseActivity {
    EditText etText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("群名称");
        root.addView(title);
        etText = new EditText(this);
        etText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        etText.setText(getIntent().getStringExtra("discussionName"));
        root.addView(etText);
        ScaleButton confirm = new ScaleButton(this);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickConfirm();
            }
        });
        root.addView(confirm);
        setContentView(root);
        super.onCreate(savedInstanceState);
    }

    void clickConfirm() {
        String text = etText.getText().toString().trim();
        ImClient client = ImClient.InstanceHolder.instance;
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
            client.remoteHandler.renameDiscussion(getIntent().getStringExtra("discussionId"), text, new ReadStatusCallbackAdapter(client, callback));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
