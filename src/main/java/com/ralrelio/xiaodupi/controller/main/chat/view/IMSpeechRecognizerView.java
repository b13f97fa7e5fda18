/*
 * Wraps the iFlytek speech recognizer in a layout that shows a voice wave while listening and
 * passes each recognized phrase to a listener. startRecognition creates the SDK utility once per
 * process and builds a new recognizer with Chinese JSON output and 4000 ms silence limits. It then
 * starts listening and shows the wave. The recognizer listener feeds volume into the wave, turns
 * each JSON result into text with parseResult and passes that text on, and starts listening again
 * whenever speech ends. Errors hide the wave without restarting, and stopRecognition cancels the
 * recognizer.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.ralrelio.xiaodupi.controller.main.photo.view.recording.LineWaveVoiceNewView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import unnamed.R;
import unnamed.AppLogger;

public class IMSpeechRecognizerView extends RelativeLayout {

    /**
     * Receives the text of each recognition result, already reduced from the SDK's JSON to plain
     * text.
     */
    public interface OnUpdateUiListener {
        void onTextUpdated(String text);
    }

    private LineWaveVoiceNewView waveView;

    /**
     * Static, so SpeechUtility.createUtility runs at most once per process, however many of these
     * views exist.
     */
    private static boolean utilityCreated = false;
    private SpeechRecognizer recognizer;
    /**
     * Passed as the engine_type parameter on every start.
     */
    private String engineType = "cloud";
    /**
     * Static, so isRecognizing reports the last start, stop or error from any instance, not only
     * this one.
     */
    private static boolean recognizing = false;

    private OnUpdateUiListener updateUiListener;

    public void setOnUpdateUiListener(OnUpdateUiListener l) {
        this.updateUiListener = l;
    }

    /**
     * The init result code is not checked; startRecognition calls startListening whatever code
     * arrives here.
     */
    private InitListener initListener = new InitListener() {
        @Override
        public void onInit(int code) {
        }
    };

    private RecognizerListener recognizerListener = new RecognizerListener() {
        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            // Passes the current input volume to the wave view's volume field.
            waveView.volume = volume;
        }

        /**
         * 开始说话回调
         */
        @Override
        public void onBeginOfSpeech() {
            AppLogger.log("RecognizerListener", "onBeginOfSpeech");
        }

        /**
         * 结束说话回调
         */
        @Override
        public void onEndOfSpeech() {
            AppLogger.log("RecognizerListener", "onEndOfSpeech");
            // Flattens the wave, then starts another session with the same listener, so dictation
            // continues across pauses until it is cancelled or an error occurs.
            waveView.volume = 0;
            recognizer.startListening(recognizerListener);
        }

        // The boolean marks the last result of a session and is ignored, so every partial result
        // is delivered as it arrives.
        @Override
        public void onResult(RecognizerResult recognizerResult, boolean b) {
            AppLogger.log("RecognizerListener", "onResult " + parseResult(recognizerResult.getResultString()));
            String text = parseResult(recognizerResult.getResultString());
            // The listener is optional; without it results are only logged.
            if (updateUiListener != null) {
                updateUiListener.onTextUpdated(text);
            }
        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {
            // 20001: 会话 ID 事件
            if (20001 == i) {
                String sid = bundle.getString("session_id");
            }
        }
        @Override
        public void onError(SpeechError speechError) {
            AppLogger.log("RecognizerListener", "onError ");
            // An error ends the loop without restarting it, clears the flag and hides the wave;
            // startRecognition must be called again to resume.
            recognizing = false;
            waveView.volume = 0;
            waveView.setVisibility(View.GONE);
        }
    };

    public IMSpeechRecognizerView(Context context) {
        // Code-only constructor; delegates with no attributes and style 0.
        this(context, null, 0);
    }

    public IMSpeechRecognizerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates straight into this view (attachToRoot true), so the findViewById below searches
        // the inflated children.
        inflater.inflate(R.layout.view_func_voice, this, true);
        waveView = (LineWaveVoiceNewView) findViewById(R.id.view_wave_voice);
    }

    public final void startRecognition() {
        if (!utilityCreated) {
            // Created lazily on the first start with the application id string.
            SpeechUtility.createUtility(getContext(), "appid=YOUR_APP_ID");
            utilityCreated = true;
        }

        // A new recognizer is built on every start instead of reusing the previous one.
        recognizer = SpeechRecognizer.createRecognizer(getContext(), initListener);
        // Setting params to null clears any earlier parameters before the individual ones below
        // are applied.
        recognizer.setParameter("params", null);
        recognizer.setParameter("engine_type", engineType);

        // 设置返回结果格式
        recognizer.setParameter("result_type", "json");
        recognizer.setParameter("language", "zh_cn");

        // 设置语音前端点:静音超时时间，单位ms
        recognizer.setParameter("vad_bos", "4000");
        // 设置语音后端点:后端点静音检测时间，单位ms
        recognizer.setParameter("vad_eos", "4000");
        // 设置标点符号
        recognizer.setParameter("asr_ptt", "1");
        // 设置音频保存格式和路径
        recognizer.setParameter("audio_format", "wav");
        // The recorded audio is written as a wav file in the msc folder on external storage.
        recognizer.setParameter("asr_audio_path", Environment.getExternalStorageDirectory()+"/msc/iat.wav");

        // Listening starts before the wave is shown; volume callbacks then drive it.
        recognizer.startListening(recognizerListener);
        waveView.setVisibility(View.VISIBLE);
        waveView.start();
        recognizing = true;
    }

    /**
     * Cancels the current session if a recognizer was ever created; the wave view's visibility is
     * left as it is.
     */
    public final void stopRecognition() {
        if (recognizer != null) {
            recognizer.cancel();
        }
        recognizing = false;
    }

    public static boolean isRecognizing() {
        return recognizing;
    }

    /**
     * Joins the first candidate word of each ws entry. Example:
     * {"ws":[{"cw":[{"w":"hel"}]},{"cw":[{"w":"lo"}]}]} gives "hello". On malformed JSON or a
     * missing key the exception is printed and the words joined so far are returned, so the result
     * may be partial or empty but is never null.
     */
    public static String parseResult(String json) {
        StringBuffer sb = new StringBuffer();
        try {
            JSONTokener tokener = new JSONTokener(json);
            JSONObject joResult = new JSONObject(tokener);

            JSONArray words = joResult.getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                // 转写结果词，默认使用第一个结果
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                // Only the first candidate in cw is used; other candidates are dropped.
                JSONObject obj = items.getJSONObject(0);
                sb.append(obj.getString("w"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

}
