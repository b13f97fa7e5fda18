/*
 * Hosts a Cocos2d-x game and exposes static CocosBridge methods that the game's script calls by
 * name. Because those calls are static, shared state lives in static fields, and currentActivity
 * is set in onCreate. onCreate reads the game root, name, finish condition and test flag from the
 * intent. Bridge calls fetch and upload scores through ApiClient and relay results as broadcasts.
 * They answer the script by evaluating "callback(arg)" on the GL thread. In test mode, the
 * collected state is broadcast when the game exits or back is pressed.
 */
package com.ralrelio.xiaodupi.controller.main.level.game;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chukong.cocosplay.client.CocosPlayClient;
import com.ralrelio.xiaodupi.controller.main.TabActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.BaseHttpClient;
import unnamed.DialogUtils;
import unnamed.PreferenceUtils;
import unnamed.R;
import unnamed.ShareListener;
import unnamed.ShareManager;
import unnamed.ShareType;
import unnamed.UserManager;
import unnamed.VoiceRecorder;

public class GameActivity extends Cocos2dxActivity implements ShareListener {
    private static boolean hasToast;
    private static boolean isTest = false;
    /**
     * The last score passed to uploadBestScore. It is 0 if none, and it is included in the
     * game-finish and test broadcasts.
     */
    private static int uploadedScore;
    /**
     * Every bridge method that touches the UI or sends a broadcast dereferences this, so those
     * calls need an activity that has gone through onCreate.
     */
    protected static GameActivity currentActivity = null;
    /**
     * Replaced only when the new intent carries ShareUrl; otherwise the previous value stays.
     */
    protected static String shareUrl = "";
    /**
     * The script function that onShareEnd calls with the share type.
     */
    protected static String shareCallback = "";
    protected static String gameName = "";
    protected static boolean gameFinished = false;
    protected static boolean professionFinished = false;
    protected static int gameResult;
    protected static String gameUserInfo;
    protected static String finishCondition;
    /**
     * Set only by a successful loadGameScore response and compared in uploadScore. It stays 0
     * until a response arrives.
     */
    private static int highestScore;
    private static int weekScore;

    public static class CocosBridge {
        // Converts a JNI parameter signature such as "ILjava/lang/String;" into parameter classes.
        private static void getParamList(String input, List<Class> output) {
            // Each pass consumes one leading type code and adds its class. For example,
            // "IZLjava/lang/String;" gives int, boolean, String. The first unrecognised code, such
            // as D or an array, ends parsing, and the rest of the signature is ignored.
            while (true) {
                if (input.startsWith("I")) {
                    output.add(Integer.TYPE);
                    input = input.replaceFirst("I", "");
                } else if (input.startsWith("F")) {
                    output.add(Float.TYPE);
                    input = input.replaceFirst("F", "");
                } else if (!input.startsWith("Z")) {
                    if (input.startsWith("Ljava/lang/String;")) {
                        output.add(String.class);
                        input = input.replaceFirst("Ljava/lang/String;", "");
                    } else {
                        return;
                    }
                } else {
                    output.add(Boolean.TYPE);
                    input = input.replaceFirst("Z", "");
                }
            }
        }

        public static boolean respondToMethod(String methodName, String signature) {
            try {
                String pureParams = signature.replace("(", "").replace(")V", "").replace(")I", "").replace(")Z", "");
                List<Class> paramClasses = new ArrayList<>();
                CocosBridge.getParamList(pureParams, paramClasses);
                // getMethod finds only public methods. A missing name or a parameter mismatch
                // throws and is reported as false.
                CocosBridge.class.getMethod(methodName, paramClasses.toArray(new Class[paramClasses.size()]));
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        public static void getHighestGameScore(String game, String callback) {
            // Records the game name so that later score uploads and finish broadcasts use it. The
            // score reaches the script later, through loadGameScore's callback.
            GameActivity.gameName = game;
            GameActivity.loadGameScore(game, callback);
            if (GameActivity.hasToast) {
            }
        }

        public static void uploadBestScore(int score) {
            GameActivity.uploadedScore = score;
            GameActivity.uploadScore(score);
            if (GameActivity.hasToast) {
            }
            // The broadcast is sent whether or not uploadScore posted anything.
            Intent intent = new Intent("GameScore");
            intent.putExtra("FerrisGameScore", GameActivity.uploadedScore);
            intent.putExtra("FerrisGameName", GameActivity.gameName);
            GameActivity.currentActivity.sendBroadcast(intent);
        }

        public static void getTaskGameFinishCondition(String game, String callback) {
            GameActivity.gameName = game;
            GameActivity.callFinishCondition(callback);
            if (GameActivity.hasToast) {
            }
        }

        public static void getHttpData(String api, String params, String callBack) {
            GameActivity.requestHttpData(api, params, callBack);
        }

        public static void professionGameFinish(int result, String userInfo) {
            GameActivity.professionFinished = true;
            GameActivity.gameResult = result;
            GameActivity.gameUserInfo = userInfo;
            if (GameActivity.hasToast) {
            }
            Intent intent = new Intent("ProfessionGameResult");
            intent.putExtra("LevelGameUserInfo", GameActivity.gameUserInfo);
            intent.putExtra("LevelGameResult", GameActivity.gameResult);
            GameActivity.currentActivity.sendBroadcast(intent);
        }

        public static void gameFinish(int result, String userInfo) {
            GameActivity.gameFinished = true;
            GameActivity.gameResult = result;
            GameActivity.gameUserInfo = userInfo;
            if (GameActivity.hasToast) {
            }
            Intent intent = new Intent("GameResult");
            intent.putExtra("LevelGameUserInfo", GameActivity.gameUserInfo);
            intent.putExtra("LevelGameResult", GameActivity.gameResult);
            // Carries the score from the last uploadBestScore, or 0 if none was uploaded.
            intent.putExtra("LevelGameScore", GameActivity.uploadedScore);
            intent.putExtra("LevelGameName", GameActivity.gameName);
            GameActivity.currentActivity.sendBroadcast(intent);
        }

        public static void share(final String title, final String description, final String url, final String callback) {
            GameActivity.shareCallback = callback;
            GameActivity.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only a non-empty callback registers this activity as the share listener,
                    // which is what leads to onShareEnd calling the script.
                    if (!callback.equals("")) {
                        ShareManager.getInstance().setListener(GameActivity.currentActivity);
                    }
                    // Runs on the UI thread because bridge calls arrive from the game thread.
                    ShareManager.getInstance().share(GameActivity.currentActivity, title, description, "", R.drawable.icon_rect, url);
                }
            });
        }

        public static void share(String title, String description, String url) {
            share(title, description, url, "");
        }

        public static void startRecord(final String longPressCallback, float maxTime) {
            VoiceRecorder.getInstance().startRecording(GameActivity.currentActivity, maxTime, new VoiceRecorder.VolumeListener() {
                @Override
                public final void onVolumeChanged(final float volume) {
                    // Script evaluation is sent to the GL thread. With callback "onVol" and a
                    // volume of 0.5, this evaluates "onVol(0.5)".
                    GameActivity.currentActivity.runOnGLThread(new Runnable() {
                        @Override
                        public final void run() {
                            Cocos2dxJavascriptJavaBridge.evalString(longPressCallback + "(" + volume + ")");
                        }
                    });
                }
            });
        }

        public static void stopRecord() {
            VoiceRecorder.getInstance().stopRecording();
        }

        public static void alert(final String title, final String message) {
            GameActivity.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    DialogUtils.show(GameActivity.currentActivity, title, message, null);
                }
            });
        }

        public static String getCookie() {
            // Returns the stored cookie, or "" when none is saved.
            return (String) PreferenceUtils.get(GameActivity.getContext(), "PreferenceCookie", (Object) "");
        }

        public static String getShareUrl() {
            return GameActivity.shareUrl;
        }

        public static void backToXDP() {
            // With no logged-in user, opens the login route; otherwise it brings up TabActivity.
            // The game activity finishes in both cases.
            if (UserManager.INSTANCE.getUser(GameActivity.currentActivity) == null) {
                ARouter.getInstance().build("/moduleLogin/startActivity")
                        .withTransition(R.anim.fade_in_splash, R.anim.hold_splash).navigation();
            } else {
                Intent intent = new Intent(GameActivity.currentActivity, TabActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                GameActivity.currentActivity.startActivity(intent);
                GameActivity.currentActivity.overridePendingTransition(R.anim.fade_in_splash, R.anim.hold_splash);
            }
            GameActivity.currentActivity.finish();
        }

        public static void exitGame() {
            // Finishes first, then sends the test-mode report if the test flag is set.
            GameActivity.currentActivity.finish();
            GameActivity.broadcastTestData();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentActivity = this;
        String intentShareUrl = getIntent().getStringExtra("ShareUrl");
        if (intentShareUrl != null) {
            shareUrl = intentShareUrl;
        }
        String path = getIntent().getStringExtra("LevelGameFilePath");
        boolean isInApk = getIntent().getBooleanExtra("LevelGameIsInApk", false);
        isTest = getIntent().getBooleanExtra("IsTest", false);
        gameName = getIntent().getStringExtra("H5GameName");
        if (gameName == null) {
            gameName = "";
        }
        finishCondition = getIntent().getStringExtra("FinishCondition");
        if (finishCondition == null) {
            finishCondition = "";
        }
        hasToast = PreferenceUtils.get(getContext(), "HasToast", false).booleanValue();
        CocosPlayClient.setGameRoot(path, isInApk);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any recording started by startRecord, so the recorder does not outlive the
        // activity.
        CocosBridge.stopRecord();
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Requests an RGB565 surface with no alpha, a 16-bit depth buffer and an 8-bit stencil
        // buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;
    }

    private static void evaluateScript(final String script) {
        // Scripts are always evaluated on the GL thread, whatever thread the caller is on.
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public final void run() {
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }

    protected static void uploadScore(int score) {
        // Scores are compared against the last loaded scores. With highest 100 and week 80, a
        // score of 120 posts addUserGameScore, 90 posts addUserGameScoreRank, and 70 posts
        // nothing.
        if (score > highestScore) {
            Map<String, Object> bodyDataParams = new HashMap<>();
            bodyDataParams.put("name", gameName);
            bodyDataParams.put("score", Integer.valueOf(score));
            new ApiClient().post("xdpPlan/addUserGameScore", bodyDataParams, null);
        } else if (score <= weekScore) {
        } else {
            Map<String, Object> bodyDataParams2 = new HashMap<>();
            bodyDataParams2.put("name", gameName);
            bodyDataParams2.put("score", Integer.valueOf(score));
            new ApiClient().post("xdpPlan/addUserGameScoreRank", bodyDataParams2, null);
        }
    }

    protected static void loadGameScore(String game, final String callback) {
        Map<String, Object> bodyDataParams = new HashMap<>();
        bodyDataParams.put("name", game);
        ApiClient apiClient = new ApiClient();
        apiClient.callback = new BaseHttpClient.Callback2() {
            @Override
            public void onResponse(Object object, BaseHttpClient.RequestError error) {
                // On an error or an empty array response the callback is never called, and the
                // previous highestScore and weekScore are kept.
                if (error != null || object.toString().equals("[]")) {
                    return;
                }
                JSONObject result = (JSONObject) object;
                GameActivity.highestScore = result.optInt("score");
                GameActivity.weekScore = result.optInt("week_score");
                GameActivity.callWithResult(GameActivity.highestScore, callback);
            }
        };
        apiClient.post("xdpPlan/getUserGameScore", bodyDataParams, null);
    }

    protected static void callFinishCondition(String callback) {
        // quote makes the condition a single script string literal. A condition abc gives
        // cb("abc").
        evaluateScript(callback + "(" + JSONObject.quote(finishCondition) + ")");
    }

    protected static void requestHttpData(String api, String params, final String callBack) {
        try {
            // params must be JSON object text. If it is malformed, the exception is printed, no
            // request is sent and callBack is never called.
            JSONObject bodyJSONObj = new JSONObject(params);
            Iterator<String> keys = bodyJSONObj.keys();
            Map<String, Object> bodyDataParams = new HashMap<>();
            while (keys.hasNext()) {
                String key = keys.next();
                // Values keep their JSON types, so nested objects and arrays are passed to
                // ApiClient as JSONObject or JSONArray.
                bodyDataParams.put(key, bodyJSONObj.get(key));
            }
            ApiClient apiClient = new ApiClient();
            apiClient.callback = new BaseHttpClient.Callback2() {
                @Override
                public void onResponse(Object object, BaseHttpClient.RequestError error) {
                    // When the request fails, the script callback is never invoked.
                    if (error != null) {
                        return;
                    }
                    // Quote the response so it stays a single JS string literal.
                    String response = JSONObject.quote(object.toString());
                    GameActivity.evaluateScript(callBack + "(" + response + ")");
                }
            };
            apiClient.post(api, bodyDataParams, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected static void callWithResult(int result, String callback) {
        // The number is passed as a quoted string. A result of 42 with callback cb evaluates
        // cb('42').
        evaluateScript(callback + String.format("('%s')", String.valueOf(result)));
    }

    private static void broadcastTestData() {
        // Only launches with IsTest set report the finish flags, the finish condition and the
        // uploaded score.
        if (isTest) {
            Intent intent = new Intent("GameTestData");
            intent.putExtra("TestData", "任务完成:" + (gameFinished ? "是" : "否") + "\n 职业任务完成:" + (professionFinished ? "是" : "否") + "\n职业任务过关条件:" + finishCondition + "\n上传分数:" + uploadedScore);
            currentActivity.sendBroadcast(intent);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        broadcastTestData();
    }

    @Override
    public void onShareTypeClicked(ShareType shareType) {
    }

    @Override
    public void onShareEnd(final ShareType shareType) {
        currentActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // The share type's text is passed as a single-quoted string argument to the stored
                // script callback.
                Cocos2dxJavascriptJavaBridge.evalString(GameActivity.shareCallback + "('" + shareType.toString() + "')");
            }
        });
    }
}
