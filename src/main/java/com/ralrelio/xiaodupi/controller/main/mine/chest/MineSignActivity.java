/*
 * Lets the user edit a text signature and an optional voice signature, then sends both to the
 * server. onCreate fills the input and the voice player from the stored User and keeps the
 * starting values. Recording through the dialog or clearing the voice sets voiceEdited, which
 * decides whether voice fields are sent. clickRightBtn closes without a request when nothing
 * changed, enforces the 18 length limit, trims the text and calls submitSign. On success the
 * response updates the stored User and preferences, events are posted and the screen closes.
 */
package com.ralrelio.xiaodupi.controller.main.mine.chest;
import unnamed.ToastUtils;

import unnamed.RequestManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.user.User;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.mine.settings.view.ShareToPostView;
import com.ralrelio.xiaodupi.controller.main.photo.view.recording.RecordingDialog;
import com.ralrelio.xiaodupi.controller.main.photo.view.recording.RecordingPlayView;
import com.ralrelio.xiaodupi.model.event.MinePostRefreshEvent;
import com.ralrelio.xiaodupi.model.event.UserInfoChangeEvent;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.R;
import unnamed.BackActivity;
import unnamed.AudioPlayer;
import unnamed.DeviceUtils;
import unnamed.ErrorToaster;
import de.greenrobot.event.EventBus;
import unnamed.PermissionCallback;
import unnamed.PermissionRequest;
import unnamed.PreferenceUtils;
import unnamed.SettingsRedirectListener;
import unnamed.StringUtils;
import unnamed.UserManager;

public class MineSignActivity extends BackActivity implements TextWatcher{

    @BindView(R.id.title_img)
    ImageView titleIv;
    @BindView(R.id.right_btn)
    ScaleButton rightBtn;
    @BindView(R.id.text_input)
    EditText inputET;
    @BindView(R.id.iv_input_voice)
    ImageView inputVoiceIV;
    @BindView(R.id.RecordingPlayView_sign)
    RecordingPlayView recordingPlayViewSign;
    @BindView(R.id.iv_clear_text)
    ImageView clearTextIv;
    @BindView(R.id.iv_clear_voice)
    ImageView clearVoiceIv;
    @BindView(R.id.share_to_post_sign)
    ShareToPostView shareToPostView;

    /**
     * Compared with the current input in clickRightBtn to tell whether the text changed.
     */
    private String originalSign = "";
    /**
     * Stored voice signature at open, compared with the player's recording path to tell whether
     * the voice changed.
     */
    private String voiceContent;
    /**
     * Becomes true after a new recording or a clear and is never reset, and it controls whether
     * submitSign sends voice fields.
     */
    boolean voiceEdited = false;

    /**
     * Created on the first granted voice tap and reused for later taps.
     */
    private RecordingDialog recordingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before ButterKnife.bind, which needs the views to exist in the content
        // view.
        setContentView(R.layout.layout_mine_sign);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        setSwipeBackEnable(false);

        User user = UserManager.INSTANCE.getUser(this);
        titleIv.setImageDrawable(getResources().getDrawable(R.drawable.sz_xiugaiqianming_biaoti));
        rightBtn.setBackgroundResource(R.drawable.common_icon_queding);

        inputET.addTextChangedListener(this);

        // The user object is dereferenced without a null check here, so a stored user must exist
        // when this screen opens.
        originalSign = user.sign;
        voiceContent = user.voiceSignContent;
        int voiceDuration = user.voiceSignDuration;

        inputET.setText(user.sign);
        clearTextIv.setVisibility(TextUtils.isEmpty(user.sign) ? View.GONE : View.VISIBLE);
        inputET.requestFocus();


        // The player is shown only when a stored voice signature exists.
        if (!TextUtils.isEmpty(voiceContent)) {
            playVoice(voiceContent, voiceDuration);
        }

        // The voice box takes 60% of screen width, for example 648 px on a 1080 px screen.
        recordingPlayViewSign.setVoiceBoxWidth((int) (DeviceUtils.getScreenWidth() * 0.6));
    }

    /**
     * voiceData and duration are used only when voiceEdited is true, so callers pass null and 0
     * otherwise.
     */
    private void submitSign(final String sign, String voiceData, int duration) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("sign", sign);
        if (voiceEdited) {
            // A null recording after an edit means the voice was cleared, and the literal "NULL"
            // with duration 1 is sent for that case.
            if (voiceData == null) {
                params.put("voice_content", "NULL");
                params.put("voice_duration", 1);
            } else {
                params.put("voice_content", voiceData);
                params.put("voice_duration", duration);
            }
        }
        // The share toggle's selected state goes along with the request and also decides later
        // whether MinePostRefreshEvent is posted.
        params.put("is_share", shareToPostView.shareBtn.isSelected());

        postHTTPData("xdpLogin/updateUserSign", params, null, true, true, new RequestManager.DataCallback() {

            @Override
            public final void onData(Object paramObject) {
              // The per-user flag is false for an empty signature and true otherwise.
              if(sign.equals("")) {
                PreferenceUtils.put(getApplicationContext(), "IsOpenSign" + UserManager.INSTANCE.getUser(MineSignActivity.this).userId, false);
              } else {
                PreferenceUtils.put(getApplicationContext(), "IsOpenSign" + UserManager.INSTANCE.getUser(MineSignActivity.this).userId, true);
              }
              // Voice fields are read back from the server response, not from the local recording,
              // before being stored on the User.
              JSONObject jsonObject = (JSONObject) paramObject;
              String voiceContent = IModel.optString(jsonObject, "voice_content");
              int voiceDuration = IModel.optInt(jsonObject, "voice_duration");

                ToastUtils.INSTANCE.show(getResources().getString(R.string.success_change));
                UserManager userManager = UserManager.INSTANCE;
                User user = userManager.getUser(MineSignActivity.this);
                // The stored User is updated only if one exists, but the events, the preference
                // and finish still run either way.
                if (user != null) {
                    user.sign = sign;
                    user.voiceSignContent = voiceContent;
                    user.voiceSignDuration = voiceDuration;
                    userManager.setUser(user, MineSignActivity.this);
                }
                EventBus.getDefault().post(new UserInfoChangeEvent());
                if (shareToPostView.shareBtn.isSelected()) {
                    EventBus.getDefault().post(new MinePostRefreshEvent());
                }
                PreferenceUtils.put(MineSignActivity.this, "SuccessChangeSignature" + UserManager.INSTANCE.getUserId(MineSignActivity.this), true);
                finish();
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Only the clear button's visibility changes here, and the text in the field is left as typed.
     */
    @Override
    public void afterTextChanged(Editable s) {
        // strip full-width spaces from both ends
        String text = inputET.getText().toString().trim();
        while (text.startsWith("　")) {
            text = text.substring(1, text.length()).trim();
        }
        while (text.endsWith("　")) {
            text = text.substring(0, text.length() - 1).trim();
        }
        clearTextIv.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows the player with the given recording and the clear button that removes it.
     */
    final void playVoice(String voiceContent, int duration) {
        recordingPlayViewSign.setVisibility(View.VISIBLE);
        recordingPlayViewSign.showRecording(voiceContent, duration, false);
        clearVoiceIv.setVisibility(View.VISIBLE);
    }

    /**
     * Requests RECORD_AUDIO before any recording UI is shown.
     */
    @OnClick(R.id.iv_input_voice)
    void clickVoice() {
        PermissionRequest.Builder request = PermissionRequest.builder(this).permissions("android.permission.RECORD_AUDIO");
        // Installed as the grant callback, and its handler opens the recording dialog.
        request.grantCallback = new PermissionCallback() {
                    @Override
                    public void onPermissionDenied(List<String> permissions) {
                        if (recordingDialog == null) {
                            recordingDialog = new RecordingDialog();
                            recordingDialog.finishCallback = new RecordingDialog.FinishListener() {
                                @Override
                                public void onFinish(String base64, int duration) {
                                    playVoice(base64, duration);
                                    // voiceEdited is set only after the dialog finishes with a
                                    // recording, so closing it without one leaves the flag as it
                                    // was.
                                    voiceEdited = true;
                                }

                                @Override
                                public void onClosed() {

                                }
                            };
                        }
                        recordingDialog.show(getSupportFragmentManager(), "recordingDialog");
                        // Gives the dialog the player's current recording path and duration.
                        recordingDialog.setRecordInfo(recordingPlayViewSign.getRecordingPath(), recordingPlayViewSign.getRecordingDuration(), false);
                    }
                };
        // When permission is refused, the listener points the user to settings with this message.
        request.denyCallback = new SettingsRedirectListener(this, "麦克风权限已被拒绝，请到权限中开启。");
        request.request();
    }

    @OnClick(R.id.iv_clear_text)
    void clearText() {
        // Setting empty text fires afterTextChanged, which hides the clear button.
        inputET.setText("");
    }

    @OnClick(R.id.iv_clear_voice)
    void clearVoice() {
        recordingPlayViewSign.setVisibility(View.GONE);
        clearVoiceIv.setVisibility(View.GONE);
        recordingPlayViewSign.showRecording("", 0, false);
        voiceEdited = true;
    }

    @OnClick(R.id.right_btn)
    void clickRightBtn() {
        String text = inputET.getText().toString();
        // Nothing changed when the text equals the original and the player's path either matches
        // the stored voice or is null, so the screen closes without a request.
        if (text.equals(originalSign) &&
                (voiceContent.equals(recordingPlayViewSign.getRecordingPath())
                        || recordingPlayViewSign.getRecordingPath() == null)) {
            finish();
        } else {
            // The limit applies to the untrimmed text as measured by getDisplayLength, and input
            // over 18 shows an error and sends nothing.
            if (StringUtils.getDisplayLength(text) > 18) {
                ErrorToaster.INSTANCE.show("不能超过18个字符长度!");
            } else {
                // strip full-width spaces from both ends
                String trimmedText = text.trim();
                while (trimmedText.startsWith("　")) {
                    trimmedText = trimmedText.substring(1, trimmedText.length()).trim();
                }
                while (trimmedText.endsWith("　")) {
                    trimmedText = trimmedText.substring(0, trimmedText.length() - 1).trim();
                }
                // Only an edited voice sends the player's base64 data, while an untouched voice
                // sends neither field.
                if (voiceEdited) {
                    submitSign(trimmedText, recordingPlayViewSign.getRecordingBase64(), recordingPlayViewSign.getRecordingDuration());
                } else {
                    submitSign(trimmedText, null, 0);
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AudioPlayer.getInstance().stop();
    }


}
