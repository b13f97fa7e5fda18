/*
 * Builds its layout in code in onCreate: a title, an input field and a confirm button. The button
 * calls submit, which reads codeEdit, so submit depends on onCreate having run first. Empty input
 * only shows a toast. Otherwise a POST is sent, and the success callback posts the event and
 * dismisses the dialog, so the dialog stays open while the request is pending.
 */
package com.ralrelio.xiaodupi.controller.start.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.model.event.InviteAwardGold;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import de.greenrobot.event.EventBus;
import unnamed.BaseDialog;
import unnamed.RequestManager;
import unnamed.ToastUtils;

/**
 * Lets a new user enter the invite code (the inviter's user id) they did not give when signing
 * up. The code goes to xdpLogin/bindInviteCode as "fcode", the sign-up name of the same code; the
 * gold the server grants for it ("gold") is posted as InviteAwardGold and the dialog closes.
 */
public class InviteNumberDialog extends BaseDialog {
    /**
     * Created in onCreate; null until then.
     */
    private EditText codeEdit;

    public InviteNumberDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(0xFFFFFFFF);
        // 16 dp padding converted to pixels.
        int pad = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(getContext());
        title.setText("填写邀请码");
        root.addView(title);
        codeEdit = new EditText(getContext());
        codeEdit.setHint("邀请人的ID");
        // Full width, so the code field spans the dialog.
        root.addView(codeEdit, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        ScaleButton okBtn = new ScaleButton(getContext());
        okBtn.setText("确定");
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        root.addView(okBtn);
        setContentView(root);
    }

    private void submit() {
        // Trimmed, so input made only of spaces counts as empty and is rejected.
        String code = codeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.INSTANCE.show("请填写邀请码");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("fcode", code);
        // Requests the response as a JSONObject, which onData casts data back to.
        new RequestManager(getContext()).postHTTPData("xdpLogin/bindInviteCode", params, JSONObject.class, true, true, new RequestManager.DataCallback() {
            @Override
            public void onData(Object data) {
                // optInt gives 0 when "gold" is missing, so the event is still posted in that
                // case.
                EventBus.getDefault().post(new InviteAwardGold(((JSONObject) data).optInt("gold")));
                // Closes only on success; nothing else in this class dismisses the dialog after a
                // request.
                dismiss();
            }
        }, null);
    }
}
