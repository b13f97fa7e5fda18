/*
 * Shows a list of chat photos full-screen in a paging dialog, loads a medium or cached large
 * version of each page, and offers an on-demand download of the original with a percentage tip.
 * Page selection drives loading: onPageSelected picks a URL, loadImage fetches a bitmap, and
 * bitmaps too big to draw are read again on an io thread by loadLargeImage as an ImageSource.
 * Original downloads are tracked in the shared DownloadProgressManager singleton, keyed by the
 * large URL, and originUrl records which key this dialog is following. The dialog registers on
 * EventBus in show and unregisters in dismiss, so recalled messages are dropped from the pager
 * while it is open. Save copies the shown or original image file into the screenshot directory
 * once storage permission is granted.
 */
package com.ralrelio.xiaodupi.view.PhotoBrowser;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;
import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.model.event.im.MessageRecallEvent;
import com.ralrelio.xiaodupi.view.PhotoBrowser.view.TransformImageView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import me.jessyan.progressmanager.body.ProgressInfo;

import unnamed.BaseDialog;
import unnamed.BitmapLoadCallback;
import unnamed.BitmapSizeUtil;
import unnamed.BitmapUtils;
import unnamed.DownloadProgressManager;
import de.greenrobot.event.EventBus;
import unnamed.FileImageSource;
import unnamed.FileSizeUtils;
import unnamed.FileUtil;
import unnamed.ImageCache;
import unnamed.ImageRequestBuilder;
import unnamed.ImageSource;
import unnamed.ImageUtils;
import unnamed.AppLogger;
import unnamed.PermissionCallback;
import unnamed.PermissionRequest;
import unnamed.PhotoInfo;
import unnamed.TransformPhotoPagerAdapter;
import me.jessyan.progressmanager.ProgressManager;
import unnamed.R;
import unnamed.SettingsRedirectListener;
import unnamed.StreamImageSource;
import unnamed.ToastUtils;

/**
 * Acts as its own page-change listener, so every swipe goes through onPageSelected; the inner
 * adapter reads photoList directly and reports load and transform events back here.
 */
public class PhotoBrowserDialog extends BaseDialog implements MyViewPager.OnPageChangeListener {

    private PhotoBrowserViewPager viewPager;
    private List<PhotoInfo> photoList;
    /**
     * Picks RGB_565 over ARGB_8888 for decoded bitmaps, and also gates the "view original" tip and
     * the percentage text, which only appear when it is true.
     */
    private boolean useRgb565;
    /**
     * Stays true until the adapter first reports a load of the page at currentIndex; onImageLoaded
     * then clears it and calls onPageSelected exactly once.
     */
    private boolean initialLoad = true;
    Context context;
    /**
     * Starting page, compared in onImageLoaded and onTransformEnd to decide when the first
     * onPageSelected call is made.
     */
    private int currentIndex;
    PhotoPagerAdapter adapter;

    @BindView(R.id.btn_save) ScaleButton btnSave;
    @BindView(R.id.tv_show_origin) TextView tvShowOrigin;
    @BindView(R.id.dialog_root) View root;
    /**
     * Large URL whose download progress this dialog last followed; onPageSelected drops its
     * callbacks before handling a new page so the old page's progress stops updating the tip.
     */
    private String originUrl;

    /**
     * Becomes true when the enter transform ends, or on the first load when useRgb565 is set;
     * onPageSelected shows the tip only after that.
     */
    private boolean canShowOrigin;

    /**
     * Its pending messages are removed in dismiss.
     */
    private Handler handler = new Handler();
    /**
     * Created lazily as a FadeOutTipTask and reused; it is posted on tvShowOrigin, so
     * onPageSelected removes it from that view, not from handler.
     */
    Runnable hideTipTask;

    /**
     * Delegates with useRgb565 false, so bitmaps decode as ARGB_8888 and no "view original" tip or
     * percentage is shown.
     */
    public PhotoBrowserDialog(Context context, List<PhotoInfo> data, int currentIndex) {
        this(context, data, currentIndex, false);
    }

    /**
     * Binds the layout, sizes the window to full screen, and wires the pager to a
     * PhotoPagerAdapter starting at currentIndex.
     */
    public PhotoBrowserDialog(Context context, List<PhotoInfo> data, int currentIndex,
                              boolean useRgb565) {
        super(context, R.style.ChatPhotoBrowserDialogTheme);
        this.useRgb565 = useRgb565;
        photoList = data;
        // An index outside the list is logged and the dialog is dismissed, but construction still
        // continues with the field left at its default.
        if (currentIndex >=0 && currentIndex < photoList.size()) {
            this.currentIndex = currentIndex;
        } else {
            AppLogger.error("PhotoBrowserDialog: 数组下标越界！");
            dismiss();
        }
        this.context = context;
        setContentView(R.layout.dialog_chat_photo_browser);
        ButterKnife.bind(this);


        if (getWindow() != null) {
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
            // A value of 0 turns off the window's own enter and exit animation.
            getWindow().setWindowAnimations(0);
        }
        //查看大图
        viewPager = (PhotoBrowserViewPager) findViewById(R.id.view_pager);
        // Keeps one page on each side of the current one alive, so adapter.getPhotoView may return
        // null for pages further away.
        viewPager.setOffscreenPageLimit(1);

        adapter = new PhotoPagerAdapter(context);
        adapter.pendingTransformPosition = currentIndex;
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentIndex);
        // The listener is attached after setCurrentItem, so the pager gives no onPageSelected for
        // the starting page; onImageLoaded and onTransformEnd make that call instead.
        viewPager.setOnPageChangeListener(this);

        //隐藏控制页面
        View ctrlPage = findViewById(R.id.page_control);
        ctrlPage.setVisibility(View.INVISIBLE);
        viewPager.setSupportDamping(true);

        // When a drag ends on the last photo with startX at zero or more, that photo shrinks from
        // full to thumbnail with its scale zeroed; e.g. with 3 photos, position 2 qualifies, and
        // STATE_EXIT makes onTransformEnd dismiss the dialog.
        viewPager.setOnDragFinishListner(new MyViewPager.OnDragFinishListener() {
            @Override
            public void onDragFinish(int position, int startX) {
                //如果是向左划到了列表的最后。则划出消失这张图片
                if ((startX >= 0) && (position == photoList.size() - 1)) {
                    TransformImageView tivView = adapter.getPhotoView(position);
                    if (!tivView.isAnimating()) {
                        tivView.transformStatus = TransformImageView.TransformStatus.STATE_EXIT;
                        if (tivView.fullState != null) {
                            tivView.fullState.scale = 0;
                            tivView.animateTo(tivView.fullState, tivView.thumbState);
                        }
                    }
                }
            }
        });
    }

    /**
     * Chooses and loads the right image for the newly shown page, then shows either the "view
     * original" tip or the progress of an original download that is already running.
     */
    @Override
    public void onPageSelected(final int position) {
        if (isDismissed()) {
            return;
        }

        DownloadProgressManager manager = DownloadProgressManager.getInstance();
        // Removes only the callbacks of the previous page's original URL, so its progress no
        // longer writes into the shared tip view.
        if (!TextUtils.isEmpty(originUrl) && manager.progressCallbacks.containsKey(originUrl)) {
            manager.progressCallbacks.remove(originUrl);
        }

        final PhotoInfo photo = photoList.get(position);
        final TransformImageView view = adapter.getPhotoView(position);
        // Resets the tip: hides it, cancels a pending fade task, and stops any fade already
        // running.
        tvShowOrigin.setVisibility(View.GONE);
        tvShowOrigin.removeCallbacks(hideTipTask);
        tvShowOrigin.clearAnimation();
        // The view is null when the page has not been created yet; expired photos are not loaded
        // at all.
        if (view == null || photo.expired) {
            return;
        }

        String url = "";
        // A long image that already shows something keeps its content and url stays empty;
        // otherwise the large URL is used if its file is cached, else the medium one. For example,
        // 1080x5000 with a current URL skips the reload.
        if (!adapter.isLongImage(photo.width, photo.height) || TextUtils.isEmpty(view.getCurrentLoadUrl())) {
            File img = adapter.getCachedFile(photo.largeUrl);
            if (img != null) {
                url = photo.largeUrl;
            } else {
                url = photo.mediumUrl;
            }
        }



        if (!TextUtils.isEmpty(url)) {
            final ProgressBar progressBar = adapter.getProgressBar(position);
            // Marks the URL as in flight; both onStart and onLoaded reset it to empty.
            view.setLoadingUrl(url);
            loadImage(photo, view, progressBar, url, null);

        } else if (!TextUtils.isEmpty(photo.largeUrl) &&
                !TextUtils.equals(view.getCurrentLoadUrl(), photo.largeUrl)
                && canShowOrigin) {
            tvShowOrigin.setVisibility(View.VISIBLE);
            tvShowOrigin.setText("查看原图"
                    + "(" + FileSizeUtils.formatSize(photo.originSize) + ")");
        }



        // Picks up an original download started earlier for this photo, so swiping back to it
        // resumes the percentage and swaps in the original once it finishes.
        if (!TextUtils.isEmpty(photo.largeUrl) && DownloadProgressManager
                .getInstance().hasListener(photo.largeUrl)) {
            originUrl = photo.largeUrl;
            ProgressInfo info = DownloadProgressManager.getInstance()
                    .getProgressInfo(originUrl);
            if (info != null && !info.isFinish()) {
                showOriginProgress(info);
                watchOriginProgress(photo, view);
            }
        }
    }

    /**
     * Builds an ImageUtils bitmap request sized to the photo; on load it fires callback first,
     * even if the dialog is already dismissed, and only then updates the views.
     */
    private void loadImage(final PhotoInfo photo, final TransformImageView view,
                           final ProgressBar progressBar, final String url,
                           final UrlCallback callback) {
        ImageRequestBuilder builder = ImageUtils.with(view.getContext())
                .url(url)
                .asBitmap()
                .setCallback(new BitmapLoadCallback() {

                    @Override
                    public void onLoaded(Object resource, String loadedUrl) {
                        Bitmap resource1 = (Bitmap) resource;
                        if (callback != null) {
                            callback.onUrlReady(url);
                        }
                        if (isDismissed()) {
                            return;
                        }
                        view.setLoadingUrl("");
                        // A bitmap wider or taller than BitmapSizeUtil.getMaxBitmapSize() cannot
                        // be drawn as is, so it is read again from its cached file through
                        // loadLargeImage.
                        if (resource1.getHeight() > BitmapSizeUtil.getMaxBitmapSize()
                                || resource1.getWidth() > BitmapSizeUtil.getMaxBitmapSize()) {
                            loadLargeImage(url, view);
                        } else {
                            view.setImage(resource1);
                        }
                        // Recorded so onPageSelected and the save path know which URL the page is
                        // showing.
                        view.setCurrentLoadUrl(url);

                        //如果不是最清晰的图片则显示“查看原图”
                        if (!TextUtils.isEmpty(photo.largeUrl)
                                && !TextUtils.equals(url, photo.largeUrl)
                                && useRgb565) {
                            if (canShowOrigin) {
                                tvShowOrigin.setVisibility(View.VISIBLE);
                            }

                            // While a download listener exists for the large URL, the progress
                            // callback owns the tip text, so the size label is not written over
                            // the percentage.
                            if (!DownloadProgressManager
                                    .getInstance().hasListener(photo.largeUrl)) {
                                tvShowOrigin.setText("查看原图"
                                        + "("
                                        + FileSizeUtils.formatSize(photo.originSize)
                                        + ")");
                            }
                        }

                        // Shows the image, hides the spinner, and allows saving only after a load
                        // has completed.
                        view.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.INVISIBLE);
                        btnSave.setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void onStart() {
                        if (isDismissed()) {
                            return;
                        }
                        view.setLoadingUrl("");
                        if (btnSave != null) {
                            btnSave.setVisibility(View.GONE);
                        }
                        progressBar.setVisibility(View.INVISIBLE);
                        tvShowOrigin.setVisibility(View.GONE);
                    }
                })
                .setSize(photo.width, photo.height);
        builder.bitmapConfig = useRgb565 ? Bitmap.Config.RGB_565
                : Bitmap.Config.ARGB_8888;
        builder.load();
    }

    // Decodes an oversized image off the main thread and shows it as a tiled source
    private void loadLargeImage(String url, final TransformImageView view) {
        // The cached-file lookup and decode run on an io thread; if getItemData returns null,
        // RxJava's map raises an error that the empty onError ignores, so the view keeps its
        // current image.
        Observable.just(url)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, Object>() {
                    @Override
                    public Object apply(String s) throws Exception {
                        return adapter.getItemData(adapter.getCachedFile(s));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        view.setImage((ImageSource) o);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * EventBus delivers this on the main thread; it finds the first photo whose messageId matches
     * the recalled message and handles only that one.
     */
    public void onEventMainThread(MessageRecallEvent event) {
        if (isDismissed()) {
            return;
        }
        int currentItem = viewPager.getCurrentItem();
        for (int i = 0; i < photoList.size(); i++) {
            PhotoInfo info = photoList.get(i);
            if (TextUtils.equals(info.messageId, event.getMessage().getId())) {
                // The recalled photo is the one on screen, so the user is told it was recalled and
                // the dialog closes or runs its exit animation.
                if (i == currentItem) {
                    ToastUtils.INSTANCE.show("消息已被撤回");

                    closeOrResetZoom();
                    return;
                }
                // Keeps the same photo on screen after removal; e.g. viewing index 3 when index 1
                // is recalled moves the pager to 2, which holds that photo once the list shrinks.
                if (i < currentItem) {
                    currentItem--;
                }
                viewPager.setCurrentItem(currentItem);
                photoList.remove(i);
                // Works with getItemPosition returning POSITION_NONE, so every page is rebuilt
                // against the shortened list.
                adapter.notifyDataSetChanged();
                break;
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here, even while an animation is running and closeOrResetZoom
        // does nothing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeOrResetZoom();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A page whose image view is not visible yet is closed at once; a visible one runs the exit
     * animation unless it is already animating, in which case the call does nothing.
     */
    private void closeOrResetZoom() {
        TransformImageView view = adapter.getPhotoView(viewPager.getCurrentItem());
        if (view.getVisibility() != View.VISIBLE) {
            dismiss();
        } else if (!view.isAnimating()) {
            resetZoomOrDismiss(view);
        }

    }

    /**
     * A TransformImageView animates from full to thumbnail state and is dismissed later in
     * onTransformEnd's STATE_EXIT; null or any other view dismisses right away.
     */
    private void resetZoomOrDismiss(View view) {
        if (view != null && view instanceof TransformImageView) {
            TransformImageView tivView = (TransformImageView) view;
            tivView.transformStatus = TransformImageView.TransformStatus.STATE_EXIT;
            tivView.animateTo(tivView.fullState, tivView.thumbState);
        } else {
            dismiss();
        }
    }

    /**
     * Asks for storage read and write permission, then saves either the original or the image on
     * screen, each copied off the main thread.
     */
    @OnClick(R.id.btn_save)
    void onSaveClick() {
        PermissionRequest.Builder builder = PermissionRequest.builder(context)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE);
        builder.grantedCallback = new PermissionCallback() {
            @Override
            public void onPermissionGranted(List<String> permissions) {
                //如果正在查看原图那么保存原图
                if (tvShowOrigin.getVisibility() == View.VISIBLE) {
                    loadOriginImage(new UrlCallback() {
                        @Override
                        public void onUrlReady(String url) {
                            Observable
                                    .just(url)
                                    .subscribeOn(Schedulers.io())
                                    .subscribe(new Consumer<String>() {
                                        @Override
                                        public void accept(String s) throws Exception {

                                            File file = null;
                                            // Local file URLs that still exist are copied
                                            // directly; any other URL is taken from the image
                                            // cache.
                                            if (s.startsWith("file://") && new File(Uri.parse(s).getPath()).exists()) {
                                                file = new File(Uri.parse(s).getPath());
                                            } else {
                                                file = ImageCache.fetchFile(s);
                                            }
                                            // The file name joins a fixed prefix with the current
                                            // time in milliseconds.
                                            String timeString = System.currentTimeMillis() + "";
                                            String filename = "xiaodupi" + timeString + ".jpg";
                                            try {
                                                String filePath = BitmapUtils.SCREENSHOT_DIR
                                                        + filename;

                                                File fileDir = new File(BitmapUtils.SCREENSHOT_DIR);
                                                if (!fileDir.exists()) {
                                                    fileDir.mkdirs();
                                                }
                                                File newFile = new File(filePath);
                                                if (!newFile.exists()) {
                                                    newFile.createNewFile();
                                                }
                                                FileUtil.copyFile(file, newFile);
                                                // Tells the media scanner about the new file so the
                                                // gallery can list it.
                                                BitmapUtils.notifyMediaScanner(filePath, context);
                                                if (!isDismissed()) {
                                                    ToastUtils.INSTANCE.show(context.getString(R.string.save_image_toast));
                                                }
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {

                                        }
                                    }, Functions.EMPTY_ACTION, Functions.emptyConsumer());
                        }
                    });
                } else {
                    int currentItem = viewPager.getCurrentItem();
                    final PhotoInfo photo = photoList.get(currentItem);
                    final TransformImageView view = adapter.getPhotoView(currentItem);
                    String url;
                    // Prefers a local medium file that exists, then whatever URL the page last
                    // loaded, and falls back to the medium URL.
                    if (photo.mediumUrl.startsWith("file://")
                            && new File(Uri.parse(photo.mediumUrl).getPath()).exists()) {
                        url = photo.mediumUrl;
                    } else if (!TextUtils.isEmpty(view.getCurrentLoadUrl())) {
                        url = view.getCurrentLoadUrl();
                    } else {
                        url = photo.mediumUrl;
                    }

                    Observable.just(url)
                            .subscribeOn(Schedulers.io())
                            .subscribe(new Consumer<String>() {
                                @Override
                                public void accept(String s) throws Exception {

                                    File file = null;
                                    if (s.startsWith("file://") && new File(Uri.parse(s).getPath()).exists()) {
                                        file = new File(Uri.parse(s).getPath());
                                    } else {
                                        file = ImageCache.fetchFile(s);
                                    }
                                    String timeString = System.currentTimeMillis() + "";

                                    String filename = "xiaodupi" + timeString + ".jpg";
                                    try {
                                        String filePath = BitmapUtils.SCREENSHOT_DIR + filename;

                                        File fileDir = new File(BitmapUtils.SCREENSHOT_DIR);
                                        if (!fileDir.exists()) {
                                            fileDir.mkdirs();
                                        }
                                        File newFile = new File(filePath);
                                        if (!newFile.exists()) {
                                            newFile.createNewFile();
                                        }
                                        FileUtil.copyFile(file, newFile);
                                        BitmapUtils.notifyMediaScanner(filePath, context);
                                        if (!isDismissed()) {
                                            ToastUtils.INSTANCE.show(context.getString(R.string.save_image_toast));
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {

                                }
                            }, Functions.EMPTY_ACTION, Functions.emptyConsumer());
                }

            }
        };

        // On denial the listener sends the user toward settings with a message saying the image
        // cannot be saved without storage access.
        builder.deniedCallback = new SettingsRedirectListener(context, "读写SD卡权限被拒绝,无法保存图片,请到权限中开启");
        builder.request();


    }

    /**
     * Starts or joins the original download for the current page without a callback.
     */
    @OnClick(R.id.tv_show_origin)
    void onShowOriginClick() {
        loadOriginImage(null);
    }

    /**
     * Handles three cases for the current page's large URL: progress info exists, so the callback
     * gets the URL at once; a listener exists but no info, so progress is watched; or neither, so
     * a new tracked download is started.
     */
    private void loadOriginImage(UrlCallback callback) {
        int currentItem = viewPager.getCurrentItem();
        final PhotoInfo photo = photoList.get(currentItem);
        final TransformImageView view = adapter.getPhotoView(currentItem);
        ProgressInfo info = DownloadProgressManager
                .getInstance().getProgressInfo(photo.largeUrl);
        if (info == null) {
            // Shows 0% until the first progress report arrives.
            tvShowOrigin.setText("0%");
            ProgressBar progressBar = adapter.getProgressBar(currentItem);
            originUrl = photo.largeUrl;
            if (DownloadProgressManager.getInstance().hasListener(originUrl)) {
                watchOriginProgress(photo, view);
                if (callback != null) {
                    callback.onUrlReady(originUrl);
                }
            } else {
                //如果没有下载原图
                DownloadProgressManager.ProgressListenerImpl proListener
                        = new DownloadProgressManager.ProgressListenerImpl(originUrl);
                // The listener is stored in the manager's map and registered with ProgressManager
                // for this URL, so download progress of that request reaches it.
                DownloadProgressManager.getInstance().listeners
                        .put(originUrl, proListener);
                ProgressManager.getInstance().addResponseListener(originUrl, proListener);

                // Updates the percentage and, once finished, shows a done label that fades out 500
                // ms later.
                DownloadProgressManager.ProgressCallback finishTipCallback = new DownloadProgressManager.ProgressCallback() {
                    @Override
                    public void onProgress(ProgressInfo info) {
                        showOriginProgress(info);
                        if (info.isFinish() && !isDismissed()) {
                            tvShowOrigin.setText("已完成");
                            if (hideTipTask == null) {
                                hideTipTask = new FadeOutTipTask();
                            }
                            tvShowOrigin.postDelayed(hideTipTask, 500);
                        }
                    }
                };
                DownloadProgressManager.getInstance().registerCallback(originUrl, finishTipCallback);
                // The large URL is loaded through the normal path, so callback fires from onLoaded
                // once the original is ready.
                loadImage(photo, view, progressBar, originUrl, callback);
            }
        } else if (callback != null) {
            callback.onUrlReady(photo.largeUrl);
        }
    }

    /**
     * Registers a callback that keeps the percentage current and, when the download finishes,
     * shows the original through loadLargeImage, hides the tip, and shows save again.
     */
    private void watchOriginProgress(final PhotoInfo photo, final TransformImageView view) {
        DownloadProgressManager.ProgressCallback callback = new DownloadProgressManager.ProgressCallback() {
            @Override
            public void onProgress(ProgressInfo info) {
                showOriginProgress(info);
                if (info.isFinish() && !isDismissed()) {
                    view.setLoadingUrl("");
                    loadLargeImage(photo.largeUrl, view);
                    view.setCurrentLoadUrl(photo.largeUrl);
                    tvShowOrigin.setVisibility(View.GONE);
                    btnSave.setVisibility(View.VISIBLE);

                }
            }


        };
        DownloadProgressManager.getInstance().registerCallback(photo.largeUrl, callback);
    }

    /**
     * Percent is bytes so far over content length, e.g. 512000 of 2048000 gives 0.25 * 100 = 25; a
     * content length of 0 makes the float division NaN or infinite, which the int cast turns into
     * 0 or Integer.MAX_VALUE.
     */
    private void showOriginProgress(ProgressInfo info) {
        if (info != null && useRgb565) {
            tvShowOrigin.setVisibility(View.VISIBLE);
            int per = (int) ((float) info.getCurrentbytes() / info.getContentLength() * 100);
            tvShowOrigin.setText(per + "%");
        }
    }

    /**
     * Based on isShowing, so it is also true before show is called; async callbacks check it
     * before touching views.
     */
    final boolean isDismissed() {
        return !isShowing();
    }

    @Override
    public void show() {
        super.show();
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Clears the singleton's maps completely, not only this dialog's URLs, so progress
        // tracking ends for every URL when the dialog closes.
        DownloadProgressManager manager = DownloadProgressManager.getInstance();
        manager.progressCallbacks.clear();
        manager.listeners.clear();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Receives the URL whose file can be saved; it is called from loadImage's onLoaded or straight
     * from loadOriginImage.
     */
    interface UrlCallback {
        void onUrlReady(String url);
    }

    /**
     * Fades the tip from fully opaque to clear over 500 ms and then sets it GONE, unless the
     * dialog has been dismissed by then.
     */
    final class FadeOutTipTask implements Runnable {
        @Override
        public void run() {
            if (!isDismissed()) {
                AlphaAnimation animation = new AlphaAnimation(1, 0);
                animation.setDuration(500);
                tvShowOrigin.startAnimation(animation);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (!isDismissed()) {
                            tvShowOrigin.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        }
    }

    /**
     * Reads photoList on each call, so removals in onEventMainThread are seen after
     * notifyDataSetChanged.
     */
    final class PhotoPagerAdapter extends TransformPhotoPagerAdapter {

        PhotoPagerAdapter(Context iContext) {
            super(iContext);
        }

        @Override
        protected PhotoInfo getPhotoInfo(int position) {
            return photoList.get(position);
        }

        @Override
        public int getCount() {
            return photoList.size();
        }

        @Override
        protected int getLayoutId() {
            return R.layout.view_chat_photo_detail_browser_page;
        }

        /**
         * Stores the finished flag on the photo and, on the first load of the starting page, makes
         * the onPageSelected call the pager never made for it.
         */
        @Override
        protected void onImageLoaded(int position, boolean finished) {
            PhotoInfo info = photoList.get(position);
            info.loaded = finished;

            if (initialLoad && position == currentIndex) {
                initialLoad = false;
                if (useRgb565) {
                    canShowOrigin = true;
                }
                PhotoBrowserDialog.this.onPageSelected(position);
            }
        }

        /**
         * Turns a Bitmap into a stream source by JPEG-compressing it at quality 100 in memory,
         * wraps an existing File as a file source, and returns null for null, a missing file, or
         * any other type.
         */
        @Override
        protected ImageSource getItemData(Object item) {
            ImageSource source = null;
            if (item == null) {
                source = null;
            } else if (item instanceof Bitmap) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                ((Bitmap) item).compress(Bitmap.CompressFormat.JPEG, 100, bos);
                InputStream bis = new ByteArrayInputStream(bos.toByteArray());
                source =  new StreamImageSource(bis);
            } else if (item instanceof File) {
                File mediumFile = (File) item;
                if (mediumFile.exists()) {
                    source =  new FileImageSource(mediumFile);
                } else {
                    source = null;
                }
            }
            return source;
        }

        @Override
        protected boolean isLongImage(int w, int h) {
            boolean result = false;
            if (h > 4096 || w > 4096) {
                return true;
            }
            return result;
        }

        @Override
        protected File getCachedFile(String url) {
            if (TextUtils.isEmpty(url)) {
                return null;
            }
            if (new File(Uri.parse(url).getPath()).exists()) {
                return new File(Uri.parse(url).getPath());
            }
            return ImageCache.getCachedFile(url);
        }

        @Override
        public void onTransformStart(int status) {
            switch (status) {
                case TransformImageView.TransformStatus.STATE_ENTER:
                case TransformImageView.TransformStatus.STATE_DRAG:
                case TransformImageView.TransformStatus.STATE_EXIT:
                    if (root != null) {
                        root.setBackgroundColor(Color.TRANSPARENT);
                    }
                    break;
            }

        }

        @Override
        public void onTransformEnd(int status, int position) {
            switch (status) {
                case TransformImageView.TransformStatus.STATE_ENTER:
                    canShowOrigin = true;
                    if (position == -1){
                        PhotoBrowserDialog.this.onPageSelected(currentIndex);
                    }
                    if (position == currentIndex) {
                        PhotoBrowserDialog.this.onPageSelected(currentIndex);
                    }
                    // falls through: the enter animation also restores the black background
                case TransformImageView.TransformStatus.STATE_DRAG:
                    root.setBackgroundColor(Color.BLACK);
                    break;
                case TransformImageView.TransformStatus.STATE_EXIT:
                    dismiss();
                    break;
            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.phone_back:
                    closeOrResetZoom();
                    break;
                case R.id.btn_zoom_out:
                    resetZoomOrDismiss(v);
                    break;
                case R.id.photo:
                    resetZoomOrDismiss(null);
                    break;
            }
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
