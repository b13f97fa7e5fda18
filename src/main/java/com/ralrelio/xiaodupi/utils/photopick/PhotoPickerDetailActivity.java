/*
 * Shows picked photos full-screen in a pager and lets the user toggle the current photo in or out
 * of a selection capped at maxNum. The photo list, prior selection, limit, mode flags and start
 * index all come from intent extras in onCreate, and the pager adapter reads the same photos list.
 * Adding a photo goes through onClick, which checks the limit, GIF size, whether the page's image
 * has loaded and the aspect ratio, then updates the done button. The selection and the
 * original-picture flag go back as the result: RESULT_OK from the done button, RESULT_CANCELED
 * when leaving the page.
 */
package com.ralrelio.xiaodupi.utils.photopick;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.xiaodupi.model.picker.Photo;
import com.ralrelio.xiaodupi.view.widget.DPViewPager;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import unnamed.BackActivity;
import unnamed.BitmapUtils;
import unnamed.FileSizeUtils;
import unnamed.LargeImagePagerAdapter;
import unnamed.R;
import unnamed.ToastUtils;

public class PhotoPickerDetailActivity extends BackActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Takes its count and image paths from the activity's photos field, so photos must be set
     * before setAdapter.
     */
    final class PhotoPagerAdapter extends LargeImagePagerAdapter {

        @Override
        public int getCount() {
            return photos.size();
        }

        public PhotoPagerAdapter(Context mContext) {
            super(mContext);
        }

        @Override
        protected String getImageUrl(int position) {
            return photos.get(position).path;
        }

        @Override
        protected int getLayoutId() {
            return R.layout.view_photo_detail;
        }
    }

    /**
     * Bound by the ViewBinding class: the original-picture toggle row and its check image.
     */
    @BindView(2131494414) LinearLayout originCheckBtn;
    @BindView(2131494415) ImageView originCheckIV;

    private List<Photo> photos;
    /**
     * Insertion-ordered selection; contains, add and remove rely on Photo's equals and hashCode.
     */
    private Set<Photo> selectedPhotos;
    private TextView titleText;
    private Button doneBtn;
    private View checkBtn;
    /**
     * Selection cap; with the default 0, every attempt to add fails the limit check.
     */
    private int maxNum;
    private boolean isAddEmoticons;
    private boolean inJointMode;
    private DPViewPager viewPager;

    private PhotoPagerAdapter adapter;

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_photo_picker_detail);
        ButterKnife.bind(this);
        findViewById(R.id.title_bar).setBackgroundColor(getResources().getColor(R.color.picker_title_bar_bg_alpha));
        titleText = (TextView)findViewById(R.id.title_text);
        doneBtn = (Button)findViewById(R.id.done_btn);
        checkBtn = findViewById(R.id.check_btn);
        checkBtn.setVisibility(View.VISIBLE);

        photos = getIntent().getParcelableArrayListExtra("photos");

        ArrayList<Photo> selArray = getIntent().getParcelableArrayListExtra("selPhotos");
        // A LinkedHashSet keeps the caller's order in the returned list and collapses equal
        // entries.
        selectedPhotos = new LinkedHashSet<>(selArray);

        maxNum = getIntent().getIntExtra("maxNum", 0);
        inJointMode = getIntent().getBooleanExtra("inJointMode", false);
        isAddEmoticons = getIntent().getBooleanExtra("isAddEmticons", false);
        // Start page; refreshPageState later reads photos at the pager's current item.
        int index = getIntent().getIntExtra("index", 0);

        viewPager = (DPViewPager)findViewById(R.id.view_pager);
        viewPager.setPageMargin(10);
        adapter = new PhotoPagerAdapter(this);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(this);
        viewPager.setCurrentItem(index);


        originCheckBtn.setVisibility(getIntent().getBooleanExtra("canSelectOriginPic", false) ? View.VISIBLE : View.INVISIBLE);
        originCheckIV.setSelected(getIntent().getBooleanExtra("isSelectOriginPic", false));

        // Sets the title and check state for the start page before any scroll event arrives.
        refreshPageState();
        updateDoneButton();
    }

    @Override
    protected final void onLeavePage() {
        // Leaving without Done still returns the current selection and original flag, under
        // RESULT_CANCELED, so the caller can sync them.
        Intent i = new Intent();
        i.putParcelableArrayListExtra("selPhotos", new ArrayList<>(selectedPhotos));
        i.putExtra("isSelectOriginPic", originCheckIV.isSelected());
        setResult(Activity.RESULT_CANCELED, i);
        super.onLeavePage();
    }

    private void refreshPageState() {
        int index = viewPager.getCurrentItem();
        // The title is one-based, e.g. index 2 of 10 photos shows 3/10.
        titleText.setText((index + 1) + "/" + photos.size());

        Photo photo = photos.get(index);

        if (selectedPhotos.contains(photo)) {
            checkBtn.setSelected(true);
        } else {
            checkBtn.setSelected(false);
        }
    }

    private void updateDoneButton() {
        if (selectedPhotos.size() > 0) {
            // E.g. 2 selected with maxNum 9 shows 完成(2/9); with none selected the button is
            // disabled.
            doneBtn.setText("完成(" + selectedPhotos.size() + "/"
                    + maxNum
                    + ")");
            doneBtn.setEnabled(true);
        } else {
            doneBtn.setText("完成");
            doneBtn.setEnabled(false);
        }
    }

    @Override
    public void onClick(View paramView) {
        super.onClick(paramView);
        if (paramView.getId() == R.id.check_btn) {
            int index = viewPager.getCurrentItem();
            Photo photo = photos.get(index);
            // The checks run only when adding; removing a selected photo is always allowed.
            if (!paramView.isSelected()) {

                // With maxNum 9 and 9 already selected, 9 < 10 rejects a tenth photo.
                boolean ret = maxNum < selectedPhotos.size() + 1;
                if (ret) {
                    ToastUtils.INSTANCE.show(getString(R.string.photo_picker_limit));
                    return;
                }

                // 添加表情时 gif 过大不允许选择
                ret = !isAddEmoticons || !(photo.path.endsWith(".gif") && FileSizeUtils.getSize(Uri.parse(photo.path).getPath()) > 1);
                // In emoticon mode, a .gif whose FileSizeUtils size is above 1 is rejected; other
                // files and modes pass.
                if (!ret) {
                    ToastUtils.INSTANCE.show("这张图片太大啦");
                    return;
                }

                // The dimensions come from the adapter's current drawable, so selection is refused
                // until it exists.
                if (adapter.currentDrawable == null) {
                    ToastUtils.INSTANCE.show("该图有点问题，换一张吧～");
                    return;
                }

                float width = adapter.currentDrawable.getBounds().width();
                float height = adapter.currentDrawable.getBounds().height();

                // The size is written to the photo before the ratio check, so it is stored even if
                // selection is then refused.
                photo.setWidth(width);
                photo.setHeight(height);

                // 宽高比超过限制时不允许选择
                ret = (inJointMode || isAddEmoticons)
                        && ((width / height > BitmapUtils.defaultScale) || (height / width > BitmapUtils.defaultScale));

                // In joint or emoticon mode, a ratio above BitmapUtils.defaultScale in either
                // direction is rejected, e.g. 1000×200 gives 5.
                if (ret) {
                    ToastUtils.INSTANCE.show("该图片比例超过限制啦");
                    return;
                }
            }

            // The button state flips first and the set follows it, so the check mark and the
            // selection stay in step.
            checkBtn.setSelected(!checkBtn.isSelected());
            if (checkBtn.isSelected()) {
                selectedPhotos.add(photo);
            } else {
                selectedPhotos.remove(photo);
            }

            updateDoneButton();
        } else if (paramView.getId() == R.id.done_btn) {
            Intent i = new Intent();
            i.putParcelableArrayListExtra("selPhotos", new ArrayList<>(selectedPhotos));
            i.putExtra("isSelectOriginPic", originCheckIV.isSelected());
            setResult(Activity.RESULT_OK, i);
            finish();
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {
        // Refreshes on every scroll state change, which covers the settle after a swipe;
        // onPageSelected stays empty.
        refreshPageState();
    }

    @OnClick(2131494414) void clickCheck() {
        // Turning the original flag on also selects the current photo through onClick, so the same
        // checks apply; turning it off leaves the selection alone.
        originCheckIV.setSelected(!originCheckIV.isSelected());
        if (originCheckIV.isSelected() && !checkBtn.isSelected()) {
            onClick(checkBtn);
        }
    }
}
