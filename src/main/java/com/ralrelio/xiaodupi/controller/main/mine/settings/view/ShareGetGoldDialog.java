/*
 * Shows a reward dialog that credits a gold amount to the cached user balance and animates it. The
 * caller passes the display data through setGoldInfo before the view is created. onCreateView then
 * applies the optional background, title and button text and writes the new balance through
 * UserManager. Once the activity is created, the dialog plays a sound and, after a post to the UI
 * queue, starts a particle burst from the gold view and counts the running text up to the amount.
 * Calling dismiss, which the OK button does, stops the sound and particles and posts
 * AwardDisplayDismissEvent on the default EventBus.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.RunningTextView;
import com.ralrelio.xiaodupi.controller.main.school.mall.view.MallGoldView;
import com.ralrelio.xiaodupi.model.event.AwardDisplayDismissEvent;
import com.ralrelio.xiaodupi.utils.DPParticleSystem;

import unnamed.Analytics;
import de.greenrobot.event.EventBus;
import unnamed.R;
import unnamed.BaseDialogFragment;
import unnamed.UserManager;

/**
 * 领金币
 */

public class ShareGetGoldDialog extends BaseDialogFragment {
    @BindView(2131494732)
    RelativeLayout rlContent;
    @BindView(2131493619)
    RunningTextView goldTextView;
    @BindView(2131494833)
    RelativeLayout rlRoot;
    @BindView(2131493627)
    TextView tv;
    @BindView(2131494394)
    ScaleButton okBtn;
    @BindView(2131494262)
    MallGoldView goldView;
    @BindView(2131494453)
    RelativeLayout particleLayout;

    /**
     * A color resource id, not a color value; zero, the default, keeps the layout's own
     * background.
     */
    private int backgroundColor;
    private String titleText;
    private String okBtnText;
    /**
     * The amount credited by this dialog; it also sets the particle count and the target of the
     * running number.
     */
    public int goldAmount;
    /**
     * Created only inside the posted runnable, so it stays null if the dialog is dismissed before
     * that runnable runs.
     */
    private DPParticleSystem particleSystem;

    @Override
    protected final int getLayoutId() {
        return R.layout.dialog_share_get_gold;
    }

    @Override
    protected final boolean isBlurEnabled() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // An empty listener makes rlContent consume taps, so they do not reach rlRoot or whatever
        // lies beneath it.
        rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        if (backgroundColor > 0) {
            // getColor resolves the id, so a positive value that is not a color resource makes
            // this call throw.
            rlRoot.setBackgroundColor(getResources().getColor(backgroundColor));
        }

        // Null or empty text leaves the layout's default title, and the same holds for the button
        // text below.
        if (!TextUtils.isEmpty(titleText)) {
            tv.setText(titleText);
        }

        if (!TextUtils.isEmpty(okBtnText)) {
            okBtn.setText(okBtnText);
        }

        //刷新金币缓存
        int gold = UserManager.INSTANCE.getUser(getContext()).gold + goldAmount;
        // The cached balance plus goldAmount is both saved and shown: with a cached 120 and a
        // goldAmount of 30, 150 is stored and displayed.
        UserManager.INSTANCE.setGold(gold, getContext());
        goldView.setGold(gold);
        return view;
    }

    @Override
    protected final void onViewInflated() {
        super.onViewInflated();
        // 防止点击穿透
        rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Analytics.getInstance().playSound(getContext(), R.raw.receive_gold);
        // Posting to rlContent defers the work until after the pending layout pass, so goldView's
        // getX and getY give its laid-out position as the emitter origin.
        rlContent.post(new Runnable() {
            @Override
            public void run() {
                particleSystem = new DPParticleSystem(getActivity(), R.drawable.common_big_dp_sugar, particleLayout, DPParticleSystem.particleCountOf(goldAmount));
                particleSystem.setEmitPosition((int) goldView.getX(), (int) goldView.getY());
                particleSystem.start();
                // Counts up to the credited amount, for example 30, not to the new balance shown
                // in goldView.
                goldTextView.runToNumber(goldAmount);
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        Analytics.getInstance().stopSound(R.raw.receive_gold);
        // Covers a dismiss that happens before the posted runnable has created the particle
        // system.
        if (particleSystem != null) {
            particleSystem.stop();
        }
        // Notifies subscribers that this reward display has closed, after its sound and particles
        // are stopped.
        EventBus.getDefault().post(new AwardDisplayDismissEvent());
    }

    //region data
    public final void setGoldInfo(int backgroundColor, String titleText, String okBtnText, int goldAmount) {
        // Must be called before the dialog is shown, because onCreateView and onActivityCreated
        // read these fields.
        this.backgroundColor = backgroundColor;
        this.titleText = titleText;
        this.okBtnText = okBtnText;
        this.goldAmount = goldAmount;
    }
    //endregion


    //region click
    @OnClick(2131494394)
    void clickOkBtn() {
        // Goes through the overridden dismiss so the sound, the particles and the dismiss event
        // are handled.
        dismiss();
    }
    //endregion
}
