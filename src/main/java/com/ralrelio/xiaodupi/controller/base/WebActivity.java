/*
 * Shows a web page in a full-screen AdvancedWebView and exposes a JsBridge to the page under the
 * name "external". Through the bridge, page script can open app screens, record voice, share, pay,
 * copy text and store clothing data. onCreate reads the URL from the ARouter injection or the
 * intent extra, syncs cookies for http(s) pages, builds a user agent with app and device tokens,
 * then loads the page. PageClient holds the activity weakly. It shows one loading dialog while a
 * page loads, calls initReady() when it finishes, and sends later http(s) navigation back into the
 * same view while updating jsBridge.shareUrl. Results go back to the page by loading "javascript:"
 * URLs that call function names the page passed in. Subclasses can swap the layout, page client,
 * bridge and the onClose/onUrlChanged hooks.
 */
package com.ralrelio.xiaodupi.controller.base;
import unnamed.AppUtils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.component.base.model.event.LevelEvent;
import com.ralrelio.component.base.model.user.User;
import com.ralrelio.share.api.shareKit.shareService.IModuleShareShareService;
import com.ralrelio.xiaodupi.controller.main.chat.ConversationShareActivity;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoLevelActivity;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoPublishActivity;
import com.ralrelio.xiaodupi.view.dpPay.DPPaySuccessDialog;
import com.ralrelio.xiaodupi.view.widget.AdvancedWebView;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

import unnamed.ImageSizeUtil;
import unnamed.ApiClient;
import unnamed.BackActivity;
import com.tencent.smtt.sdk.WebViewClient;
import unnamed.BitmapUtils;
import unnamed.ChannelUtil;
import unnamed.ClickGuard;
import unnamed.CookieSync;
import unnamed.DeviceIdProvider;
import unnamed.DialogUtils;
import unnamed.TipsDialogUtils;
import de.greenrobot.event.EventBus;
import unnamed.LoadingDialog;
import unnamed.LoginPlatform;
import unnamed.AppLogger;
import unnamed.PreferenceUtils;
import unnamed.R;
import unnamed.ShareBuilder;
import unnamed.ShareListener;
import unnamed.ShareManager;
import unnamed.ShareParams;
import unnamed.ShareResponseCallback;
import unnamed.ShareType;
import unnamed.ThemePayModel;
import unnamed.ToastUtils;
import unnamed.UserManager;
import unnamed.UserMessage;
import unnamed.VoiceRecorder;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebSettings;

/**
 * The activity is its own DialogInterface.OnClickListener, so the save-image dialog built in the
 * long-press handler reports its buttons to onClick below.
 */
@Route(path = "/moduleXdpAndroid/WebActivity")
public class WebActivity extends BackActivity implements android.content.DialogInterface.OnClickListener, AdvancedWebView.Listener {

    /**
     * Filled by ARouter.inject under the key "WebUrl". onCreate then prefers a non-empty intent
     * extra of the same name and turns null into "", so this is never null after onCreate.
     */
    @Autowired(name = "WebUrl")
    String webUrl;
    //WebView
    public AdvancedWebView webView;
    /**
     * Created by createJsBridge only after initWebView has made the view. Its shareUrl starts as
     * webUrl and follows every http(s) navigation that PageClient intercepts.
     */
    protected JsBridge jsBridge;
    /**
     * Read once in onCreate to find which engine's settings object is active when building the
     * user agent.
     */
    protected WebSettings webSettings;
    /**
     * Bound by ButterKnife.bind, which must run before initWebView, because initWebView adds the
     * web view into this layout. Screenshots for PHOTO and SAVE sharing are also captured from
     * this view.
     */
    @BindView(2131494892)
    protected RelativeLayout rootView;
    /**
     * Set by the long-press handler when an image is hit, and read by onClick when the save is
     * confirmed.
     */
    private String imageUrl;
    /**
     * Released in onDestroy.
     */
    private Unbinder unbinder;
    /**
     * Only one loading dialog exists at a time. onPageStarted creates it only while this is null,
     * and onPageFinished and onDestroy dismiss it and reset this to null.
     */
    private LoadingDialog loadingDialog3 = null;//加载
    private boolean httpLoaded = false;

    //结束
    protected boolean gameFinished = false;
    /**
     * Written by the page through JsBridge.gameFinish together with gameResultMessage and
     * gameFinished.
     */
    protected int gameResultCode;
    protected String gameResultMessage;
    protected boolean pendingFlag = false;
    protected String fallbackText = "";
    /**
     * Raw value of the "yifa" query parameter of the start URL, or null if absent or unparsable.
     */
    protected String yifaValue;
    /**
     * Value of the "photoType" query parameter of the start URL. When non-null, it adds PHOTO and
     * CHAT to the default share targets and is passed to the publish screen as ExtraTopicType.
     * onEvent skips the level screen when it equals "testGame".
     */
    protected String photoType;
    /**
     * Set to true by shareScreenshot once a capture is ready. While true, a PHOTO click publishes
     * a fresh screenshot instead of the page's link info.
     */
    private boolean photoSharing = false;
    /**
     * Stops handleUrl from launching a second external intent. It is cleared in onResume, or right
     * away when no activity can handle the intent.
     */
    private boolean handlingUrl = false;
    /**
     * Appended to by setMoreShareTypes. Repeated calls keep adding, so the same type can appear
     * more than once.
     */
    public List<ShareType> moreShareTypes = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // getLayoutId lets subclasses change the layout. That layout must contain the view bound
        // to rootView, because ButterKnife.bind looks it up below.
        setContentView(getLayoutId());
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        // Swipe-back is turned off only on API 26 exactly. Other levels keep the base class
        // behaviour.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setSwipeBackEnable(false);
        }
        unbinder = ButterKnife.bind(this);
        initWebView();
        // Lets EventBus deliver LevelEvent to onEvent. The matching unregister is the last step of
        // onDestroy.
        EventBus.getDefault().register(this);
        // A non-empty intent extra overrides whatever ARouter injected.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("WebUrl"))) {
            webUrl = getIntent().getStringExtra("WebUrl");
        }
        // Normalizing to "" keeps the contains checks and Uri.parse below from seeing null.
        if (webUrl == null) webUrl = "";
        // This uses contains, not startsWith, so any URL that mentions either scheme anywhere
        // counts as a network page.
        if (webUrl.contains("http://") || webUrl.contains("https://")) {
            httpLoaded = true;
            // Stored cookies are loaded only when the manager has none for the API base URL. If a
            // session cookie is already present, it is not overwritten.
            String cookie = CookieManager.getInstance().getCookie(ApiClient.baseUrl);
            if (cookie == null || cookie.equals(""))
                CookieSync.loadCookies(this, CookieSync.CookieMode.WEB_VIEW);
            // From API 21, flush() writes the cookie store. Older devices need the
            // CookieSyncManager sync instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                CookieManager.getInstance().flush();
            } else {
                CookieSyncManager.getInstance().sync();
            }
        }
        jsBridge = createJsBridge();
        jsBridge.shareUrl = webUrl;
        webView.getX5WebViewExtension();
        // Page script reaches the bridge as window.external. Only methods marked
        // @JavascriptInterface are callable, and they run off the UI thread, which is why the
        // bridge uses runOnUiThread wherever it touches views.
        webView.addJavascriptInterface(jsBridge, "external");
        webView.setWebViewClient(createPageClient());
        webSettings = webView.getSettings();
        // The base string comes from whichever settings object is active, X5 or system. It falls
        // back to "" when neither is available.
        String defaultUA;
        if (webSettings.useX5 && webSettings.x5Settings != null) {
            defaultUA = webSettings.x5Settings.getUserAgentString();
        } else if (!webSettings.useX5 && webSettings.systemSettings != null) {
            defaultUA = webSettings.systemSettings.getUserAgentString();
        } else {
            defaultUA = "";
        }
        // Each pattern removes a space, the token and everything up to the next space. For
        // example, "A MQQBrowser/6.2 TBS/1 Mobile" becomes "A Mobile" before the app tokens are
        // appended.
        defaultUA = defaultUA.replaceAll(" MQQBrowser/\\S*", "");
        defaultUA = defaultUA.replaceAll(" TBS/\\S*", "");
        defaultUA += " Xiaodupi/" + AppUtils.getAppVersion(this);
        defaultUA += " nettype/" + AppUtils.getNetworkType(this);
        defaultUA += " device/" + android.os.Build.MODEL;
        defaultUA += " channel/" + ChannelUtil.getChannel(WebActivity.this);
        defaultUA += " deviceId/" + DeviceIdProvider.getDeviceId(WebActivity.this);
        // The uid token is added only for a logged-in user. Pages must cope with it being absent.
        if (UserManager.INSTANCE.getUser(this) != null) {
            defaultUA += " uid/" + UserManager.INSTANCE.getUser(WebActivity.this).userId;
        }
        // The composed string is written back only when the system engine is in use.
        if (!webSettings.useX5 && webSettings.systemSettings != null) {
            webSettings.systemSettings.setUserAgentString(defaultUA);
        }

        webView.loadUrl(webUrl);

        // The query parameters are read from the same string that was loaded, so they describe the
        // start page, not later navigations.
        Uri uri = Uri.parse(webUrl);

        // getQueryParameter throws UnsupportedOperationException for non-hierarchical URIs such as
        // "mailto:a@b". The field then stays null, just as when the parameter is missing.
        try {
            this.photoType = uri.getQueryParameter("photoType");
        } catch (UnsupportedOperationException e) {
            e.printStackTrace();
        }

        try {
            this.yifaValue = uri.getQueryParameter("yifa");
        } catch (UnsupportedOperationException e) {
            e.printStackTrace();
        }

        // add listener so we can save picture
        webView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                WebView.HitTestResult result = webView.getHitTestResult();
                // 5: image hit
                if (result != null && result.getType() == 5) {

                    AppLogger.debug("image :" + result.getExtra());
                    imageUrl = result.getExtra();

                    // Picks the Material light alert theme from API 21 and the Holo light theme
                    // below it.
                    AlertDialog.Builder builder = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        builder = new AlertDialog.Builder(WebActivity.this, android.R.style.Theme_Material_Light_Dialog_Alert);
                    } else {
                        builder = new AlertDialog.Builder(WebActivity.this, AlertDialog.THEME_HOLO_LIGHT);
                    }

                    // Both buttons use the activity as listener. Only BUTTON_POSITIVE starts the
                    // download in onClick.
                    builder.setMessage("\u786e\u5b9a\u8981\u4fdd\u5b58\u56fe\u7247\u5417\uff1f");
                    builder.setNegativeButton("\u53d6\u6d88", WebActivity.this);
                    builder.setPositiveButton("\u786e\u5b9a", WebActivity.this);
                    builder.show();
                }
                return false;
            }
        });
        // Locks this screen to portrait after everything else is set up.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Subclasses may override this but must assign webView. onCreate uses it right after this
     * returns.
     */
    protected void initWebView() {
        webView = new AdvancedWebView(this);
        rootView.addView(webView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //对话框消失的同时，保存图片
        if (which == AlertDialog.BUTTON_POSITIVE) {
            int idx = imageUrl.lastIndexOf("/");
            String fileName = imageUrl.substring(idx + 1);

            if (fileName.contains(".jpg")) {
                int maxIdx = fileName.indexOf(".jpg");
                fileName = fileName.substring(0, maxIdx + ".jpg".length());
            }
            String filePath = BitmapUtils.SCREENSHOT_DIR + fileName;

            // xUtils downloads the image to SCREENSHOT_DIR plus that name, with auto-rename turned
            // on.
            RequestParams entity = new RequestParams(imageUrl);
            entity.setAutoRename(true);
            entity.setSaveFilePath(filePath);
            // A final copy so the anonymous callback can pass the requested path to the media
            // scanner.
            final String doubleFilePath = filePath;
            x.http().get(entity, new org.xutils.common.Callback.CommonCallback<File>() {

                @Override
                public void onCancelled(org.xutils.common.Callback.CancelledException arg0) {
                }

                @Override
                public void onError(Throwable arg0, boolean arg1) {
                    ToastUtils.INSTANCE.showToast("\u4fdd\u5b58\u5931\u8d25");
                }

                @Override
                public void onFinished() {
                }

                @Override
                public void onSuccess(File arg0) {
                    // The gallery is told about the requested path, then a toast names the
                    // directory the image went to.
                    BitmapUtils.notifyMediaScanner(doubleFilePath, WebActivity.this);
                    String msg = "\u6210\u529f\u4fdd\u5b58\u5230:" + BitmapUtils.SCREENSHOT_DIR;
                    ToastUtils.INSTANCE.showToast(msg);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
        // Returning to this screen allows the page to launch another external URL through
        // handleUrl.
        handlingUrl = false;
    }

    @SuppressLint("NewApi")
    @Override
    protected void onPause() {
        // The web view is paused before the base class, mirroring onResume, which resumes it after
        // the base class.
        webView.onPause();
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Activity results are also passed to the web view after the base class has handled them.
        webView.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Teardown order: unbind views, save cookies while the web view still exists, blank and detach
     * the web view, then destroy it. Both detach steps swallow exceptions, for example when the
     * view has no parent and the cast yields null.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (httpLoaded) {
            CookieSync.saveCookies(this, CookieSync.CookieMode.WEB_VIEW);
        }
        if (webView != null) {
            webView.loadUrl("");
            try {
                ((ViewGroup) webView.getParent()).removeView(webView);
            } catch (Exception e) {
            }
            try {
                webView.removeAllViews();
            } catch (Exception e) {
            }
            webView.destroy();
        }
        // A dialog still showing from an unfinished load is dismissed here.
        if (loadingDialog3 != null) {
            loadingDialog3.dismiss();
            loadingDialog3 = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onLeavePage() {
        super.onLeavePage();
        // Any recording started by the page through startRecord is stopped when the user leaves
        // the page.
        jsBridge.stopRecord();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the web view's history. The activity handles the key only once there is
        // no page to go back to.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    protected WebViewClient createPageClient() {
        return new PageClient(this);
    }

    /**
     * Static, holding only a weak reference, so the web view's client never keeps a destroyed
     * activity alive. Every callback checks the reference first and does nothing once it is
     * cleared.
     */
    public static class PageClient extends WebViewClient {
        private WeakReference<WebActivity> activityRef;

        public PageClient(WebActivity activity) {
            activityRef = new WeakReference<WebActivity>(activity);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (activityRef.get() == null) {
                return;
            }
            super.onPageStarted(view, url, favicon);
            final WebActivity activity = activityRef.get();
            // A redirect chain that fires onPageStarted several times still shows one dialog. No
            // dialog is shown while the activity is finishing.
            if (activity.loadingDialog3 == null && !activity.isFinishing()) {
                activity.loadingDialog3 = LoadingDialog.showLoading(activity, "", activity.getResources().getString(R.string.dialog_loading), true);
                activity.loadingDialog3.setCancelable(true);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (activityRef.get() == null) {
                return;
            }
            super.onPageFinished(view, url);
            WebActivity activity = activityRef.get();
            if (activity.loadingDialog3 != null) {
                activity.loadingDialog3.dismiss();
                activity.loadingDialog3 = null;
            }
            // After each page finishes, the page's global initReady() function is called. Pages
            // loaded here are expected to define it.
            activity.webView.loadUrl("javascript:initReady();");
        }

        /**
         * Always returns true, so the engine never follows a link by itself. http(s) links are
         * loaded into the same view by hand and become the new shareUrl, and onUrlChanged is
         * called. Any other scheme, for example a custom app link, is dropped.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (activityRef.get() == null) {
                return true;
            }
            //判断链接是否是http或者https开头的，如果是则采用webview加载
            if (url.startsWith("http://") || url.startsWith("https://")) {
                WebActivity activity = activityRef.get();
                view.loadUrl(url);
                activity.jsBridge.shareUrl = url;
                activity.onUrlChanged(url);
            }
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Only the superclass default handling applies to certificate errors.
            super.onReceivedSslError(view, handler, error);
        }
    }

    /**
     * Subclasses can return a JsBridge subclass to add page-callable methods. It is created after
     * initWebView.
     */
    protected JsBridge createJsBridge() {
        return new JsBridge();
    }

    /**
     * Inner, non-static, so its methods read and write the activity's fields directly. It is also
     * the ShareListener and pay ShareResponseCallback, so share and pay outcomes come back here
     * and are forwarded to page callbacks.
     */
    public class JsBridge implements ShareResponseCallback, ShareListener {

        /**
         * Name of a page function. onShareEnd calls it with the chosen share type. It is set by
         * shareScreenshot, showShareDialog and share.
         */
        private String shareCallback;
        /**
         * Default title and description, used until setShareInfoEx receives non-empty values.
         */
        public String shareTitle = "\u5c0f\u809a\u76aeAPP";
        public String shareDesc = "\u6211\u4eec00\u540e\u7684\u5c0f\u4e16\u754c\uff0c\u60f3\u77e5\u9053\u5c31\u5feb\u8fdb\u6765\u5427~";
        public String shareImageUrl;
        /**
         * Holds the screenshot made for PHOTO sharing. onShareEnd recycles it.
         */
        public Bitmap shareBitmap = null;
        public String shareUrl;

        /**
         * Protected so only the activity or its subclasses create the bridge, through
         * createJsBridge.
         */
        protected JsBridge() {
        }

        @JavascriptInterface
        public void pushViewController(final String className) {
            // Runs on the UI thread. The class is started only if its name begins with the app
            // package name plus a dot, and resolveActivity finds it in the manifest. With package
            // "a.b", "a.bc.X" fails the prefix test. An unknown class only logs
            // ClassNotFoundException.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Class clz;
                    try {
                        // A page opens only the app's own screens that its manifest declares.
                        if (!className.startsWith(getPackageName() + ".")) {
                            return;
                        }
                        clz = Class.forName(className);
                        Intent intent = new Intent(WebActivity.this, clz);
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            startActivity(intent);
                        }
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @JavascriptInterface
        public void popViewController() {
            // The onClose hook runs before finish, so subclasses can react to the page closing
            // itself.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onClose();
                    finish();
                }
            });
        }

        @JavascriptInterface
        public void alert(String title, String message) {
            DialogUtils.showAlertDialog(WebActivity.this, title, message, null);
        }

        @JavascriptInterface
        public void startRecord(final String callback, float time) {
            // time is passed straight to VoiceRecorder. Each volume update calls the page callback
            // on the UI thread. For example, callback "onVol" with volume 0.5 loads
            // "javascript:onVol(0.5)".
            VoiceRecorder.getInstance().startRecording(WebActivity.this, time, new VoiceRecorder.VolumeListener() {
                @Override
                public void onVolumeChanged(final float volume) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String js = "javascript:" + callback + "(" + volume + ")";
                            webView.loadUrl(js);
                        }
                    });
                }
            });
        }

        @JavascriptInterface
        public void stopRecord() {
            VoiceRecorder.getInstance().stopRecording();
        }

        @JavascriptInterface
        public void gameFinish(int type, String aInfo) {
            // Only records the outcome in the activity fields. Nothing is shown or closed here.
            gameFinished = true;
            gameResultCode = type;
            gameResultMessage = aInfo;
        }

        @JavascriptInterface
        public void shareScreenshot(String callback) {
            // The 50 ms delay comes before the decor view is captured. Once the bitmap arrives,
            // photoSharing is set and a share sheet with eight fixed targets is opened for the
            // image. This bridge is the listener, so target clicks reach onShareTypeClicked.
            this.shareCallback = callback;
            //get the screen shot of the current view.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ImageSizeUtil.captureViewAsync(getWindow().getDecorView(), new ImageSizeUtil.BitmapCallback() {
                        @Override
                        public void onBitmapCaptured(Bitmap bitmap) {
                            photoSharing = true;
                            List<ShareType> shareTypes = new ArrayList<>();
                            shareTypes.add(ShareType.QQ);
                            shareTypes.add(ShareType.QQ_ZONE);
                            shareTypes.add(ShareType.WECHAT);
                            shareTypes.add(ShareType.WECHAT_GROUP);
                            shareTypes.add(ShareType.WEIBO);
                            shareTypes.add(ShareType.PHOTO);
                            shareTypes.add(ShareType.CHAT);
                            shareTypes.add(ShareType.SAVE);
                            ShareManager.getInstance().setShareListener(JsBridge.this);
                            ShareManager.getInstance().share(WebActivity.this, null, "", "",
                                    R.drawable.icon_rect, null, null, bitmap, shareTypes, false, "picture");
                        }
                    });
                }
            }, 50);
        }

        @JavascriptInterface
        public void setShareInfoEx(String title, String desc, String url) {
            // Each argument replaces the stored value only when non-null and non-empty. For
            // example, ("", "d", null) changes only shareDesc.
            if ((title != null) && (!title.equals("")))
                this.shareTitle = title;
            if ((desc != null) && (!desc.equals("")))
                this.shareDesc = desc;
            if ((url != null) && (!url.equals(""))) {
                this.shareUrl = url;
            }
        }

        @JavascriptInterface
        public void setMoreShareTypes(String typesStr) {
            // The input must be a JSON array of share keys. If it is malformed, the exception is
            // caught and logged, and any keys parsed before the failure stay added.
            try {
                JSONArray types = new JSONArray(typesStr);
                for (int i = 0; i < types.length(); i++) {
                    ShareType type = ShareType.fromKey(types.getString(i));
                    moreShareTypes.add(type);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void showShareDialog(String typesStr, String callback, String title, String desc, String url) {
            // The callback and share info are stored first, so empty arguments fall back to
            // earlier setShareInfoEx values, which are what is passed to ShareManager.
            this.shareCallback = callback;
            this.setShareInfoEx(title, desc, url);
            List<ShareType> shareTypes = new ArrayList<>();
            try {
                JSONArray types = new JSONArray(typesStr);
                for (int i = 0; i < types.length(); i++) {
                    ShareType type = ShareType.fromKey(types.getString(i));
                    shareTypes.add(type);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A malformed or empty type list gives the five default targets, plus PHOTO and CHAT
            // when the start URL had a photoType.
            if (shareTypes.size() == 0) {
                shareTypes.add(ShareType.QQ);
                shareTypes.add(ShareType.QQ_ZONE);
                shareTypes.add(ShareType.WECHAT);
                shareTypes.add(ShareType.WECHAT_GROUP);
                shareTypes.add(ShareType.WEIBO);
                if (photoType != null) {
                    shareTypes.add(ShareType.PHOTO);
                    shareTypes.add(ShareType.CHAT);
                }
            }
            ShareManager.getInstance().setShareListener(this);
            ShareManager.getInstance().share(WebActivity.this, shareTitle, shareDesc, "",
                    R.drawable.icon_rect, shareUrl, shareTypes);
        }

        @JavascriptInterface
        public void share(final String typeStr, String callback, String title, String desc, String url) {
            // The fields are updated through setShareInfoEx, but ShareManager receives the raw
            // arguments and this bridge as listener for the single type parsed from typeStr.
            this.shareCallback = callback;
            this.setShareInfoEx(title, desc, url);
            ShareManager.getInstance().share(WebActivity.this, title, desc, R.drawable.icon_rect, url, this, ShareType.fromKey(typeStr));
        }

        /**
         * 查询分享App是否安装
         *
         * @param typesStr 分享平台type的JsonArray
         * @param callback 回调，参数为"type:1,type:0,"形式的字符串
         */
        @JavascriptInterface
        public void isAppInstall(String typesStr, final String callback) {
            // Each key adds "key:value," with a trailing comma. For example, ["ali","x"] gives
            // "ali:1,x:0," when Alipay can share, and unknown keys always report 0. A parse
            // failure keeps the entries built so far, and the callback still runs.
            String result = "";
            try {
                JSONArray types = new JSONArray(typesStr);
                for (int i = 0; i < types.length(); i++) {
                    String typeStr = types.getString(i);
                    ShareType type = ShareType.fromKey(typeStr);
                    String value = "0";
                    // The share service is looked up through ARouter again for every key in the
                    // array.
                    IModuleShareShareService shareService = (IModuleShareShareService) ARouter.getInstance()
                            .build("/moduleShare/ShareService")
                            .navigation();

                    if (type == ShareType.WECHAT) {
                        if (shareService.canShare(WebActivity.this, LoginPlatform.WECHAT)) {
                            value = "1";
                        }
                    }
                    if (type == ShareType.QQ) {
                        if (shareService.canShare(WebActivity.this, LoginPlatform.QQ)) {
                            value = "1";
                        }
                    }
                    if (type == ShareType.WEIBO) {
                        if (shareService.canShare(WebActivity.this, LoginPlatform.WEIBO)) {
                            value = "1";
                        }
                    }
                    // Alipay is matched on the raw key "ali", not on a ShareType constant.
                    if (TextUtils.equals("ali", typeStr)) {
                        if (shareService.canShare(WebActivity.this, LoginPlatform.ALIPAY)) {
                            value = "1";
                        }
                    }
                    result += typeStr + ":" + value + ",";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The result is passed to the page as a single-quoted string argument on the UI
            // thread. No call is made when the callback name is empty.
            if (!TextUtils.isEmpty(callback)) {
                final String finalResult = result;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String js = "javascript:" + callback + "('" + finalResult + "')";
                        webView.loadUrl(js);
                    }
                });
            }
        }

        @JavascriptInterface
        public void copy(String text) {
            // Puts text on the system clipboard as plain text under a fixed label.
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("\u5c0f\u809a\u76ae", text);
            clipboard.setPrimaryClip(clip);
        }

        @JavascriptInterface
        public void handleUrl(String url) {
            // Only one external view intent is launched until onResume clears the flag. If no app
            // can handle the URL, the flag is reset at once so the page can try again.
            if (!handlingUrl) {
                handlingUrl = true;
                Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(in);
                } catch (ActivityNotFoundException e) {
                    handlingUrl = false;
                    e.printStackTrace();
                }
            }
        }

        @JavascriptInterface
        public String getUserId() {
            User user = UserManager.INSTANCE.getUser(WebActivity.this);
            // Returns "" rather than null when no user is logged in, so the page always gets a
            // string.
            return user != null ? user.userId : "";
        }

        @JavascriptInterface
        public void showPayView(String typeStr, String productId, String price, String productName) {

            // Repeated taps in quick succession are ignored.
            if (ClickGuard.isRapidClick()) {
                return;
            }
            try {
                JSONArray types = new JSONArray(typeStr);
                IModuleShareShareService shareService = (IModuleShareShareService) ARouter.getInstance()
                        .build("/moduleShare/ShareService")
                        .navigation();

                boolean hasQQ = shareService.canShare(WebActivity.this, LoginPlatform.QQ);
                boolean hasWechat = shareService.canShare(WebActivity.this, LoginPlatform.WECHAT);
                boolean hasAlipay = shareService.canShare(WebActivity.this, LoginPlatform.ALIPAY);

                // WeChat, QQ and Alipay types are kept only when that app can be used. Any other
                // type is kept as is. For example, ["weiXinApp","QQApp","card"] with WeChat but no
                // QQ becomes ["weiXinApp","card"]. The filtered list only decides whether to show
                // the tip dialog. setChannel still receives the original typeStr.
                List<String> avaiblePayTypes = new ArrayList<>();

                for (int i = 0; i < types.length(); i++) {
                    String typeItem = types.getString(i);
                    if (TextUtils.equals(typeItem, "weiXinApp")) {
                        if (hasWechat) {
                            avaiblePayTypes.add(typeItem);
                        }
                    } else if (TextUtils.equals(typeItem, "QQApp")) {
                        if (hasQQ) {
                            avaiblePayTypes.add(typeItem);
                        }
                    } else if (TextUtils.equals(typeItem, "alipay")) {
                        if (hasAlipay) {
                            avaiblePayTypes.add(typeItem);
                        }
                    } else {
                        avaiblePayTypes.add(typeItem);
                    }
                }

                if (avaiblePayTypes.size() == 0) {
                    TipsDialogUtils.showTipsDialog(WebActivity.this, "\u6ca1\u6709\u627e\u5230\u53ef\u4ee5\u4ed8\u6b3e\u7684\u65b9\u5f0f\u5594");
                } else {
                    // The pay service reports back to this bridge, through onJsonResponse or
                    // onTextResponse.
                    ShareBuilder shareBuilder = (ShareBuilder) ARouter.getInstance().build("/moduleShare/PayService")
                            .navigation();
                    shareBuilder.setShareParams(new ShareParams(price, productName, productId))
                            .setChannel(typeStr)
                            .setResponseCallback(this).share(WebActivity.this);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void showCustomizedPayView(String typeStr, String productId, String price,
                                          String productName, String debugPrice, String courseId,
                                          String sceneId) {
            // Same filtering as showPayView but without the rapid-click guard. It builds
            // ShareParams from the six product, price, debug, course and scene values.
            try {
                JSONArray types = new JSONArray(typeStr);
                IModuleShareShareService shareService = (IModuleShareShareService) ARouter.getInstance()
                        .build("/moduleShare/ShareService")
                        .navigation();

                boolean hasQQ = shareService.canShare(WebActivity.this, LoginPlatform.QQ);
                boolean hasWechat = shareService.canShare(WebActivity.this, LoginPlatform.WECHAT);
                boolean hasAlipay = shareService.canShare(WebActivity.this, LoginPlatform.ALIPAY);

                List<String> avaiblePayTypes = new ArrayList<>();

                for (int i = 0; i < types.length(); i++) {
                    String typeItem = types.getString(i);
                    if (TextUtils.equals(typeItem, "weiXinApp")) {
                        if (hasWechat) {
                            avaiblePayTypes.add(typeItem);
                        }
                    } else if (TextUtils.equals(typeItem, "QQApp")) {
                        if (hasQQ) {
                            avaiblePayTypes.add(typeItem);
                        }
                    } else if (TextUtils.equals(typeItem, "alipay")) {
                        if (hasAlipay) {
                            avaiblePayTypes.add(typeItem);
                        }
                    } else {
                        avaiblePayTypes.add(typeItem);
                    }
                }

                if (avaiblePayTypes.size() == 0) {
                    TipsDialogUtils.showTipsDialog(WebActivity.this, "\u6ca1\u6709\u627e\u5230\u53ef\u4ee5\u4ed8\u6b3e\u7684\u65b9\u5f0f\u5594");
                } else {
                    ShareBuilder shareBuilder = (ShareBuilder) ARouter.getInstance().build("/moduleShare/PayService")
                            .navigation();
                    shareBuilder.setShareParams(new ShareParams(productId, price, productName, debugPrice, courseId, sceneId))
                            .setChannel(typeStr)
                            .setResponseCallback(this).share(WebActivity.this);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void setNewCloth(String clothesJson) {
            // Expects a logged-in user, because each key includes user.userId. Each cloth is
            // stored as JSON under "ClothesType" + userId + show_type + gender. For example, user
            // "42", show_type "top" and gender 1 give "ClothesType42top1". A missing gender counts
            // as 0, while a missing show_type throws and stops the loop, keeping the items already
            // stored.
            try {
                JSONArray clothes = new JSONArray(clothesJson);
                User user = UserManager.INSTANCE.getUser(WebActivity.this);
                for (int i = 0; i < clothes.length(); i++) {
                    JSONObject cloth = clothes.getJSONObject(i);
                    int gender = cloth.optInt("gender");
                    String showType = cloth.getString("show_type");
                    PreferenceUtils.put(getApplicationContext(), "ClothesType" + user.userId + showType + gender,
                            (Object) cloth.toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public final void onJsonResponse(JSONObject jsonObject) {
            AppLogger.info("paySuccess " + jsonObject);
            JSONObject common_paysuccess = jsonObject.optJSONObject("common_pay");
            JSONObject user_info = jsonObject.optJSONObject("user_info");

            if (user_info != null) {
                UserInfo userInfo = new UserInfo(user_info);
                DPPaySuccessDialog dpPaySuccessDialog = new DPPaySuccessDialog();
                String money = jsonObject.optString("money");
                dpPaySuccessDialog.friendPayModel = new UserMessage(userInfo, money);
                dpPaySuccessDialog.show(getSupportFragmentManager(), "DPPaySuccessDialog");
            } else if (common_paysuccess != null) {
                String url = common_paysuccess.optString("image");
                String buttonText = common_paysuccess.optString("name");
                String descriptionText = common_paysuccess.optString("tip");
                if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(buttonText)) {
                    DPPaySuccessDialog dpPaySuccessDialog = new DPPaySuccessDialog();
                    dpPaySuccessDialog.themePayModel = new ThemePayModel(url, buttonText, descriptionText);
                    dpPaySuccessDialog.show(getSupportFragmentManager(), "DPPaySuccessDialog");
                }
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:paySuccess()");
                }
            });
        }

        @Override
        public final void onTextResponse(final String result) {
            final String js = "javascript:payError('" + result + "')";
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(js);
                }
            });
        }

        @Override
        public void onShareEnd(ShareType type) {
            if (shareCallback != null && !shareCallback.equals("")) {
                String js = "javascript:" + shareCallback + "('" + type.toString() + "')";
                webView.loadUrl(js);
            }
            if (shareBitmap != null) {
                shareBitmap.recycle();
            }

        }

        @Override
        public void onShareTypeClicked(ShareType shareType) {
            if (shareType == ShareType.PHOTO) {
                if (photoSharing) {
                    ImageSizeUtil.captureViewAsync(rootView, new ImageSizeUtil.BitmapCallback() {
                        @Override
                        public void onBitmapCaptured(Bitmap bitmap) {
                            JsBridge.this.shareBitmap = bitmap;
                            //saveBitmap
                            String filename = "screenShot" + System.currentTimeMillis() + ".jpg";
                            String path = BitmapUtils.saveBitmap(JsBridge.this.shareBitmap, WebActivity.this, filename);
                            // If saving fails and returns null, no screen opens and onShareEnd is
                            // not called.
                            if (path != null) {
                                Uri uri = Uri.fromFile(new File(path));
                                ArrayList<String> pathList = new ArrayList<>();
                                pathList.add(uri.toString());
                                Intent toPhotoPickIntent = new Intent(WebActivity.this, PhotoPublishActivity.class);
                                toPhotoPickIntent.putStringArrayListExtra("PHOTO_PATH_LIST", pathList);

                                if (photoType != null) {
                                    toPhotoPickIntent.putExtra("ExtraTopicType", photoType);
                                }
                                startActivity(toPhotoPickIntent);
                                // This ends the share for PHOTO after the publish screen has been
                                // started. onShareEnd then recycles the bitmap that was just
                                // saved.
                                JsBridge.this.onShareEnd(ShareType.PHOTO);
                            }
                        }
                    });
                } else {
                    Intent toPhotoPickIntent = new Intent(WebActivity.this, PhotoPublishActivity.class);
                    toPhotoPickIntent.putExtra("ExtraShareTitleType", jsBridge.shareTitle);
                    toPhotoPickIntent.putExtra("ExtraTShareURLType", jsBridge.shareUrl);
                    toPhotoPickIntent.putExtra("ExtraTShareImgType", jsBridge.shareImageUrl);
                    if (photoType != null) {
                        toPhotoPickIntent.putExtra("ExtraTopicType", photoType);
                    }
                    startActivity(toPhotoPickIntent);
                }
            } else if (shareType == ShareType.CHAT) {
                Intent toChatShareIntent = new Intent(WebActivity.this, ConversationShareActivity.class);
                toChatShareIntent.putExtra("ExtraShareTitleType", jsBridge.shareTitle);
                toChatShareIntent.putExtra("ExtraTShareURLType", jsBridge.shareUrl);
                toChatShareIntent.putExtra("ExtraTShareImgType", jsBridge.shareImageUrl);
                startActivity(toChatShareIntent);
            } else if (shareType == ShareType.SAVE) {
                // get bitmap of current view and save it into album
                ImageSizeUtil.captureViewAsync(rootView, new ImageSizeUtil.BitmapCallback() {
                    @Override
                    public void onBitmapCaptured(Bitmap bitmap) {
                        String filename = "screenShot" + System.currentTimeMillis() + ".jpg";
                        BitmapUtils.saveBitmap(bitmap, WebActivity.this, filename, getString(R.string.save_image_toast), BitmapUtils.SCREENSHOT_DIR);
                    }
                });
            }

        }
    }

    /**
     * Delivered by EventBus after the register call in onCreate. A "PhotoPublish" event opens the
     * level screen unless photoType equals "testGame". A null photoType also opens it.
     */
    public void onEvent(LevelEvent event) {
        if (event.eventType.equals("PhotoPublish")) {
            if (photoType == null || (photoType != null && !photoType.equals("testGame"))) {
                Intent toLevelIntent = new Intent();
                toLevelIntent.setClass(this, PhotoLevelActivity.class);
                startActivity(toLevelIntent);
            }
        }
    }

    /**
     * Hook run by popViewController just before finish. It does nothing here.
     */
    protected void onClose() {

    }

    /**
     * Hook run by PageClient for each intercepted http(s) link. It is not called for the first
     * load from onCreate.
     */
    protected void onUrlChanged(String url) {

    }
}
