/*
 * A dialog that does not close on an outside touch and announces a finished invite task. Its
 * confirm button starts the lucky draw screen with the task attached, then closes both the dialog
 * and the activity hosting it.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrelio.xiaodupi.model.chat.InviteTask;

import unnamed.BaseDialogFragment;
import unnamed.R;

public class InviteAwardCompleteDialog extends BaseDialogFragment {
    @BindView(R.id.tv_mission_complete)
    TextView missionTv;

    /**
     * Set by the caller before showing, then passed on as the "missionData" extra that the draw
     * screen reads back.
     */
    InviteTask missionTask;

    @Override
    protected final boolean isDismissOnTouchOutside() {
        return false;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.dialog_invite_award_complete;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            missionTv.setText("任务完成啦(・ω・)ノ\n～快来抽取超级奖励吧～\n100%获奖噢！");
    }

    @OnClick(R.id.btn_affirm_mission_complete)
    void onClickAffirm(){
        Intent intent = new Intent(getContext(), InviteLuckyDrawActivity.class);
        intent.putExtra("missionData",missionTask);
        startActivity(intent);
        dismiss();
        // Finishing the host means going back from the draw screen does not return to the screen
        // that showed this dialog.
        getActivity().finish();
    }
}
