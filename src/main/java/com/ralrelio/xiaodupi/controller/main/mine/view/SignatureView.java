/*
 * Shows a user's text signature and, when one is present, a voice signature icon that toggles
 * playback through the VoicePlayer singleton. setUserData or one of the setData methods fills the
 * views; only setUserData can make the view editable and start the voice automatically. Taps on
 * the signature row are wrapped by FastClickAspect through a prebuilt join point. openSignActivity
 * opens MineSignActivity only for an editable view.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.ralrelio.component.base.model.user.User;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.main.mine.chest.MineSignActivity;
import com.ralrelio.xiaodupi.model.photo.PhotoUpdateUserInfo;

import unnamed.VoicePlayer;
import unnamed.FastClickAspect;
import unnamed.R;
import unnamed.SignatureTask;
import unnamed.SingleClick;

public class SignatureView extends RelativeLayout {

    /**
     * Static description of clickRlSign, built once in the static block and reused for every
     * click's join point.
     */
    private static final JoinPoint.StaticPart CLICK_RL_SIGN_JOIN_POINT;

    @BindView(R.id.tv_signature)
    public XDPTextView signatureTv;
    @BindView(R.id.iv_voice_sign)
    public ImageView voiceSignIv;

    protected User user;

    public VoicePlayer.PlaybackResultListener voicePlayListener;

    private boolean voicePlaying = false;

    private String voiceSignContent;

    /**
     * Set only by setUserData and setData(User); openSignActivity does nothing while it is false.
     */
    private boolean editable;

    /**
     * Set when a tap stops playback and cleared when playback starts again; while it is set,
     * setUserData does not auto-play.
     */
    private boolean voiceSignStopped = false;

    static {
        Factory factory = new Factory("SignatureView.java", SignatureView.class);
        CLICK_RL_SIGN_JOIN_POINT = factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "clickRlSign", "com.ralrelio.xiaodupi.controller.main.mine.view.SignatureView", "", "", "",
                "void"), 173);
    }

    public SignatureView(Context context) {
        this(context, null);
    }

    public SignatureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignatureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    protected void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.signature_view, this, true);
        ButterKnife.bind(this);
    }

    /**
     * A null user is ignored and leaves the previous state. An empty sign shows an edit prompt
     * when editable and a placeholder otherwise. A non-empty voice content is remembered and, for
     * a non-editable view whose playback has not been stopped by a tap, played at once.
     */
    public void setUserData(User user, boolean editable){
        if (user == null){
            return;
        }

        this.user = user;
        this.editable = editable;
        if (!TextUtils.isEmpty(user.sign)) {
            signatureTv.setText(user.sign);
        } else {
            if(editable){
                signatureTv.setText("编辑个性签名戳这里→");
            } else {
                signatureTv.setText("TA还没有签名呢_(:з」∠)_");
            }
        }

        if (TextUtils.isEmpty(user.voiceSignContent)) {
            voiceSignIv.setVisibility(GONE);
        } else {
            this.voiceSignContent = user.voiceSignContent;
            voiceSignIv.setVisibility(VISIBLE);
            if (!voiceSignStopped && !editable){
                clickVoiceSign();
            }
        }
    }

    /**
     * Same display as setUserData with editable forced to false, but it never starts playback.
     */
    public void setData(User user) {
        if (user == null){
            return;
        }

        this.user = user;
        this.editable = false;
        if (!TextUtils.isEmpty(user.sign)) {
            signatureTv.setText(user.sign);
        } else {
            signatureTv.setText("TA还没有签名呢_(:з」∠)_");
        }

        if (TextUtils.isEmpty(user.voiceSignContent)) {
            voiceSignIv.setVisibility(GONE);
        } else {
            this.voiceSignContent = user.voiceSignContent;
            voiceSignIv.setVisibility(VISIBLE);
        }
    }

    /**
     * Fills from the sign content of userInfo and leaves user and editable unchanged. userInfo and
     * getSignContent() must be non-null; neither is checked.
     */
    public void setData(PhotoUpdateUserInfo userInfo) {
        if (!TextUtils.isEmpty(userInfo.getSignContent().getSign())) {
            signatureTv.setText(userInfo.getSignContent().getSign());
        } else {
            signatureTv.setText("TA还没有签名呢_(:з」∠)_");
        }

        if (TextUtils.isEmpty(userInfo.getSignContent().getVoiceContent())) {
            voiceSignIv.setVisibility(GONE);
        } else {
            this.voiceSignContent = userInfo.getSignContent().getVoiceContent();
            voiceSignIv.setVisibility(VISIBLE);
        }
    }

    /**
     * Toggles playback. While voicePlaying, it stops the player and records that the stop came
     * from a tap. Otherwise it creates the result listener once, stops whatever VoicePlayer is
     * playing, and plays voiceSignContent with the application context. voicePlaying becomes true
     * only when the listener reports success.
     */
    @OnClick(R.id.iv_voice_sign)
    void clickVoiceSign() {
        if (TextUtils.isEmpty(voiceSignContent)){
            return;
        }
        if (voicePlaying) {
            VoicePlayer.getInstance().stop();
            voicePlaying = false;
            voiceSignStopped = true;
        } else {
            if (voicePlayListener == null) {
                voicePlayListener = new VoicePlayer.PlaybackResultListener() {
                    @Override
                    public void onResult(boolean success) {
                        voiceSignIv.setImageResource(R.drawable.animation_mine_voice_sign);
                        // setImageResource must run first so getDrawable returns this resource,
                        // which the cast requires to be an AnimationDrawable.
                        AnimationDrawable animationDrawable = (AnimationDrawable) voiceSignIv.getDrawable();
                        if (success) {
                            animationDrawable.start();
                        } else {
                            animationDrawable.stop();
                            voiceSignIv.setImageResource(R.drawable.xz_btn_bofangxiaolaba1);
                        }
                        voicePlaying = success;
                    }
                };
            }
            VoicePlayer.getInstance().stop();
            VoicePlayer.getInstance().playFromUrl(voiceSignContent, getContext().getApplicationContext(), voicePlayListener);
            voiceSignStopped = false;
        }
    }

    /**
     * Takes the view as a parameter rather than using this. Unless the view is editable it returns
     * without starting MineSignActivity, which it starts from the view's context.
     */
    public static final void openSignActivity(SignatureView object) {
        if (!object.editable) {
            return;
        }
        Intent intent = new Intent(object.getContext(), MineSignActivity.class);
        object.getContext().startActivity(intent);
    }

    /**
     * Builds a join point with this as both this and target, then hands the linked closure of
     * SignatureTask to FastClickAspect.aroundSingleClick. Any Throwable is rethrown unchanged
     * through sneakyThrow.
     */
    @Optional
    @SingleClick
    @OnClick(R.id.rl_signature)
    void clickRlSign() {
        // Routes the click through the around advice of FastClickAspect.
        try {
            JoinPoint joinPoint = Factory.makeJP(CLICK_RL_SIGN_JOIN_POINT, this, this);
            FastClickAspect.getInstance();
            Object[] closureArgs = {this, joinPoint};
            FastClickAspect.aroundSingleClick(new SignatureTask(closureArgs).linkClosureAndJoinPoint());
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates as it is. At
        // the call site T is inferred as RuntimeException, so no throws clause is needed there.
        throw (T) thrown;
    }

}
