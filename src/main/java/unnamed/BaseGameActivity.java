/*
 * Makes sure the native cocos library and a game package are both present before a subclass starts
 * the game. onCreate runs initFile, then checkCocosSo, which downloads the library first if it is
 * missing or flagged for update. Either way it ends in checkGameDownloaded. That method starts the
 * game when the game directory exists. Otherwise it downloads the archive through an xUtils HTTP
 * get, extracts it into a temporary directory and renames that to the game directory before
 * onComplete calls startGame. Both downloads share the cancelable field, so onDestroy can stop
 * whichever one is active.
 */
package unnamed;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.ralrelio.component.base.activity.BaseActivity;
import com.ralrelio.xiaodupi.controller.cocos2dxgame.utils.CocosLibraryDownloadHelper;

import java.io.File;
import java.net.UnknownHostException;
import java.text.NumberFormat;

import org.cocos2dx.lib.utils.SoFileUtils;
import org.xutils.common.Callback;
import org.xutils.common.Callback.Cancelable;
import org.xutils.common.util.MD5;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * The class receives callbacks from two sources: it is the ProgressCallback for the archive
 * download, and it is the extraction listener that onSuccess forwards to. Subclasses supply the
 * layout, the progress display and what starting the game means.
 */
public abstract class BaseGameActivity extends BaseActivity implements ArchiveExtractor.ProgressListener,
        Callback.ProgressCallback<File> {
    protected final NumberFormat format = NumberFormat.getPercentInstance();
    /**
     * This is where the downloaded archive is saved. onSuccess replaces it with the file the
     * download actually produced. It is deleted after extraction completes, fails or is cancelled.
     */
    protected File zipFile;
    /**
     * This is the rename target for the finished extraction. It is set by downloadAndUnzipGame,
     * which runs before onSuccess reads it.
     */
    protected File dataFile;
    /**
     * This is the directory <storage>/<md5 of url>/, and its existence is the only test for an
     * installed game.
     */
    protected File gameVersionFile;
    /**
     * Holds the library download first and later the archive download, because both assign this
     * one field.
     */
    private Cancelable cancelable;

    /**
     * Receives a fraction from 0 to 1. Download progress is capped at 0.99, and 1 is only sent
     * from onComplete.
     */
    protected abstract void updateProgressView(float f);

    protected abstract void startGame();

    protected abstract int getLayoutResId();

    /**
     * Read from the intent extra "ZipUrl". It is also the input hashed to name the game directory
     * and archive.
     */
    protected String gameVersionUrl;
    protected String gameVersionFileString;

    private CocosLibraryDownloadHelper cocosLibraryDownloadHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initFile must run before checkCocosSo, because every path in the download flow comes
        // from it. ButterKnife.bind needs setContentView to have run first so the views exist.
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        ButterKnife.bind(this);
        initFile();
        checkCocosSo();
    }

    /**
     * 检查是否需要重新下载so
     **/
    private void checkCocosSo() {
        // The preference flag forces a fresh download even when the library file is present. Only
        // onComplete below clears it, after checking the file.
        if (!SoFileUtils.hasSoFile(this, "libcocos2djs")
                || PreferenceUtils.get(getApplication().getApplicationContext(), "needUpdateCocosSo", false)) {
            //如果libcocos2djs.so包不存在，或者标记为需要重新下载so，则下载so
            initGameEnvironment();
            // Returning here defers the game check until the library download finishes. onComplete
            // resumes the flow.
            return;
        }
        //检查游戏是否已下载
        checkGameDownloaded();
    }

    protected void initGameEnvironment() {
        cocosLibraryDownloadHelper = new CocosLibraryDownloadHelper();
        // Library progress goes to the same progress view as the game download.
        cancelable = cocosLibraryDownloadHelper.startDownLoad(this, new CocosLibraryDownloadHelper.OnProcessCallback() {
            @Override
            public void onDownloadLoading(float progress) {
                updateProgressView(progress);
            }

            @Override
            public void onDownLoadError(Throwable ex, boolean isOnCallback) {
                // A cause of UnknownHostException shows the network message, and anything else
                // shows the server message. The activity then closes.
                String msg = ex.getCause() instanceof UnknownHostException ? getResources().getString(R.string.base_error_network) : getResources().getString(R.string.base_error_server);
                ToastUtils.INSTANCE.show(msg);
                finish();
            }

            @Override
            public void onZipError(String msg) {
                ToastUtils.INSTANCE.show("初始化失败，再试一试吧");
                finish();
            }

            @Override
            public void onComplete() {
                // The library file is checked again after the helper reports completion, and the
                // update flag is cleared only if it really exists.
                if (SoFileUtils.hasSoFile(BaseGameActivity.this, "libcocos2djs")) {
                    PreferenceUtils.put(getApplication().getApplicationContext(), "needUpdateCocosSo", false);
                    checkGameDownloaded();
                } else {
                    ToastUtils.INSTANCE.show("初始化失败，再试一试吧");
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops whichever download is still running. The extraction task is reached through
        // ArchiveExtractor's static currentTask, and cancel(true) allows it to be interrupted.
        if (cancelable != null) {
            cancelable.cancel();
        }
        if (cocosLibraryDownloadHelper != null) {
            cocosLibraryDownloadHelper.release();
        }
        if (ArchiveExtractor.currentTask != null) {
            if (ArchiveExtractor.currentTask.cancel(true)) {
                AppLogger.info("ZipUtil cancel unZip success！");
            }
        }
    }

    /**
     * 初始化游戏文件路径
     **/
    protected void initFile() {
        gameVersionUrl = getIntent().getStringExtra("ZipUrl");

        //拿到文件保持的目录,主要用来保存一些游戏缓存和游戏用的一些zip包
        final File gameDir = AppStorage.getStorageDir(this);

        //以游戏包地址的MD5命名
        final String folder = MD5.md5(gameVersionUrl);

        // If the URL hashes to "abc", the game directory is <dir>/abc/ and the archive is
        // <dir>/abc.zip, side by side in the same folder.
        gameVersionFile = new File(gameDir.toString() + "/" + folder + "/");

        zipFile = new File(gameDir.toString() + "/" + folder + ".zip");

        gameVersionFileString = gameVersionFile.toString() + "/";
    }

    protected void checkGameDownloaded() {
        // A game directory only appears after the temporary extraction directory is renamed, so a
        // half-extracted game never passes this check.
        if (gameVersionFile.exists()) {
            //缓存存在，修改游戏缓存的最后修改时间
            gameVersionFile.setLastModified(System.currentTimeMillis());
            startGame();    //缓存存在开始游戏
        } else {
            //缓存不存在，下载资源
            downloadAndUnzipGame(gameVersionFile, gameVersionUrl);
        }
    }

    /**
     * 下载并解压游戏
     * dataFile解压游戏所存放的路径
     * srcUrl请求链接url
     */
    protected void downloadAndUnzipGame(File dataFile, String srcUrl) {
        // Stored so that onSuccess knows where to rename the extracted files.
        this.dataFile = dataFile;
        RequestParams params = new RequestParams(srcUrl);
        // With auto-rename the saved file can differ from zipFile, which is why onSuccess takes
        // the returned file.
        params.setAutoRename(true);
        params.setSaveFilePath(zipFile.toString());
        // This activity is the callback, so onLoading, onSuccess, onError and onCancelled below
        // receive the results.
        cancelable = x.http().get(params, this);
    }

    /* 下载游戏回调*/
    @Override
    public void onWaiting() {

    }

    @Override
    public void onStarted() {

    }

    @Override
    public void onLoading(long total, long current, boolean isDownloading) {
        // For example, 495 of 500 bytes gives 0.99. If total is 0, the float division gives
        // Infinity, which the cap turns into 0.99, or NaN for 0/0, which passes through.
        float rate = (float) current / total;
        updateProgressView(rate > 0.99f ? 0.99f : rate);
    }

    @Override
    public void onSuccess(File result) {
        zipFile = result;
        //先解压到临时目录，解压完成后再改名为游戏目录
        final File extractDir = new File(dataFile.getPath() + ".tmp");
        // A leftover temporary directory from an earlier interrupted run is removed so that old
        // files cannot mix into this extraction.
        if (extractDir.exists()) {
            FileUtil.deleteDirectory(extractDir);
        }
        extractDir.mkdirs();
        // The inner listener cleans up or renames first and then forwards to the activity's own
        // extraction callbacks.
        ArchiveExtractor.extract(zipFile, extractDir.toString(), "", new ArchiveExtractor.ProgressListener() {
            @Override
            public void onComplete() {
                //改名在子类的onComplete之前，子类读到的已是完整的游戏目录
                if (!extractDir.renameTo(dataFile)) {
                    // A failed rename goes through the error path, which deletes the temporary
                    // directory and the archive and then closes the activity.
                    onError("rename failed");
                    return;
                }
                BaseGameActivity.this.onComplete();
            }

            @Override
            public void onProgress(int percent) {
                BaseGameActivity.this.onProgress(percent);
            }

            @Override
            public void onError(String error) {
                // Removing the partial temporary directory lets the next attempt start clean.
                FileUtil.deleteDirectory(extractDir);
                BaseGameActivity.this.onError(error);
            }

            @Override
            public void onCancelled() {
                FileUtil.deleteDirectory(extractDir);
                BaseGameActivity.this.onCancelled();
            }
        });
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        String msg = ex.getCause() instanceof UnknownHostException ? getResources().getString(R.string.base_error_network) : getResources().getString(R.string.base_error_server);
        ToastUtils.INSTANCE.show(msg);
        finish();
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        // Cancelling the download deletes the partial archive but shows no message and does not
        // close the activity.
        if (zipFile != null && zipFile.exists()) {
            zipFile.delete();
        }
    }

    @Override
    public void onFinished() {

    }

    /* 解压游戏回调*/
    @Override
    public void onComplete() {
        // This runs only after the rename has succeeded, so startGame always sees a complete
        // directory.
        updateProgressView(1f);
        if (zipFile.exists()) {
            zipFile.delete();
        }
        startGame();
    }

    @Override
    public void onProgress(int process) {

    }

    @Override
    public void onError(String errMsg) {
        // Deletes the archive, so a retry downloads it again rather than re-extracting a possibly
        // bad file.
        if (zipFile.exists()) {
            zipFile.delete();
        }

        if (gameVersionFile.exists()) {
            //如果解压出错，则删除解压后已经创建的游戏目录
            FileUtil.deleteDirectory(gameVersionFile);
        }
        ToastUtils.INSTANCE.show(getResources().getString(R.string.error_zip));
        finish();
    }

    @Override
    public void onCancelled() {
        // Cancelled extraction removes the archive and the game directory but leaves the activity
        // open.
        if (zipFile != null && zipFile.exists()) {
            zipFile.delete();
        }
        if (gameVersionFile != null && gameVersionFile.exists()) {
            FileUtil.deleteDirectory(gameVersionFile);
        }
    }
}
