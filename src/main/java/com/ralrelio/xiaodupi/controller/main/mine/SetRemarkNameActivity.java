/*
 * Edits the remark name of the friend given by the "UserId" extra, starting from the
 * "currentRemarkName" extra. Confirm is enabled only while the text differs from that starting
 * value. Saving posts to the server, then updates the local friend record, the friend cache and
 * listeners through IMUserInfoUpdateEvent before closing.
 */
package com.ralrelio.xiaodupi.controller.main.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;

import butterknife.OnClick;

import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.controller.im.utils.DPFriendCache;
import com.ralrelio.xiaodupi.controller.main.chat.group.CommonDialogFragment;
import com.ralrelio.xiaodupi.model.event.im.IMUserInfoUpdateEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;
import unnamed.FriendRepository;
import unnamed.RequestManager;
import unnamed.ImClient;
import unnamed.R;
import unnamed.ToastUtils;

public class SetRemarkNameActivity extends BaseNameEditActivity {
    private String userId;
    private String currentRemarkName;

    @Override
    public void onCreate(Bundle bundle) {
        // The extras are read before super.onCreate, so the fields are already set when any
        // base-class setup runs.
        Intent intent = this.getIntent();
        this.userId = intent.getStringExtra("UserId");
        this.currentRemarkName = intent.getStringExtra("currentRemarkName");
        super.onCreate(bundle);
        this.setSwipeBackEnable(false);
    }

    @Override
    public final void setupConfirmButton() {
        super.setupConfirmButton();
        this.titleIV.setImageDrawable(this.getResources().getDrawable(R.drawable.tr_top_image_beizhumingc));
        // Limits input to 16 characters and puts the cursor after the prefilled name.
        this.nameET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        this.nameET.setText(this.currentRemarkName);
        this.nameET.setSelection(this.nameET.getText().length());
    }

    @Override
    public void afterTextChanged(Editable editable) {
        super.afterTextChanged(editable);
        this.rightButton.setEnabled(!TextUtils.isEmpty(editable.toString().trim()));
        // The if/else sets the final enabled state, so confirm is enabled exactly when the text
        // differs from the starting remark name.
        if (!editable.toString().equals(this.currentRemarkName)) {
            this.nameChanged = true;
            this.rightButton.setEnabled(true);
        } else {
            this.nameChanged = false;
            this.rightButton.setEnabled(false);
        }
    }

    @OnClick(value = {R.id.right_btn})
    void rightBtnClick() {
        // Unchanged text sends no request.
        if (this.nameChanged) {
            this.saveRemarkName(this.nameET.getText().toString());
        }
    }

    @Override
    protected final void onExitConfirm() {
        // Affirming saves the current text; cancelling closes the screen without saving.
        CommonDialogFragment dialog = new CommonDialogFragment();
        dialog.contentText = "备注已修改，是否保存？";
        dialog.callback = new CommonDialogFragment.DialogCallback() {
            @Override
            public void onAffirm() {
                SetRemarkNameActivity.this.saveRemarkName(SetRemarkNameActivity.this.nameET.getText().toString());
            }

            @Override
            public void onCancel() {
                SetRemarkNameActivity.this.finish();
            }
        };
        dialog.show(this.getSupportFragmentManager(), "ModifyFriendNickname");
    }

    private void saveRemarkName(final String nickname) {
        // Sends the friend's id as "uid" and the new remark as "nickname".
        Map<String, String> params = new HashMap<>();
        params.put("uid", this.userId);
        params.put("nickname", nickname);
        this.postHTTPData("xdpFriend/modifyFriendRemark", params, null, true, true, new RequestManager.DataCallback() {
            @Override
            public void onData(Object data) {
                ToastUtils.INSTANCE.show("Yes~修改成功！");
                // On success, the in-memory friend is updated and saved to the repository and the
                // cache; then one IMUserInfoUpdateEvent is posted and the screen closes.
                DPFriend friend = ImClient.InstanceHolder.instance.getFriend(SetRemarkNameActivity.this.userId);
                friend.setRemark(nickname);
                FriendRepository.getInstance(ImClient.InstanceHolder.instance.userId).saveFriend(friend);
                DPFriendCache.getInstance().updateUserInfo(friend);
                List<DPFriend> friends = new ArrayList<>();
                friends.add(friend);
                EventBus.getDefault().post(new IMUserInfoUpdateEvent(friends));
                SetRemarkNameActivity.this.finish();
            }
        });
    }
}
