/*
 * Full-screen dialog that shows one mission award. When it closes, it announces the close through
 * EventBus and may open an upgrade dialog. The constructor finds the hosting Activity so that
 * dismiss can attach the upgrade dialog to it, and onCreate inflates and binds the views.
 * awardData must be set before the dialog is dismissed, because dismiss reads it without a null
 * check.
 */
package com.ralrelio.xiaodupi.controller.main.school.mission.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.model.event.AwardDisplayDismissEvent;
import com.ralrelio.xiaodupi.model.mission.CommonAward;
import com.ralrelio.xiaodupi.view.dialog.UpgradeDialog;

import unnamed.BaseDialog;
import de.greenrobot.event.EventBus;
import unnamed.R;

public class SingleAwardDialog extends BaseDialog {
    @BindView(R.id.root_view)
    RelativeLayout rootView;
    @BindView(R.id.light_view)
    public ImageView lightView;
    @BindView(R.id.rl_content)
    public RelativeLayout rlContent;
    @BindView(R.id.award_content_iv)
    public ImageView awardContentIV;
    @BindView(R.id.award_name_tv)
    public XDPTextView awardNameTV;

    @BindView(R.id.sign_award_word_rl)
    public RelativeLayout signAwardWordRL;
    @BindView(R.id.sign_award_guide_view)
    public RelativeLayout signAwardGuideView;

    public CommonAward awardData;
    public boolean hasShown = false;

    private UpgradeDialog upgradeDialog = null;  // 升级弹窗

    public SingleAwardDialog(Context context) {
        super(context, R.style.FullScreenDialogTheme);

        // Unwrap the context until the hosting Activity is found
        Activity activity = null;
        // If the chain ends without an Activity, no owner is set and dismiss will skip the upgrade
        // dialog.
        while (context != null) {
            if (context instanceof Activity) {
                activity = (Activity) context;
                break;
            } else if (context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            } else {
                break;
            }
        }
        if (activity != null) {
            setOwnerActivity(activity);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_mission_sign_award);
        // Binding needs setContentView first, because ButterKnife looks for the ids in the
        // dialog's window.
        ButterKnife.bind(this);
        // Cancelling a dialog ends in dismiss, so a tap outside goes through the same closing
        // logic as a tap on the root view.
        setCanceledOnTouchOutside(true);

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        // Stops any running animation on the light view before the window goes away.
        lightView.clearAnimation();

        EventBus.getDefault().post(new AwardDisplayDismissEvent());
        // The upgrade dialog is shown only when the level changed, for example oldLevel 3 and
        // newLevel 4; equal levels or a missing missionExp skip it.
        if (awardData.missionExp != null && awardData.missionExp.oldLevel != awardData.missionExp.newLevel) {
            // The upgradeDialog check stops a repeated dismiss from opening a second upgrade
            // dialog from this instance.
            if (getOwnerActivity() != null && upgradeDialog == null) {
                upgradeDialog = new UpgradeDialog(getOwnerActivity(), R.style.DialogTheme, awardData.missionExp.oldLevel, awardData.missionExp.newLevel);
                upgradeDialog.setAwards(awardData.missionExp.gold, awardData.missionExp.privilegeList);
                upgradeDialog.show();
            }
        }

        // The base dismiss runs last, after the event is posted and any upgrade dialog is shown.
        super.dismiss();
    }

}
