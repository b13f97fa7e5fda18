/*
 * Hosts an H5 game or article page in a WebView and adds a scrolling barrage, which is a stream of
 * short user messages shown over the page, together with a chat bar for sending them. The
 * launching Intent and each URL's query string set the screen orientation, the zoom setting, the
 * share button and the barrage's type and sub-type. PageClient reloads the barrage each time a
 * page starts and injects a title and thumbnail probe when it finishes. JsBridge lets the page
 * report game results and scores, call arbitrary server services, add gold and upload a photo; the
 * photo travels through PhotoPickerActivity and onActivityResult and comes back to the page. The
 * barrage on/off switch is stored per user id, and test runs broadcast a summary when the page
 * closes.
 */
package com.ralrelio.xiaodupi.controller.main.school;
import unnamed.ToastUtils;

import unnamed.BaseHttpClient;
import unnamed.ApiClient;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.component.base.widget.NetworkErrorView;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.share.api.shareKit.analyticService.IModuleShareAnalyticService;
import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.controller.base.WebActivity;
import com.ralrelio.xiaodupi.model.event.AdvertisementEvent;
import com.ralrelio.xiaodupi.model.event.ProsecuteJumpEvent;
import com.ralrelio.xiaodupi.utils.photopick.PhotoPickerActivity;
import com.ralrelio.xiaodupi.view.dialog.ChestSaveDialog;
import com.ralrelio.xiaodupi.view.keyboard.EmoticonsSimpleKeyBoard;
import com.ralrelio.xiaodupi.view.keyboard.view.EmoticonsToolBarView;
import com.ralrelio.xiaodupi.view.widget.AdvancedWebView;
import com.ralrelio.xiaodupi.view.widget.LevelBarrageView;
import com.tencent.smtt.sdk.WebView;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;


import unnamed.RequestManager;
import unnamed.UserManager;
import unnamed.DeviceUtils;
import unnamed.StringUtils;
import unnamed.ErrorToaster;
import unnamed.PreferenceUtils;
import unnamed.WebReloadEvent;
import unnamed.SettingsRedirectListener;
import unnamed.PermissionCallback;
import unnamed.PermissionRequest;
import unnamed.ShareManager;
import unnamed.ShareType;
import unnamed.AwardDialogs;
import unnamed.AppListUtils;
import unnamed.AutoDismissTipsDialog;
import com.tencent.smtt.sdk.WebViewClient;
import de.greenrobot.event.EventBus;

public class LevelWebActivity extends WebActivity implements View.OnLayoutChangeListener, EmoticonsSimpleKeyBoard.OnKeyBoardBarViewListener, LevelBarrageView.LoadMoreListener {
    /**
     * Pass condition for a profession task, taken from the Intent; getTaskGameFinishCondition
     * hands it back to the page, and onClose puts it in the test report.
     */
    String finishCondition;
    private String webUrl2;
    /**
     * Server-side best score and weekly score, filled by getHighestGameScore; uploadBestScore
     * compares against both to pick an endpoint.
     */
    int highestScore;
    int rankScore;
    private boolean hasToast;
    private String barType;
    private String barSubType;
    /**
     * Barrage type and sub-type as they stood at the end of onCreate; the back key restores
     * barType and barSubType from these.
     */
    private String barTypeBackup;
    private String barSubTypeBackup;
    @BindView(R.id.rl_keyboard_top)
    RelativeLayout rlKeyboardTop;
    @BindView(R.id.moreBtn)
    ImageButton moreBtn;
    @BindView(R.id.kv_bar)
    EmoticonsSimpleKeyBoard kvBar;

    private ImageButton sendButton;
    private EditText chatInput;
    @BindView(R.id.barrageView)
    LevelBarrageView barrageView;
    @BindView(R.id.ll_barrage)
    LinearLayout llBarrage;
    @BindView(R.id.btn_offBarrage)
    ScaleButton offBarrage;
    @BindView(2131495228)
    TextView titleView;
    /**
     * When true, getTaskGameFinishCondition never answers the page.
     */
    private boolean isFromGame;
    /**
     * Last score reported by the page; it is sent along in the GameResult and GameScore broadcasts
     * and in the test report.
     */
    private int uploadedScore;
    /**
     * Gold cost of one barrage message; a successful send updates it, and initBarrage and
     * clickSendBarrage read it.
     */
    private int barrageGold;
    private String barrageText;

    /**
     * Upload width limit and JS callback name saved by uploadPicture, for onActivityResult to use
     * once the picker returns.
     */
    private int photoMaxWidth;
    private String jsCallback;
    private InputMethodManager inputMethodManager;
    private int screenHeight = 0;//屏幕高度
    private int keyboardThreshold = 0;//键盘弹起时的差值
    private boolean barrageOn = true;//false为弹幕关闭，true为弹幕打开
    private boolean canSendBarrage = true;
    public String webSource;
    public String isGuide;
    public String isSimpleShare;
    /** "hidden" keeps the square and chat targets out of the share dialog. */
    public String sharePhotoFlag;
    private String gameName = "";//游戏的名字
    private boolean isTest = false;

    /**
     * Reads the launch extras before applyUrlParams runs, so that its null checks on gameName and
     * finishCondition see the Intent values.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        webUrl2 = intent.getStringExtra("WebUrl");
        fallbackText = intent.getStringExtra("WebFlag");
        gameName = intent.getStringExtra("H5GameName");
        finishCondition = intent.getStringExtra("FinishCondition");
        isFromGame = intent.getBooleanExtra("IsFromGame", false);
        isTest = intent.getBooleanExtra("IsTest", false);
        webSource = intent.getStringExtra("WebSource");
        hasToast = PreferenceUtils.get(getApplicationContext(), "HasToast", false);

        // applyUrlParams runs here and again from onUrlChanged. Each run calls initBarrage once
        // more, which also re-attaches the layout listener.
        applyUrlParams(webUrl2);
        barTypeBackup = barType;
        barSubTypeBackup = barSubType;
    }

    @Override
    protected final void initWebView() {
        webView = new AdvancedWebView(this);
        htmlLayout.addView(webView, 0, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_level_web;
    }

    /**
     * Turns query parameters into UI state. For example,
     * "?orientation=landscape&moreBtn=hidden&webScale=scale" locks landscape, hides the share
     * button and enables zoom. An orientation of "portrait" or "landscape" locks the screen; a
     * missing or other value leaves it on the full sensor. Zoom stays off unless webScale is
     * exactly "scale".
     */
    private void applyUrlParams(String url) {
        Uri uri = Uri.parse(url);
        String orientationParam = null;
        String moreBtnParam = null;
        String scaleParam = null;
        // Uri.getQueryParameter throws UnsupportedOperationException for a non-hierarchical URI.
        // The catch keeps the nulls already set, so that URL gets the defaults below.
        try {
            orientationParam = uri.getQueryParameter("orientation");
            moreBtnParam = uri.getQueryParameter("moreBtn");
            scaleParam = uri.getQueryParameter("webScale");
            isGuide = uri.getQueryParameter("isGuide");
            isSimpleShare = uri.getQueryParameter("isSimpleShare");
        } catch (UnsupportedOperationException e) {
            e.printStackTrace();
        }
        int orientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR;
        if (orientationParam != null) {
            if (orientationParam.equals("portrait")) {
                orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            } else if (orientationParam.equals("landscape")) {
                orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            }
        }
        setRequestedOrientation(orientation);
        // Nothing here sets the button back to visible; only showMoreBtn from the page does that.
        if (moreBtnParam != null && moreBtnParam.equals("hidden")) {
            moreBtn.setVisibility(View.INVISIBLE);
        }
        if (scaleParam != null && scaleParam.equals("scale")) {
            webSettings.setSupportZoom(true);
        } else {
            webSettings.setSupportZoom(false);
        }
        // Blank strings stand in for missing extras, so later broadcasts, requests and the test
        // report never carry null.
        if (gameName == null) {
            gameName = "";
        }
        if (finishCondition == null) {
            finishCondition = "";
        }
        //弹幕

        kvBar.emotionDisableIv.setVisibility(View.GONE);
        // The chat field is configured here, but initBarrage hides it until clickSendBarrage shows
        // it.
        kvBar.getEt_chat().setIsAtEnable(false);
        sendButton = kvBar.getBtn_send();
        chatInput = kvBar.getEt_chat();
        kvBar.setBuilder(AppListUtils.buildAppList(this));
        // A tap on a toolbar item switches the keyboard's emoticon panel to the page with the same
        // index.
        kvBar.getEmoticonsToolBarView().addOnToolBarItemClickListener(new EmoticonsToolBarView.OnToolBarItemClickListener() {

            @Override
            public void onToolBarItemClick(int index) {
                kvBar.selectPage(index);
            }
        });
        initBarrage();
        // A page with no barType cannot post to the barrage, so a soft keyboard raised there is
        // hidden again at once.
        kvBar.setOnSoftChangeListener(new EmoticonsSimpleKeyBoard.OnSoftChangeListener() {
            @Override
            public void onSoftChange() {
                if (barType == null) {
                    kvBar.hideKeyboard();
                }
            }
        });
    }

    //初始化弹幕
    private void initBarrage() {
        // Keeps the input field hidden until the send-barrage button passes its gold check.
        kvBar.getEt_chat().setVisibility(View.GONE);
        kvBar.setOnKeyBoardBarViewListener(this);
        // With a barrage cost of 0 the hint names the 15-character limit; otherwise it shows the
        // cost in candy.
        if (barrageGold == 0) {
            kvBar.getEt_chat().setHint("发送弹幕，15字以内");
        } else {
            kvBar.getEt_chat().setHint("发弹幕真的要花" + barrageGold + "肚皮糖!!!");
        }

        // Caps input at 15 UTF-16 chars; this matches the limit shown in the hint.
        kvBar.getEt_chat().setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        screenHeight = DeviceUtils.getScreenHeight(this);
        // onLayoutChange treats a bottom shift larger than this as the keyboard moving. On a
        // 1920-pixel screen the threshold is 640.
        keyboardThreshold = screenHeight / 3;
        rootView.addOnLayoutChangeListener(this);
        inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));

        barrageView.setBarrageRowNum(4);
        barrageView.loadMoreListener = this;

        // The on/off choice is keyed by user id, and clickOffBarrage writes the same key, so each
        // account keeps its own setting. It defaults to on.
        barrageOn = PreferenceUtils.get(getApplicationContext(), "TopicIsShowBarrage" + UserManager.INSTANCE.getUser(this).userId, true);
        if (barrageOn) {
            offBarrage.setBackgroundResource(R.drawable.barrage_btn_on);
            barrageView.setVisibility(View.VISIBLE);
        } else {
            offBarrage.setBackgroundResource(R.drawable.barrage_btn_off);
            barrageView.setVisibility(View.INVISIBLE);
            //暂停弹幕
            barrageView.running = false;
        }
    }

    /**
     * Asks the page to call its useNewAnalytics function, but only when webUrl2 contains one of
     * the listed substrings. It is called on back navigation and before finishing.
     */
    private void enableNewAnalytics() {
        if (webUrl2.contains("MjM5NzM3Nzc4NQ") || (webUrl2.contains("main-site.example") && !webUrl2.contains("game.main-site.example")) || webUrl2.contains("ws2.api-site.example")) {
            webView.loadUrl("javascript:useNewAnalytics()");
        }
    }

    // Calls a page function with a numeric argument.
    private void callJsFunction(int value, String function) {
        // The value is wrapped in single quotes, so the page receives a string. For example, 5 and
        // "show" become javascript:show('5').
        webView.loadUrl("javascript:" + function + "('" + value + "')");
    }

    /**
     * Before the base class handles Back, the barrage is cleared and barType/barSubType go back to
     * their onCreate values, so a page left via history does not keep the next page's barrage
     * settings.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (barrageView != null) {
                enableNewAnalytics();
                barrageView.reset();
                barType = barTypeBackup;
                barSubType = barSubTypeBackup;
                initBarrage();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    //弹幕点击发送按钮
    @OnClick(R.id.btn_sendBarrage)
    void clickSendBarrage() {
        // canSendBarrage starts true.
        if (!canSendBarrage) {
            ToastUtils.INSTANCE.show(getResources().getString(R.string.toast_send_barrage));
            return;
        }
        // When barrageGold is 0, any non-negative balance passes. Otherwise the input opens only
        // if the balance covers the cost; if not, an auto-dismissing tip appears.
        int gold = UserManager.INSTANCE.getUser(LevelWebActivity.this).gold;
        if (gold >= barrageGold) {
            kvBar.emotionDisableIv.setVisibility(View.VISIBLE);
            kvBar.getEt_chat().setVisibility(View.VISIBLE);
            // Focus must be allowed and requested before showSoftInput, or the input method has no
            // target to attach to.
            kvBar.getEt_chat().setFocusable(true);
            kvBar.getEt_chat().setFocusableInTouchMode(true);
            kvBar.getEt_chat().requestFocus();
            inputMethodManager.showSoftInput(kvBar.getEt_chat(), 0);
        } else {
            AutoDismissTipsDialog tipsDialog = new AutoDismissTipsDialog(this);
            tipsDialog.show();
            tipsDialog.setEmojiMessage(R.drawable.dialog_emoji_cry, getString(R.string.gold_not_enough));
        }
    }

    @Override
    protected final WebViewClient createPageClient() {
        return new PageClient(this);
    }

    /**
     * Page-load callbacks that reset and reload the barrage for each URL. The activity is held
     * through a WeakReference, and each callback returns early once the activity has been
     * collected.
     */
    public static final class PageClient extends WebActivity.PageClient {
        private WeakReference<LevelWebActivity> activityRef;

        public PageClient(LevelWebActivity activity) {
            super(activity);
            activityRef = new WeakReference<LevelWebActivity>(activity);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            if (activityRef.get() == null) return;
            super.onPageStarted(webView, url, favicon);
            final LevelWebActivity activity = activityRef.get();
            Uri uri = Uri.parse(url);
            // getQueryParameter returns null when the parameter is absent. The touch handler is
            // therefore installed unless the URL has exactly handleClick=1.
            String handleClickParam = "0";
            try {
                handleClickParam = uri.getQueryParameter("handleClick");
            } catch (UnsupportedOperationException e) {
                e.printStackTrace();
            }
            if (!TextUtils.equals(handleClickParam, "1")) {
                activity.rlKeyboardTop.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        activity.kvBar.hideKeyboard();
                        activity.kvBar.emotionDisableIv.setVisibility(View.GONE);
                        return false;
                    }
                });
            }
            // The previous page's messages are cleared before barType is re-read, so each URL
            // starts with an empty barrage.
            activity.barrageView.reset();
            Uri uriTop = Uri.parse(url);
            try {
                activity.barType = uriTop.getQueryParameter("barType");
                activity.barSubType = uriTop.getQueryParameter("barSubType");
            } catch (UnsupportedOperationException e) {
                e.printStackTrace();
            }
            // A missing sub-type becomes "", and that value is sent as info_type in barrage
            // requests.
            if (activity.barSubType == null || activity.barSubType.length() == 0) {
                activity.barSubType = "";
            }
            // A null barType hides the barrage bar. An empty barType still shows it, but the check
            // below stops any load for it.
            if (activity.barType != null) {
                activity.llBarrage.setVisibility(View.VISIBLE);
                activity.barrageView.setVisibility(View.VISIBLE);
            } else {
                activity.llBarrage.setVisibility(View.GONE);
                activity.barrageView.setVisibility(View.INVISIBLE);
            }
            if (activity.barType != null && activity.barType.length() > 0) {
                Map<String, Object> dataMap = new HashMap<>();
                dataMap.put("type", activity.barType);
                dataMap.put("info_type", activity.barSubType);
                dataMap.put("limit", 20);
                // Fetches the newest 20 messages for this type and sub-type. Later pages come from
                // onLoadMore.
                activity.postHTTPData("xdpInfo/getNewUserBarrage", dataMap, JSONObject.class, false, false, new RequestManager.DataCallback() {
                    @Override
                    public void onData(Object data) {
                        activity.barrageView.setData(data);
                    }
                });
            }
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            if (activityRef.get() == null) return;
            super.onPageFinished(webView, url);
            LevelWebActivity activity = activityRef.get();
            // The injected script defines getMaxSizeImgUrl, which returns the src of the first
            // body image whose natural width is over 300 px, or "" when none is. It then passes
            // document.title and that URL to external.setTitle and external.setThumbImage.
            String jsStr = "var script = document.createElement('script');";
            jsStr += "script.type = 'text/javascript';";
            jsStr += "function getMaxSizeImgUrl(){";
            jsStr += "var imgs = document.getElementsByTagName('body')[0].getElementsByTagName('img');";
            jsStr += "for (var i=0;i<imgs.length;i++) {";
            jsStr += "var img = imgs[i];";
            jsStr += "if (img.naturalWidth>300) return img.src;";
            jsStr += "}";
            jsStr += "return \"\";}";
            jsStr += "external.setTitle(document.title);";
            jsStr += "external.setThumbImage(getMaxSizeImgUrl());";
            activity.webView.loadUrl("javascript:" + jsStr);

            // Hook for subclasses, called after the script has been injected.
            activity.onPageLoaded();
        }
    }

    @Override
    protected final WebActivity.JsBridge createJsBridge() {
        return new JsBridge();
    }

    /**
     * Methods exposed to page JavaScript. WebView calls them off the UI thread, so any view change
     * is posted to the main looper.
     */
    public final class JsBridge extends WebActivity.JsBridge {
        protected JsBridge() {
            super();
        }

        @Override
        @JavascriptInterface
        public final void gameFinish(final int result, final String userinfo) {
            // These fields are shared with the base class; onClose reads gameFinished for the test
            // report. The broadcast carries uploadedScore from the last uploadBestScore call, or 0
            // if there was none.
            gameFinished = true;
            gameResultCode = result;
            gameResultMessage = userinfo;
            Intent intent = new Intent("GameResult");
            intent.putExtra("LevelGameUserInfo", gameResultMessage);
            intent.putExtra("LevelGameResult", gameResultCode);
            intent.putExtra("LevelGameScore", uploadedScore);
            intent.putExtra("LevelGameName", gameName);
            sendBroadcast(intent);
        }

        @JavascriptInterface
        public final void professionGameFinish(final int result, final String userinfo) {
            // pendingFlag is what onClose reports as the profession task being complete.
            pendingFlag = true;
            gameResultCode = result;
            gameResultMessage = userinfo;
            Intent intent = new Intent("ProfessionGameResult");
            intent.putExtra("LevelGameUserInfo", gameResultMessage);
            intent.putExtra("LevelGameResult", gameResultCode);
            sendBroadcast(intent);
        }

        @JavascriptInterface
        public final void setTitle(final String title) {
            // shareTitle is replaced only while it still holds the app's default title, and only
            // by a non-blank title. The title view is updated in every case, blank or not.
            if (title != null && !title.trim().equals("")) {
                if (shareTitle.equals("小肚皮APP")) {
                    shareTitle = title;
                }
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (titleView != null) {
                        titleView.setText(title);
                    }
                }
            });
        }

        @JavascriptInterface
        public final void setThumbImage(String shareImageUrl) {
            // Set from the injected getMaxSizeImgUrl result; an empty string means no image wider
            // than 300 px was found.
            this.shareImageUrl = shareImageUrl;
        }

        @JavascriptInterface
        public final void showMoreBtn(final int isShowed) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    moreBtn.setVisibility(isShowed == 1 ? View.VISIBLE : View.INVISIBLE);
                }
            });
        }

        @JavascriptInterface
        public final void getHttpData(String serviceName, String data, final String callback) {
            try {
                JSONObject object = new JSONObject(data);
                Iterator<String> iterator = object.keys();
                Map<String, Object> dataMap = new HashMap<>();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    dataMap.put(key, object.get(key));
                }
                ApiClient request = new ApiClient();
                request.callback = new BaseHttpClient.Callback2() {
                    @Override
                    public void onResponse(Object data, BaseHttpClient.RequestError error) {
                        String jsStr = "javascript:" + callback + "(" + data + ")";
                        webView.loadUrl(jsStr);
                    }
                };
                request.post(serviceName, dataMap, null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public final void getHighestGameScore(String name, final String callback) {
            // Records the game name for the later uploadBestScore and GameResult broadcasts.
            gameName = name;
            Map<String, Object> dataMap = new HashMap<>();
            dataMap.put("name", name);
            ApiClient request = new ApiClient();
            request.callback = new BaseHttpClient.Callback2() {
                @Override
                public void onResponse(Object data, BaseHttpClient.RequestError error) {
                    // The best and week scores decide where uploadBestScore posts a score.
                    if (error == null && data instanceof JSONObject) {
                        // optInt yields 0 for a missing key. On an error both fields keep their
                        // earlier values, but the page callback still runs with whatever data came
                        // back.
                        highestScore = ((JSONObject) data).optInt("score");
                        rankScore = ((JSONObject) data).optInt("week_score");
                    }
                    String jsStr = "javascript:" + callback + "(" + data + ")";
                    webView.loadUrl(jsStr);
                }
            };
            request.post("xdpPlan/getUserGameScore", dataMap, null);
        }

        @JavascriptInterface
        public final void getTaskGameFinishCondition(String name, final String callback) {
            gameName = name;
            // Only pages not opened from a game get the condition; when isFromGame is true the
            // callback is never invoked. The value is wrapped in double quotes.
            if (!isFromGame)
                new Handler(getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl("javascript:" + callback + "(\"" + finishCondition + "\")");
                    }
                });
        }

        @JavascriptInterface
        public final void uploadBestScore(int bestScore) {
            uploadedScore = bestScore;
            // The score is posted to the best-score endpoint if it beats highestScore, otherwise
            // to the weekly-rank endpoint if it beats rankScore. With best 100 and week 60, a
            // score of 120 goes to the best-score endpoint, 80 goes to the rank endpoint and 50
            // posts nothing.
            if (uploadedScore > highestScore) {
                Map<String, Object> dataMap = new HashMap<>();
                dataMap.put("name", gameName);
                dataMap.put("score", bestScore);
                (new ApiClient()).post("xdpPlan/addUserGameScore", dataMap, null);
            } else if (uploadedScore > rankScore) {
                Map<String, Object> dataMap = new HashMap<>();
                dataMap.put("name", gameName);
                dataMap.put("score", bestScore);
                (new ApiClient()).post("xdpPlan/addUserGameScoreRank", dataMap, null);
            }
            // The GameScore broadcast is sent whether or not anything was posted.
            Intent intent = new Intent("GameScore");
            intent.putExtra("FerrisGameScore", uploadedScore);
            intent.putExtra("FerrisGameName", gameName);
            sendBroadcast(intent);
        }

        @JavascriptInterface
        public final void showAwardDialog(String json) {
            try {
                // Parsing happens on the bridge thread; only the dialog is shown on the UI thread.
                // Malformed JSON shows no dialog.
                final JSONObject object = new JSONObject(json);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AwardDialogs.showAwardDialog(LevelWebActivity.this, object, -100, false);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public final void updateGoldNum(String num) {
            // Adds num to the locally stored gold balance, so a negative num subtracts. The server
            // is not contacted.
            int value = Integer.parseInt(num);
            int gold = UserManager.INSTANCE.getUser(LevelWebActivity.this).gold;
            UserManager.INSTANCE.setGold(value + gold, LevelWebActivity.this);
        }

        @JavascriptInterface
        public final void uploadPicture(final boolean cropIsSquare, int maxWidth,
                                        String callback) {
            // Saved for onActivityResult. Request code 100 ties the picker result back to this
            // call.
            photoMaxWidth = maxWidth;
            jsCallback = callback;

            PermissionRequest.Builder builder = PermissionRequest.builder(LevelWebActivity.this).permissions(
                    "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
            builder.grantCallback = new PermissionCallback() {
                @Override
                public void onResult(List<String> permissions) {
                    Intent intent = new Intent(LevelWebActivity.this, PhotoPickerActivity.class);
                    // A square crop uses the crop action; otherwise a plain pick is used. The flag
                    // is also passed as an extra.
                    if (cropIsSquare) {
                        intent.setAction("ACTION_CROP_PICK");
                    } else {
                        intent.setAction("ACTION_PICK");
                    }
                    intent.putExtra("CropIsSquare", cropIsSquare);
                    startActivityForResult(intent, 100);
                }
            };
            // If storage permission is denied, the picker never opens and the page's callback is
            // never called.
            builder.denyCallback = new SettingsRedirectListener(LevelWebActivity.this, "读写SD卡权限被拒绝,请到权限中开启");
            builder.request();
        }
    }

    @Override
    protected final void onUrlChanged(String url) {
        super.onUrlChanged(url);
        applyUrlParams(url);
    }

    protected void onPageLoaded() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results for the uploadPicture request are handled. An empty path list or
        // an undecodable file ends the flow without calling the page back.
        if (resultCode == RESULT_OK && requestCode == 100) {
            ArrayList<String> uriList = data.getStringArrayListExtra("PHOTO_PATH_LIST");
            if (uriList == null || uriList.size() <= 0) return;
            String imageUri = uriList.get(0);
            Bitmap bitmap = BitmapFactory.decodeFile(Uri.parse(imageUri).getPath());
            if (bitmap == null) return;
            //最终的宽度
            int uploadWidth = bitmap.getWidth();
            //						计算出缩放比值
            if (uploadWidth > photoMaxWidth && photoMaxWidth != 0) {
                uploadWidth = photoMaxWidth;
            }
            if (uploadWidth > 1080) {
                uploadWidth = 1080;
            }
            //						计算出等比例的高度
            int uploadHeight = (int) ((1.0f * bitmap.getHeight() / bitmap.getWidth()) * uploadWidth);

            //						设置比例等比例的图片
            bitmap = Bitmap.createScaledBitmap(bitmap, uploadWidth, uploadHeight, false);

            //						压缩的质量
            int quality = 50;
            //						将Bitmap变成Base64,需要传递bitmap,压缩的方式,压缩的等级,压缩之后输出的byteArrayOutputStream
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // The image is re-encoded as JPEG at quality 50, and the Base64 uses NO_WRAP so the
            // string has no line breaks. It is recycled only after encoding.
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream);
            final String base64 = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.NO_WRAP);
            bitmap.recycle();


            String modelKey = "image";
            Map<String, Object> dataMap = new HashMap<>();
            dataMap.put(modelKey, base64);
            // unit carries the final pixel width alongside the image data.
            dataMap.put("unit", uploadWidth);

            postHTTPData("xdpInfo/getImageUrl", dataMap, JSONObject.class, true, true, new RequestManager.DataCallback() {
                @Override
                public void onData(Object object) {
                    JSONObject data = (JSONObject) object;
                    String urlKey = "url";
                    String imageUrl = data.optString(urlKey);
                    // The returned URL goes to the callback saved by uploadPicture, wrapped in
                    // single quotes, and is loaded on the UI thread.
                    final String jsStr = "javascript:" + jsCallback + "('" + imageUrl + "')";
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl(jsStr);
                        }
                    });
                }
            });
        }
    }

    @BindView(R.id.error_view)
    NetworkErrorView errorView;
    @BindView(R.id.html_layout)
    RelativeLayout htmlLayout;

    @OnClick(R.id.back_btn)
    void backClicked() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            enableNewAnalytics();
            onLeavePage();
            finish();
        }
    }

    @Override
    protected final void onLeavePage() {
        super.onLeavePage();
        // Pages launched with WebFlag "advertisement" post an AdvertisementEvent on the EventBus
        // when left. onClose runs after that in every case.
        if (fallbackText != null && fallbackText.equals("advertisement")) {
            EventBus.getDefault().post(new AdvertisementEvent());
        }
        onClose();
    }

    @OnClick(R.id.moreBtn)
    void moreClicked() {
        List<ShareType> types = new ArrayList<>();
        // Share targets set by the page in moreShareTypes take priority. Otherwise the four
        // QQ/WeChat targets are always offered.
        if (moreShareTypes.size() > 0) {
            types = moreShareTypes;
        } else {
            types.add(ShareType.QQ);
            types.add(ShareType.QQ_ZONE);
            types.add(ShareType.WECHAT);
            types.add(ShareType.WECHAT_GROUP);
            // Weibo is added when isSimpleShare is absent, empty or "0". Photo and chat are added
            // only when the URL also matches a listed substring and sharePhotoFlag is not
            // "hidden". With isSimpleShare=1 only the four base targets are shown.
            if (TextUtils.isEmpty(isSimpleShare) || isSimpleShare.equals("0")) {
                types.add(ShareType.WEIBO);
                if ((webUrl2.contains("MjM5NzM3Nzc4NQ") || (webUrl2.contains("main-site.example") && !webUrl2.contains("game.main-site.example")) || webUrl2.contains("ws.api-site.example")) && (sharePhotoFlag == null || !sharePhotoFlag.equals("hidden"))) {
                    types.add(ShareType.PHOTO);
                    types.add(ShareType.CHAT);
                }
            }
        }
        // The bridge is handed to ShareManager before the dialog opens, and the dialog uses the
        // title, description and URL the page reported.
        ShareManager.getInstance().setJsBridge(jsBridge);
        ShareManager.getInstance().showShareDialog(LevelWebActivity.this, jsBridge.shareTitle, jsBridge.shareDesc, "", R.drawable.icon_rect, jsBridge.shareUrl, types);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The WebView is paused and resumed along with the activity.
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Zero bottoms are skipped, since they come from a first layout with no earlier height. A
        // drop larger than keyboardThreshold means the keyboard opened, and a rise that large
        // means it closed.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyboardThreshold) {
            //弹起
            rlKeyboardTop.setVisibility(View.VISIBLE);
            llBarrage.setVisibility(View.INVISIBLE);
            kvBar.setVisibility(View.VISIBLE);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyboardThreshold) {
            //收起
            rlKeyboardTop.setVisibility(View.INVISIBLE);
            // On close, the barrage bar returns only for pages with a barType, which matches
            // onPageStarted.
            if (barType != null) {
                llBarrage.setVisibility(View.VISIBLE);
            } else {
                llBarrage.setVisibility(View.GONE);
            }
            kvBar.emotionDisableIv.setVisibility(View.GONE);
        }
    }

    /**
     * Called by the keyboard bar when the user sends a message.
     */
    @Override
    public void sendBarrage(String chatStr) {
        barrageText = chatStr;
        barrageText = barrageText.trim();
        while (barrageText.startsWith("\u3000")) {
            barrageText = barrageText.substring(1, barrageText.length()).trim();
        }
        while (barrageText.endsWith("\u3000")) {
            barrageText = barrageText.substring(0, barrageText.length() - 1).trim();
        }
        if (barrageText.equals("")) {
            ErrorToaster.INSTANCE.show("不允许发送空白内容噢！ (≖ ‿ ≖)✧");
            return;
        }
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("type", barType);
        dataMap.put("info_type", barSubType);
        dataMap.put("content", barrageText);
        // The message posts with the current barType and barSubType, and it is shown locally only
        // after the server accepts it.
        postHTTPData("xdpInfo/addUserBarrage", dataMap, JSONObject.class, true, true, new RequestManager.DataCallback() {
            @Override
            public void onData(Object object) {
                // The positions of the last '[' and last ']' are found. If the '[' comes later,
                // the unclosed tail is cut before the message is displayed. "hi[sm" shows as "hi";
                // "a[b]c" and text without brackets are unchanged.
                char[] charArray = barrageText.toCharArray();
                int index1 = 0, index2 = 0;
                for (int i = 0; i < charArray.length; i++) {
                    char c = charArray[i];
                    if (c == '[') {
                        index1 = i;
                    }
                    if (c == ']') {
                        index2 = i;
                    }
                }
                if (index1 > index2) {
                    barrageText = barrageText.substring(0, index1);
                }
                barrageView.addSelfBarrage(barrageText);
                kvBar.getEt_chat().setText("");
                kvBar.hideKeyboard();
                if (object instanceof JSONObject) {
                    JSONObject data = ((JSONObject) object);
                    // The response resets the barrage cost and adds its gold field to the local
                    // balance; this is usually negative for a paid message. Missing keys read as
                    // 0.
                    barrageGold = data.optInt("barrage_gold");
                    int goldValue = data.optInt("gold");
                    int gold = UserManager.INSTANCE.getUser(LevelWebActivity.this).gold;
                    (UserManager.INSTANCE).setGold(goldValue + gold, LevelWebActivity.this);
                }
            }
        });

    }

    @OnClick(R.id.error_view)
    void errorImgClick() {
        errorView.setVisibility(View.INVISIBLE);
        webView.setVisibility(View.VISIBLE);
        webView.reload();
        titleView.setVisibility(View.VISIBLE);
    }

    @Override
    protected final void onClose() {
        super.onClose();
        if (isTest) {
            Intent intent = new Intent("GameTestData");
            StringBuilder resultStr = new StringBuilder();
            resultStr.append("任务完成:").append(gameFinished ? "是" : "否");
            resultStr.append("\n职业任务完成:").append(pendingFlag ? "是" : "否");
            resultStr.append("\n职业任务过关条件:").append(finishCondition);
            resultStr.append("\n上传分数:").append(uploadedScore);
            intent.putExtra("TestData", resultStr.toString());
            sendBroadcast(intent);
        }
    }

    @OnClick(R.id.btn_offBarrage)
    void clickOffBarrage() {
        String userId = UserManager.INSTANCE.getUser(LevelWebActivity.this).userId;
        if (barrageOn) {
            barrageOn = false;
            ChestSaveDialog dialog = new ChestSaveDialog(LevelWebActivity.this, R.style.DialogThemeTransparent);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            dialog.setMessage(getString(R.string.dialog_barrage_stoped));

            offBarrage.setBackgroundResource(R.drawable.barrage_btn_off);
            barrageView.setVisibility(View.INVISIBLE);
            //暂停弹幕
            barrageView.running = false;
            PreferenceUtils.put(getApplicationContext(), "TopicIsShowBarrage" + userId, false);

        } else {
            barrageOn = true;
            ChestSaveDialog dialog = new ChestSaveDialog(LevelWebActivity.this, R.style.DialogThemeTransparent);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            dialog.setMessage(getString(R.string.barrage_started));

            offBarrage.setBackgroundResource(R.drawable.barrage_btn_on);
            barrageView.setVisibility(View.VISIBLE);
            //显示弹幕
            barrageView.running = true;
            PreferenceUtils.put(getApplicationContext(), "TopicIsShowBarrage" + userId, true);

        }
        // The toggle is tracked through the analytics service looked up by ARouter.
        IModuleShareAnalyticService iModuleShareAnalyticService = (IModuleShareAnalyticService) ARouter.getInstance().build("/moduleShare/AnalyticService").navigation();
        iModuleShareAnalyticService.trackEvent("switch_barrage_click");
    }

    @Override
    protected String getPageName() {
        // A WebSource extra, when present, is prepended with an underscore to the class's simple
        // name.
        String newPageName = "";
        if (!TextUtils.isEmpty(webSource)) {
            newPageName = webSource + "_";
        }
        return newPageName + StringUtils.getSimpleClassName(this.getClass().getName());
    }

    /**
     * EventBus delivers onEventMainThread handlers on the main thread once this activity is
     * registered. One handler loads the URL an event carries, and the other reloads the current
     * page.
     */
    public void onEventMainThread(ProsecuteJumpEvent event) {
        webView.loadUrl(event.getUrl());

    }

    public void onEventMainThread(WebReloadEvent event) {
        webView.reload();
    }

    @Override
    public void onLoadMore(String lastTime) {
        //弹幕
        if (barType != null && barType.length() > 0) {
            Map<String, Object> dataMap = new HashMap<>();
            dataMap.put("type", barType);
            dataMap.put("info_type", barSubType);
            dataMap.put("search_id", lastTime);
            dataMap.put("limit", 20);
            postHTTPData("xdpInfo/getNewUserBarrage", dataMap, JSONObject.class, false, false, new RequestManager.DataCallback() {
                @Override
                public void onData(Object object) {
                    barrageView.addMoreData(object);
                }
            });
        }
    }
}
