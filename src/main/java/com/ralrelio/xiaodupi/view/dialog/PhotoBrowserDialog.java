/*
 * Shows a full-screen, swipeable browser over a list of photo URLs, opened at a given position.
 * The constructor does all setup: it inflates the layout, binds and hides the delete button,
 * stretches the window to fill the screen, and attaches a pager adapter that reads pages straight
 * from the caller's list. Each time the adapter reports a page as loaded, selectionMap records
 * true for that position. Tapping a page dismisses the dialog, and the page indicator stays
 * invisible.
 */
package com.ralrelio.xiaodupi.view.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.view.widget.DPViewPager;
import com.ralrelio.xiaodupi.view.widget.PageControl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.BaseDialog;
import unnamed.PhotoPagerAdapter;
import unnamed.R;

public class PhotoBrowserDialog extends BaseDialog {
    private Context context;
    private ArrayList<String> photoUrls;
    private int startPosition;
    /**
     * Only ever receives true, keyed by page position; positions that were never reported are
     * absent rather than false.
     */
    public Map<Integer, Boolean> selectionMap = new HashMap<>();

    /**
     * Read each time the adapter calls getPlaceholder, so setting it after construction affects
     * only those later calls.
     */
    public Drawable placeholder;
    @BindView(R.id.btn_delete)
    ScaleButton btnDelete;

    public PhotoBrowserDialog(Context context, ArrayList<String> photoUrls, int currentPosition) {
        super(context, R.style.DialogTheme);

        // The caller's list is held, not copied: getCount and getImageUrl read it live.
        this.photoUrls = photoUrls;
        this.startPosition = currentPosition;
        this.context = context;

        setContentView(R.layout.dialog_photo_browser);
        ButterKnife.bind(this);

        // Makes the dialog window cover the whole screen in both directions.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        viewPager = (DPViewPager) findViewById(R.id.view_pager);
        adapter = new BrowserAdapter(context);
        adapter.listener = new PhotoPagerAdapter.PageSelectListener() {
            @Override
            public void onItemLoaded(int position) {
                selectionMap.put(position, true);
            }
        };

        viewPager.setAdapter(adapter);

        // Set after setAdapter so that the pager already knows how many pages exist when it moves
        // to this position.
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

        // The shared layout includes a delete button, but this browser offers no delete action, so
        // the button is removed from the layout with GONE.
        btnDelete.setVisibility(View.GONE);
    }

    /**
     * Pages are served by index straight from photoUrls; there are exactly as many pages as URLs
     * in the list.
     */
    final class BrowserAdapter extends PhotoPagerAdapter {
        public BrowserAdapter(Context context) {
            super(context);
        }

        @Override
        public int getCount() {
            return photoUrls.size();
        }

        @Override
        protected int getLayoutId() {
            return R.layout.view_photo_detail_browser_page;
        }

        @Override
        protected String getImageUrl(int position) {
            return photoUrls.get(position);
        }

        @Override
        protected Drawable getPlaceholder() {
            return placeholder;
        }

        @Override
        public void onClick(View view) {
            // The superclass handles the click first, then the whole browser closes.
            super.onClick(view);

            dismiss();
        }
    }

    /**
     * These three fields are assigned only in the constructor.
     */
    private DPViewPager viewPager;
    private BrowserAdapter adapter;
    private PageControl pageControl;

}
