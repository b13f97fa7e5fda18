/*
 * Shows a dialog for a prop that was won. onCreate inflates the layout, binds the views and fills
 * them from award. The summary line joins the award's name and count. Dismissing posts
 * AwardDisplayDismissEvent on the default EventBus so listeners learn the display has closed. A
 * tap on the content area also stops the receive_gold sound.
 */
package com.ralrelio.xiaodupi.controller.main.school.reward.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.xiaodupi.model.event.AwardDisplayDismissEvent;
import com.ralrelio.xiaodupi.model.mission.Award;

import unnamed.BaseDialog;
import unnamed.SoundPlayer;
import unnamed.ImageUtils;
import unnamed.R;
import de.greenrobot.event.EventBus;

public class AwardPropDialog extends BaseDialog {

    @BindView(R.id.item_img)
    ImageView itemImg;

    @BindView(R.id.summary_layout)
    TextView summaryText;

    @BindView(R.id.item_name)
    TextView itemName;

    /**
     * Must be assigned before the dialog is shown, because onCreate reads its name, num and image.
     */
    public Award award;
    private Handler handler = new Handler();

    public AwardPropDialog(Context ctx, int style) {
        super(ctx, style);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_award_prop);
        // Binding has to follow setContentView, since the bound views are looked up in the layout
        // just inflated.
        ButterKnife.bind(this);

        itemName.setText(award.name);
        summaryText.setText("恭喜获得神秘道具" + award.name + award.num + "个");
        ImageUtils.with(this.getContext()).load(award.image).into(itemImg);
    }

    @OnClick(R.id.rl_content)
    void clickContent() {
        SoundPlayer.getInstance().stopSound(R.raw.receive_gold);
        dismiss();
    }

    @Override
    public void dismiss() {
        // The event is posted on every dismiss path, including clickContent, and before the window
        // actually closes.
        EventBus.getDefault().post(new AwardDisplayDismissEvent());
        super.dismiss();
    }
}
