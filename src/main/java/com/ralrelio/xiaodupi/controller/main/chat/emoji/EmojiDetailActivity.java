/*
 * Full-screen view of one custom emotion from chat, passed as a parcelable under EmojiDetailInfo.
 * When the user is flagged and the message's illegal status is above unknown, a different image is
 * loaded and the add button is hidden. Otherwise the image comes from assets or the network, any
 * attached voice plays at once, and the add button shows whether the emotion is already saved.
 * Adding uploads the emotion, then stores the returned id and weight and registers it locally.
 */
package com.ralrelio.xiaodupi.controller.main.chat.emoji;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.activity.BaseActivity;
import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.CustomEmotionMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.MessageContent;
import com.ralrelio.xiaodupi.model.chat.CustomExpression;
import unnamed.R;

import org.json.JSONObject;

import unnamed.BaseHttpClient;
import unnamed.CustomEmotionManager;
import unnamed.FileUtil;
import unnamed.ImageUtils;
import unnamed.UserManager;
import unnamed.VoicePlayer;

public class EmojiDetailActivity extends BaseActivity {

    @BindView(R.id.emoji_content_iv)
    ImageView emojiContentIV;

    @BindView(R.id.add_btn)
    Button emojiAddBtn;

    @BindView(R.id.emotion_play_btn)
    ScaleButton emotionPlayBtn;

    private CustomEmotionMessage customEmotion;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_emoji_detail);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // This class has no generated binding: its views and clicks are wired here.
        emojiContentIV = (ImageView) findViewById(R.id.emoji_content_iv);
        emojiAddBtn = (Button) findViewById(R.id.add_btn);
        emotionPlayBtn = (ScaleButton) findViewById(R.id.emotion_play_btn);
        findViewById(R.id.back_btn).setOnClickListener(v -> clickBack());
        emojiAddBtn.setOnClickListener(v -> clickAddEmotion());
        emotionPlayBtn.setOnClickListener(v -> clickPlayVoice());

        // The extra must be present, since the next line reads from customEmotion directly.
        customEmotion = getIntent().getParcelableExtra("EmojiDetailInfo");
        if (UserManager.INSTANCE.flagged && customEmotion.getIllegalStatus() > MessageContent.ILLEGAL_STATUS_UNKNOW) {
            ImageUtils.with(EmojiDetailActivity.this).load(UserManager.INSTANCE.sessionKey).into(emojiContentIV);
            emojiAddBtn.setVisibility(View.GONE);
        } else {
            // A bundled asset is preferred when the file name matches one; otherwise the URL is
            // host + path + file, resized to the message's width and height.
            if (customEmotion.getFile() != null && FileUtil.hasAsset(this, customEmotion.getFile())) {
                ImageUtils.with(this).loadAsset(customEmotion.getFile()).into(emojiContentIV);
            } else {
                ImageUtils.with(this).load(customEmotion.getHost() + customEmotion.getPath() + customEmotion.getFile())
                       .resize(customEmotion.getWidth(), customEmotion.getHeight())
                       .into(emojiContentIV);
            }

            // The animation starts before playback is known to work; clickPlayVoice then restarts
            // or stops it depending on the result.
            if (!TextUtils.isEmpty(customEmotion.getVoiceUrl())) {
                emotionPlayBtn.setVisibility(View.VISIBLE);
                emotionPlayBtn.setBackgroundResource(R.drawable.animation_chat_emotion_voice);
                ((AnimationDrawable) emotionPlayBtn.getBackground()).start();
                clickPlayVoice();
            } else {
                emotionPlayBtn.setVisibility(View.GONE);
            }

            // An emotion that is already saved shows the added image with the button disabled,
            // which blocks a duplicate upload.
            if (CustomExpression.isEmotionsExist(this, customEmotion.getHost(), customEmotion.getPath(), customEmotion.getFile())) {
                emojiAddBtn.setBackgroundResource(R.drawable.bq_btn_yitianjia);
                emojiAddBtn.setEnabled(false);
            } else {
                emojiAddBtn.setBackgroundResource(R.drawable.yf_btn_tianjiadaobiaoqing);
                emojiAddBtn.setEnabled(true);
            }
        }
    }

    @OnClick(R.id.back_btn)
    void clickBack() {
        onBackPressed();
    }

    @OnClick(R.id.add_btn)
    void clickAddEmotion() {
        // On error, nothing changes and the button stays enabled for another try. On success, the
        // button change is posted so it runs on the UI thread.
        CustomEmotionManager.getInstance().uploadMessageExpression(customEmotion, new BaseHttpClient.Callback2() {
            @Override
            public void onResponse(Object response, BaseHttpClient.RequestError error) {
                if (error == null) {
                    JSONObject obj = (JSONObject) response;
                    long id = IModel.optLargeLong(obj, "id");
                    String weight = IModel.optString(obj, "weight");
                    customEmotion.setUserEmotionId(id);
                    customEmotion.setWeight(weight);

                    emojiAddBtn.post(new Runnable() {
                        @Override
                        public void run() {
                            emojiAddBtn.setBackgroundResource(R.drawable.bq_btn_yitianjia);
                            emojiAddBtn.setEnabled(false);
                        }
                    });

                    // Registered only after the server id and weight are set, so the local entry
                    // carries those values.
                    CustomEmotionManager.getInstance().addMessageEmotion(EmojiDetailActivity.this, customEmotion);
                }
            }
        });
    }

    @OnClick(R.id.emotion_play_btn)
    void clickPlayVoice() {
        // On success the voice animation is restarted; on failure it stops and the button falls
        // back to a static play image.
        VoicePlayer.getInstance().playFromUrl(customEmotion.getVoiceUrl(), this, new VoicePlayer.PlaybackResultListener() {
            @Override
            public void onResult(boolean success) {
                emotionPlayBtn.setBackgroundResource(R.drawable.animation_chat_emotion_voice);
                AnimationDrawable drawable = (AnimationDrawable) emotionPlayBtn.getBackground();
                if (success) {
                    drawable.start();
                } else {
                    drawable.stop();
                    emotionPlayBtn.setBackgroundResource(R.drawable.talk_btn_bofangyuyinbiaoqing);
                }
            }
        });
    }

    @Override
    protected void onStop() {
        // Stops playback started on open or by a tap, so no audio continues once the screen is no
        // longer visible.
        VoicePlayer.getInstance().stop();
        super.onStop();
    }
}
