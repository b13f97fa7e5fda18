/*
 * A full-screen dialog that pages through a list of photo URLs and saves the current one to the
 * gallery. The constructor sets everything up. It builds the pager with an inner adapter fed by
 * photoUrls, a load callback that records each finished page in checkedStates, and a page listener
 * that reads that map to decide whether the save button shows. Saving first asks for storage
 * permissions, then copies the image's cached file on a background thread and reports success on
 * the main thread. Tapping a photo closes the dialog.
 */
package com.ralrelio.xiaodupi.view.dialog;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import unnamed.ToastUtils;
import android.Manifest;
import android.content.Context;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.view.widget.DPViewPager;
import com.ralrelio.xiaodupi.view.widget.PageControl;
import com.ralrelio.component.base.widget.button.ScaleButton;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BaseDialog;
import unnamed.BitmapUtils;
import unnamed.FileUtils;
import unnamed.ImageCache;
import unnamed.MainThreadHandler;
import unnamed.PermissionDeniedAction;

/**
 * 放大照片的弹框
 */

public class PhotoBrowserDialogNew extends BaseDialog {
    @BindView(R.id.btn_save)
    ScaleButton btnSave;

    private DPViewPager viewPager;
    private PhotoPagerAdapter adapter;
    private PageControl pageControl;
    private Context context;
    private ArrayList<String> photoUrls;
    private int initialPosition;

    /**
     * Keyed by page position, and an entry is added only when that page's image has loaded. This
     * class only ever stores true, so a missing key means the page has not loaded yet.
     */
    public Map<Integer, Boolean> checkedStates = new HashMap<>();

    public PhotoBrowserDialogNew(final Context context, final ArrayList<String> photoUrls, final int initialPosition, boolean downloadable) {
        super(context, 2131558627);
        this.photoUrls = photoUrls;
        this.initialPosition = initialPosition;
        this.context = context;
        setContentView(2130968801);
        ButterKnife.bind(this);

        // Makes the dialog window fill the screen in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        viewPager = (DPViewPager) findViewById(R.id.viewpager);

        adapter = new PhotoPagerAdapter(context);
        adapter.listener = new PhotoPagerAdapter.PageSelectListener() {
            @Override
            public void onItemLoaded(int position) {
                checkedStates.put(position, true);
                // Pages can finish loading in any order while the user looks at another page, so
                // here only the initial page or a lone photo turns the button on; other pages are
                // handled when they are selected.
                if (initialPosition == position || photoUrls.size() == 1) {
                    btnSave.setVisibility(View.VISIBLE);
                }
            }
        };
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(initialPosition);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // A page without an entry leaves the button as it was.
                if (checkedStates.get(position) != null) {
                    btnSave.setVisibility(checkedStates.get(position) ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        pageControl = (PageControl) findViewById(R.id.pagers);
        pageControl.setVisibility(View.INVISIBLE);
    }

    public PhotoBrowserDialogNew(Context context, ArrayList<String> photoUrls, int initialPosition) {
        this(context, photoUrls, initialPosition, true);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @OnClick(R.id.btn_save)
    public void onSaveClick() {
        // Both storage permissions must be granted before saving; on denial, a message asking the
        // user to enable them is shown instead.
        AndPermission.with(context)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .onGranted(new Action() {
                    @Override
                    public void onAction(Object permissions) {
                        savePhoto();
                    }
                })
                .onDenied(new PermissionDeniedAction(context, "读写SD卡权限被拒绝,无法保存图片,请到权限中开启"))
                .start();
    }

    private void savePhoto() {
        new Thread() {
            @Override
            public void run() {
                // The background thread gets its own looper; the toast itself is shown on the main
                // thread, and the looper is quit before loop, so the thread ends after the save.
                Looper.myLooper();
                Looper.prepare();
                // The page is read when the thread runs, so it is the page shown at that moment,
                // not necessarily the one shown at the click.
                String url = photoUrls.get(viewPager.getCurrentItem());
                // Only an image already in the cache can be saved; when there is none, nothing is
                // written and no message appears.
                File oldfile = ImageCache.getCachedFile(url);
                // A millisecond timestamp in the name keeps successive saves from overwriting each
                // other.
                String filename = "xiaodupi" + System.currentTimeMillis() + ".jpg";
                String newfile = BitmapUtils.SCREENSHOT_DIR + filename;
                if (oldfile != null) {
                    //判断是否需要写入
                    try {
                        //保存路径
                        File dest = new File(BitmapUtils.SCREENSHOT_DIR);
                        //创建文件夹
                        if (!dest.exists()) {
                            dest.mkdirs();
                        }
                        //生成保存的文件
                        File file = new File(newfile);
                        //创建文件
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                        //拷贝文件
                        FileUtils.copyFile(oldfile, file);
                        // Lets the gallery pick up the new file.
                        BitmapUtils.notifyMediaScanner(newfile, context);//刷新相册
                        MainThreadHandler.get().post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.INSTANCE.show(context.getString(2131493062));
                            }
                        });
                    } catch (IOException e) {
                        // A failed copy is only logged, and the user sees no message.
                        e.printStackTrace();
                    }
                }
                Looper.myLooper().quit();
                Looper.loop();
            }
        }.start();
    }

    class PhotoPagerAdapter extends unnamed.PhotoPagerAdapter {

        public PhotoPagerAdapter(Context context) {
            super(context);
        }

        @Override
        public int getCount() {
            // Pages map one to one onto the entries of the dialog's photoUrls list.
            return photoUrls.size();
        }

        @Override
        protected String getImageUrl(int position) {
            return photoUrls.get(position);
        }

        @Override
        protected int getLayoutId() {
            return 2130969242;
        }

        @Override
        public void onClick(View v) {
            super.onClick(v);
            // Runs the base click handling first, then closes the dialog, so tapping a photo exits
            // the browser.
            PhotoBrowserDialogNew.this.dismiss();
        }

    }
}
