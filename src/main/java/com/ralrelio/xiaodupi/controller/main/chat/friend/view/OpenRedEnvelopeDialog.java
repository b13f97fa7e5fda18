/*
 * A dialog showing a red envelope that spins when tapped. The constructor reads the current user's
 * id and name from UserManager. onCreate sets the layout and binds the views. A tap on the
 * envelope image starts an endless rotation around the Y axis, but only once a callback has been
 * assigned. Closing through the cancel button or dismiss stops the running rotation before the
 * dialog goes away.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.R;
import unnamed.BaseDialog;
import unnamed.UserManager;

public class OpenRedEnvelopeDialog extends BaseDialog {
    @BindView(R.id.cancel_red_envelope)
    ScaleButton cancelImg;

    //红包内容区
    @BindView(R.id.money_text)
    public XDPTextView moneyText;
    @BindView(R.id.best_wish_text)
    public XDPTextView bestWishText;
    @BindView(R.id.open_red_envelope)
    public ImageView openRedEnvelope;
    @BindView(R.id.already_opened)
    public XDPTextView alreadyOpened;
    @BindView(R.id.red_envelope_tips_text)
    XDPTextView envelopeTipsText;

    @BindView(R.id.rule_tips_text)
    public TextView tvRuleTips;

    /**
     * At most one rotation animator is held at a time. Each tap replaces it, and dismiss cancels
     * it.
     */
    private ObjectAnimator animator;

    /**
     * Set by the caller. While it is null, tapping the envelope does nothing at all.
     */
    public Callback2 callback;
    private String userId;
    private String username;

    public OpenRedEnvelopeDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Both user values are read once, when the dialog is constructed, and are not refreshed
        // later.
        userId = UserManager.INSTANCE.getUser(context).userId;
        username = UserManager.INSTANCE.getUser(context).username;
    }

    public interface Callback2{

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_open_red_envelope);
        // Binding comes after setContentView, so the ids resolve against the dialog's own layout.
        ButterKnife.bind(this);
    }

    //点击拆开红包
    @OnClick(R.id.open_red_envelope)
    void openEnvelope(){
        if (callback != null) {
            if (animator != null) {
                // Cancelling the previous animator first keeps repeated taps from running two
                // rotations on the same view at once.
                animator.cancel();
            }
            // One full turn from 0 to 360 degrees per cycle. In RESTART mode each cycle jumps from
            // 360 back to 0, which looks seamless because the two angles coincide.
            animator = ObjectAnimator.ofFloat(openRedEnvelope, "rotationY", 0.0F, 360.0F);
            animator.setDuration(1000);// 旋转一次的时间
            animator.setInterpolator(new LinearInterpolator());
            // Repeats until the next tap replaces it or the dialog is dismissed.
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setTarget(openRedEnvelope);
            animator.start();
        }
    }

    @OnClick(R.id.cancel_red_envelope)
    void cancleRedEnvelope(){
        this.dismiss();
    }

    @Override
    public void dismiss() {
        // Because this override cancels the animator, both the cancel button and outside callers
        // of dismiss stop the spin before closing.
        if (animator != null) {
            animator.cancel();
        }
        super.dismiss();
    }
}
