/*
 * Full-screen dialog that shows a game-soul invitation for one card and lets the receiver accept
 * it. The constructor only stores the apply id, card name and earlier acceptance. onCreate
 * inflates and binds the layout, and when accepted is true it shows the confirm button as accepted
 * and disabled. Confirming sends the acceptance through DPGameManager and dismisses the dialog on
 * success or failure. On success it stores gameSoulIsAccept plus the apply id in preferences,
 * which is the key GameSoulLeftView reads to build this dialog.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.cocos2dxgame.DPGameManager;

import unnamed.ImCallbacks;
import unnamed.PreferenceUtils;
import unnamed.R;

public class GameSoulInvitationDialog extends Dialog{
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.btn_confirm)
    ScaleButton confirmBtn;
    @BindView(R.id.btn_game_soul_invitation_close)
    ScaleButton closeBtn;
    private Context context;
    private String applyId;
    private String cardName;
    private boolean accepted;
    public GameSoulInvitationDialog(Context context,String applyId,String cardName,boolean accepted) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.applyId = applyId;
        this.cardName = cardName;
        this.accepted = accepted;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Stretches the window over the whole screen so root_view covers it, and a tap around the
        // card reaches clickClose.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(LayoutInflater.from(context).inflate(R.layout.game_soul_invitation_dialog,null));
        // bind must follow setContentView, since the views it looks up exist only once the content
        // is set.
        ButterKnife.bind(this);
        confirmBtn.setBackgroundResource(accepted ? R.drawable.lt_btn_yijieshou : R.drawable.lt_btn_dijieqiyue);
        confirmBtn.setEnabled(!accepted);
        // The card name is placed on its own line inside the fixed invitation text.
        tvContent.setText("我有一张\n"+cardName+"\n要不要和我缔结契约，\n一起战斗？\nps：你也会得到奖励哦");
    }

    @OnClick({R.id.btn_game_soul_invitation_close,R.id.root_view})
    void clickClose(){
        this.dismiss();
    }

    /**
     * Gives the card background its own click handler, so its taps end here and do not go to
     * root_view, whose handler closes the dialog.
     */
    @OnClick(R.id.iv_bg)
    void clickContent(){

    }
    @OnClick(R.id.btn_confirm)
    void clickConfirm(){
        // view changes and the toast are posted through confirmBtn so they run on its UI thread
        // whichever thread invokes these callbacks.
        DPGameManager.acceptSoulInfo(applyId, true, new ImCallbacks.TextResultCallback() {
            @Override
            public void onSuccess(String content) {
                confirmBtn.post(new Runnable() {
                    @Override
                    public void run() {
                        confirmBtn.setBackgroundResource(R.drawable.lt_btn_yijieshou);
                        confirmBtn.setEnabled(false);
                    }
                });
                // Storing the flag under the apply id makes any later dialog for the same
                // invitation open with the confirm button disabled.
                PreferenceUtils.put(context,"gameSoulIsAccept"+applyId,true);
                dismiss();
            }

            @Override
            public void onFailed(int errorCode, final String description) {
                confirmBtn.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context,description,Toast.LENGTH_SHORT).show();
                    }
                });
                dismiss();
            }
        });
    }
}
