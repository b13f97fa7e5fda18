/*
 * Shows a full-screen pager over photo URLs where the current photo can be deleted. Setup in the
 * constructor inflates the layout, binds the delete button, fills the screen and attaches an
 * adapter backed by the caller's list. The load listener stores success or failure for each
 * position in selectionMap. clickDelete reports the current URL to deleteListener, removes it from
 * the list, then either dismisses when the list is empty or refreshes the pager. Because
 * getItemPosition always returns POSITION_NONE, every refresh rebuilds all pages from the
 * shortened list.
 */
package com.ralrelio.xiaodupi.view.dialog;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.view.widget.DPViewPager;
import com.ralrelio.xiaodupi.view.widget.PageControl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.BaseDialog;
import unnamed.LargeImagePagerAdapter;
import unnamed.R;

public class PhotoPublishBrowserDialog extends BaseDialog {
    private Context context;
    //图片地址集合
    private ArrayList<String> photoUrls;
    //当前显示
    private int startPosition;

    /**
     * Holds the latest load result reported for each position; a failed load stores false.
     */
    public Map<Integer, Boolean> selectionMap = new HashMap<>();

    //删除按钮
    @BindView(R.id.btn_delete)
    ScaleButton btnDelete;

    public PhotoPublishBrowserDialog(Context context, ArrayList<String> photoUrls, int currentPosition) {
        super(context, R.style.DialogTheme);

        // The list is held, not copied, so deletions below also change the caller's list.
        this.photoUrls = photoUrls;
        this.startPosition = currentPosition;
        this.context = context;

        setContentView(R.layout.dialog_photo_browser);
        ButterKnife.bind(this);

        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        viewPager = (DPViewPager) findViewById(R.id.view_pager);
        adapter = new PublishBrowserAdapter(context);
        adapter.listener = new LargeImagePagerAdapter.PageLoadListener() {
            @Override
            public void onItemLoaded(int position, boolean success) {
                selectionMap.put(position, success);
            }
        };

        viewPager.setAdapter(adapter);

        viewPager.setCurrentItem(currentPosition);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        pageControl = (PageControl) findViewById(R.id.page_control);
        pageControl.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.btn_delete)
    public void clickDelete() {
        // Example: with [a, b, c] on page 1, the listener receives b, the list becomes [a, c], and
        // the pager is refreshed with two pages; deleting from [a] empties the list and closes the
        // dialog.
        String url = photoUrls.get(viewPager.getCurrentItem());
        // The listener runs before removal, so the URL is still in the list while it is notified.
        if (deleteListener != null) deleteListener.onPhotoDeleted(url);

        photoUrls.remove(viewPager.getCurrentItem());
        if (photoUrls.size() == 0) {
            dismiss();
        } else {
            // Together with POSITION_NONE, this makes the pager drop its old pages and rebuild
            // them from the list's current contents.
            adapter.notifyDataSetChanged();
        }
    }

    final class PublishBrowserAdapter extends LargeImagePagerAdapter {
        public PublishBrowserAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE tells ViewPager that every existing page is gone, so
            // notifyDataSetChanged recreates all pages; if this were missing, stale pages would
            // stay after a delete.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return photoUrls.size();
        }

        @Override
        protected int getLayoutId() {
            return R.layout.view_photo_detail;
        }

        @Override
        protected String getImageUrl(int position) {
            return photoUrls.get(position);
        }

        @Override
        public void onClick(View view) {
            super.onClick(view);

            // Tapping an image closes the browser after the superclass has handled the click.
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();

    }

    private DPViewPager viewPager;
    private PublishBrowserAdapter adapter;
    private PageControl pageControl;
    /**
     * Optional; when it is null, deletions still change the list but nobody is told.
     */
    public DeleteListener deleteListener;

    public interface DeleteListener {
        public void onPhotoDeleted(String url);
    }
}
