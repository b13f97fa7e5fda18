/*
 * Static Android helpers of several kinds. They cover app and device info (version name, network
 * type, screen size, ABI, cameras, status bar), screenshots of views and lists into bitmaps, and
 * image bounds read without decoding pixels. Others check processes, services and the top activity
 * through ActivityManager, or run an update check driven by a stored latest version. Several
 * public methods only forward to another, such as getAppVersion and getVersion to getVersionName,
 * or getViewBitmap to captureView. The only shared state is appContext, which is null until
 * setAppContext runs; the singleton instance has no fields.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;

import com.ralrelio.component.base.model.base.Version;
import com.ralrelio.xiaodupi.controller.SampleApplicationLike;
import com.ralrelio.xiaodupi.utils.update.UpdateService;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import junit.framework.Assert;

public class ImageSizeUtil {
    private static ImageSizeUtil instance = null;

    ImageSizeUtil() {
    }

    public static synchronized ImageSizeUtil getInstance() {
        if (instance == null) {
            instance = new ImageSizeUtil();
        }
        return instance;
    }

    /**
     * Set by setAppContext; getAppContext and getContext both return it, and it is null before
     * that call.
     */
    private static Context appContext;

    public static void setAppContext(Context context) {
        appContext = context;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static Context getContext() {
        return appContext;
    }

    /**
     * Returns an empty string when the package manager cannot find this app's own package.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppVersion(Context context) {
        return getVersionName(context);
    }

    public static String getVersion(Context context) {
        return getVersionName(context);
    }

    /**
     * "wifi", "mobile" or "none".
     */
    public static String getNetworkType(Context context) {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network, or one that is not yet connected, reports "none"; any connected type
        // other than wifi, ethernet included, counts as "mobile".
        if (info == null || !info.isConnected()) {
            return "none";
        }
        return info.getType() == android.net.ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    /**
     * Screen size in px as "width*height".
     */
    public static String getResolution(Context context) {
        return ScreenUtils.getScreenWidth(context) + "*" + ScreenUtils.getScreenHeight(context);
    }

    /**
     * The downloaded games are native packages, which MIPS devices cannot run; they get the web
     * version instead.
     */
    public static boolean isGameDownloadDisabled() {
        return isMipsDevice();
    }

    public static void openUpdatePage(Context context) {
        checkForUpdate(context);
    }

    /**
     * The photo list opens on the look tab (1) for whom the guide is shown (its add-friend step
     * points at a look row), else on the friends tab (0).
     */
    public static int getDefaultPhotoTab(Context context) {
        return shouldShowGuide(context);
    }

    public static boolean isAppInForeground(Context context) {
        return isAppForeground(context);
    }

    public static Bitmap getViewBitmap(View v) {
        return captureView(v);
    }

    public static int[] getDrawableSize(Context context, int resId) {
        return getResourceImageSize(context, resId);
    }

    /**
     * Returns 1 for a new user with fewer than 20 friends, or when the per-user forced-guide flag
     * is set, and 0 otherwise. For example, a new user with 19 friends gets 1, while one with 20
     * friends falls through to the flag check.
     */
    public static int shouldShowGuide(Context context) {
        boolean result = false;
        boolean isNewUser = PreferenceUtils.get(context, "isNewUser", false);
        int friendCount = ImClient.InstanceHolder.instance.getFriendCount();
        if (isNewUser && friendCount < 20) {
            result = true;
        } else if (PreferenceUtils.get(context, "IsShowForceGuide" + UserManager.INSTANCE.getUserId(context), false)) {
            result = true;
        }

        return result ? 1 : 0;
    }

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // A resource id of 0 means the platform defines no such dimen, so the height is reported
        // as 0.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * The view must already be laid out, because createBitmap rejects a zero width or height. The
     * whole view hierarchy is drawn, with transparent areas left transparent.
     */
    public static Bitmap captureView(View v) {

        Bitmap screenShot = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screenShot);
        v.draw(canvas);

        return screenShot;
    }

    /**
     * Fills the bitmap white first so that transparent parts of the view come out white. The
     * drawing cache stays enabled after the call.
     */
    public static Bitmap captureViewWhiteBackground(View v) {
        v.setDrawingCacheEnabled(true);
        Bitmap bmp = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
                Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.parseColor("#FFFFFF"));
        Canvas canvas = new Canvas(bmp);
        canvas.drawBitmap(v.getDrawingCache(), 0f, 0f, null);

        return bmp;
    }

    public static Bitmap captureViewWithOffset(View v) {
        v.setDrawingCacheEnabled(true);
        Bitmap bmp = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
                Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.parseColor("#FFFFFF"));
        Canvas canvas = new Canvas(bmp);
        // Draws the view 13 px lower on a bitmap of the view's own size, so a white strip stays at
        // the top and the bottom 13 px of the view fall outside.
        canvas.drawBitmap(v.getDrawingCache(), 0f, 13f, null);

        return bmp;
    }

    /**
     * The bitmap's height is the sum of the children's heights, so content below the visible area
     * is captured too. Each child gets the given background resource first and keeps it
     * afterwards; RGB_565 has no alpha channel.
     */
    public static Bitmap captureScrollView(ScrollView v, int res) {
        int h = 0;
        for (int i = 0; i < v.getChildCount(); i++) {
            h += v.getChildAt(i).getHeight();
            v.getChildAt(i).setBackgroundResource(res);
        }
        Bitmap screenShot = Bitmap.createBitmap(v.getWidth(), h,
                Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(screenShot);
        v.draw(canvas);

        return screenShot;
    }

    /**
     * Builds every row afresh with getView(i, null, listview), so rows not on screen are included.
     * Each row is laid out at the list's width with unbounded height, and the row caches are
     * stacked into one bitmap. If building a row throws, that row and all later rows are dropped
     * and the bitmap covers only the rows before it. An empty adapter gives a total height of 0,
     * which createBitmap rejects.
     */
    public static Bitmap captureListView(ListView listview) {

        ListAdapter listAdapter = listview.getAdapter();
        int itemCount = listAdapter.getCount();
        List<Bitmap> bmps = new ArrayList<Bitmap>();

        int totalHeight = 0;
        for (int i = 0; i < itemCount; i++) {
            try {
                View listItem = listAdapter.getView(i, null, listview);
                listItem.measure(
                        View.MeasureSpec.makeMeasureSpec(listview.getWidth(),
                                View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0,
                                View.MeasureSpec.UNSPECIFIED));
                listItem.layout(0, 0, listItem.getMeasuredWidth(),
                        listItem.getMeasuredHeight());
                listItem.setDrawingCacheEnabled(true);
                listItem.buildDrawingCache();
                bmps.add(listItem.getDrawingCache());
                totalHeight += listItem.getMeasuredHeight();
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }

        Bitmap bigBitmap = Bitmap.createBitmap(listview.getMeasuredWidth(),
                totalHeight, Bitmap.Config.ARGB_8888);
        Canvas bigCanvas = new Canvas(bigBitmap);

        Paint paint = new Paint();
        int iHeight = 0;
        try {
            for (int i = 0; i < bmps.size(); i++) {
                Bitmap bmp = bmps.get(i);
                bigCanvas.drawBitmap(bmp, 0, iHeight, paint);
                iHeight += bmp.getHeight();
                // Each row bitmap is recycled right after it is drawn, so those drawing caches
                // cannot be used afterwards.
                bmp.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bigBitmap;
    }

    public interface BitmapCallback {
        void onBitmapCaptured(Bitmap bitmap);
    }

    /**
     * Posting defers the capture until work already queued for the view, such as a pending layout,
     * has run. The callback runs on the UI thread, and a null callback just discards the bitmap.
     */
    public static void captureViewAsync(final View view, final BitmapCallback callback) {
        view.post(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = Bitmap.createBitmap(view.getWidth(),
                        view.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                view.draw(canvas);
                if (callback != null) {
                    callback.onBitmapCaptured(bitmap);
                }
            }
        });

    }

    public static boolean isAppForeground(Context context) {
        // Fails with an assertion error when called on the main thread. Only a foreground process
        // named exactly like the package matches, so other processes of this app do not count.
        Assert.assertTrue("isAppForeground must run on non-ui thread", Looper.getMainLooper().getThread() != Thread.currentThread());
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfo = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo pInfo : processInfo) {
            if (pInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                if (pInfo.processName.equals(context.getPackageName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns a uniform int from a to 50 inclusive. For a = 10, nextInt(41) gives 0..40, which is
     * shifted to 10..50. A value of a above 50 makes the bound non-positive, and nextInt throws.
     */
    public static int randomFrom(int a){
        int randomnum = 0;
        Random random = new Random();
        randomnum = 50 - a;
        randomnum = random.nextInt(randomnum + 1) + a;
        return randomnum;
    }

    /**
     * Only l of 0, 1 or 2 maps to a pattern; for example, 3.456 with l = 1 gives "3.5".
     */
    public static String formatNumber(float number, int l) {
        String length = null;
        switch (l) {
            case 0:
                length = "0";
                break;
            case 1:
                length = "0.0";
                break;
            case 2:
                length = "0.00";
                break;
        }
        DecimalFormat df = new DecimalFormat(length);
        return df.format(number);
    }

    /**
     * Returns null when no running process has this pid.
     */
    public static String getCurrentProcessName(Context ctx) {
        String processName = null;

        int pid = android.os.Process.myPid();

        ActivityManager manager = (ActivityManager) ctx
                .getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningAppProcessInfo process : manager
                .getRunningAppProcesses()) {
            if (process.pid == pid) {
                processName = process.processName;
                break;
            }
        }

        return processName;
    }

    /**
     * The main process is the one named after the package; TextUtils.equals makes a null process
     * name count as not main.
     */
    public static boolean isMainProcess() {
        return TextUtils.equals(SampleApplicationLike.getAppContext()
                .getApplicationInfo().packageName, getCurrentProcessName
                (SampleApplicationLike.getAppContext()));
    }

    public static boolean isMipsDevice() {
        String[] abIs;
        // Above Lollipop the list of supported ABIs is read; older releases report the primary and
        // secondary ABI fields instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            abIs = Build.SUPPORTED_ABIS;
        } else {
            abIs = new String[]{Build.CPU_ABI, Build.CPU_ABI2};
        }

        if (abIs == null || abIs.length <= 0) {
            return false;
        }

        // Only the first, preferred ABI decides, so a device that merely also supports MIPS is not
        // counted.
        if (abIs[0].equals("mips") || abIs[0].equals("mips64")) {
            return true;
        }

        return false;
    }

    public static float averageCharWidth(String text, float textSize) {
        // An empty string returns 0 instead of dividing by a length of zero.
        if (!"".equals(text)) {
            Paint p = new Paint();
            p.setTextSize(textSize);

            float textWidth = p.measureText(text);
            return textWidth / (float) text.length();
        } else {
            return 0.0f;
        }
    }

    /**
     * Compares the stored latest version, empty by default, with the installed one. When the
     * stored one is newer, builds outside the store channel start UpdateService, while store
     * builds show a dialog telling the user to upgrade in the app store. Otherwise a toast says
     * the app is already current. A missing package is only logged.
     */
    public static void checkForUpdate(Context context) {
        String latestVersion = (String) PreferenceUtils.get(context, "PreferenceLatestVersion", (Object) "");
        try {
            String currentVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            if (new Version(latestVersion).compareTo(new Version(currentVersion)) > 0) {
                if (!ChannelUtil.isStoreChannel(context)) {
                    context.startService(new Intent(context, UpdateService.class));
                } else {
                    DialogUtils.showDialog(context, "发现新版本0 0", "请到应用商城升级小肚皮哦~", null);
                }
            } else {
                ToastUtils.INSTANCE.show("已经是最新版本啦~");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    public static boolean hasCamera() {
        return hasCameraFacing(Camera.CameraInfo.CAMERA_FACING_BACK)
                || hasCameraFacing(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    /**
     * Scans the cameras in order and returns true at the first one facing the requested direction.
     */
    private static boolean hasCameraFacing(int facing) {
        int cameraCount = Camera.getNumberOfCameras();
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        for (int i = 0; i < cameraCount; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (facing == cameraInfo.facing) {
                return true;
            }
        }
        return false;
    }

    /**
     * inJustDecodeBounds reads only the image header, so no pixel memory is allocated and only
     * outWidth and outHeight are filled in; the result is {width, height}.
     */
    public static int[] getImageFileSize(String fileName) {

        BitmapFactory.Options options = new BitmapFactory.Options();

        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(fileName, options);

        return new int[]{options.outWidth, options.outHeight};
    }

    public static int[] getResourceImageSize(Context context, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();

        options.inJustDecodeBounds = true;

        BitmapFactory.decodeResource(context.getResources(), resId, options);

        return new int[]{options.outWidth, options.outHeight};
    }

    /**
     * Width divided by height, taken from the bounds alone; for example, 300 by 200 gives 1.5.
     */
    public static float getResourceAspectRatio(Context context, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        return (float) options.outWidth / (float) options.outHeight;
    }

    /**
     * Recycles only a bitmap reachable from an AnimateNode or from an ImageView holding a
     * BitmapDrawable. Other objects and drawables are left alone, and a bitmap that is already
     * recycled is skipped.
     */
    public static void recycleBitmap(Object object) {
        if (object == null) {
            return;
        }

        if (object instanceof AnimateNode) {
            Bitmap bitmap = ((AnimateNode) object).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } else if (object instanceof ImageView) {
            Drawable drawable = ((ImageView) object).getDrawable();
            if (drawable instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }
    }

    /**
     * Compares the fully qualified class name exactly against each running service.
     */
    public static boolean isServiceRunning(Context mContext, String className) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(Integer.MAX_VALUE);
        if (!(serviceList.size() > 0)) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().equals(className)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    /**
     * True only for the one exact topic name listed.
     */
    public static boolean isDramaTrackingTopic(String topicName) {
        List<String> array = new ArrayList<>();
        array.add("剧情追踪");
        return array.contains(topicName);
    }

    /**
     * Looks at the top activity of the most recent task and matches by substring. For example,
     * "Main" matches both "MainActivity" and "com.app.MainSettingsActivity".
     */
    public static boolean isTopActivity(Context context, String strClassName) {
        boolean isTop = false;
        if (context == null || TextUtils.isEmpty(strClassName)) {
            return false;
        }
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
        if (taskInfo != null && taskInfo.size() > 0) {
            String className = taskInfo.get(0).topActivity.getClassName();
            if (className.contains(strClassName)) {
                isTop = true;
            }
        }
        return isTop;
    }

    @TargetApi(Build.VERSION_CODES.FROYO)
    public static boolean setAudioFocus(boolean focus) {
        boolean result = false;
        AudioManager audioManager = (AudioManager) SampleApplicationLike.getAppContext().getSystemService(Context.AUDIO_SERVICE);
        if (focus) {
            if (audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                result = true;
            }
        } else {
            if (audioManager.abandonAudioFocus(null) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                result = true;
            }
        }

        return result;
    }


}
