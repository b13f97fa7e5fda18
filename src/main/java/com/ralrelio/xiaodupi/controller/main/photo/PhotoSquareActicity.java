/*
 * Photo square screen with three radio tabs above one paged list owned by
 * PhotoSquareListController, which createAdapter builds. Checking a tab logs a page leave for the
 * old tab and an enter for the new one, switches the controller's tab and slides an underline
 * between the x positions recorded after the first layout. Scroll events go to the controller, and
 * on each idle the first visible position is stored per tab in refreshMode. onActivityResult
 * writes an edited PhotoItem back at its index in the list. currentTab and lastTab, both tab
 * indexes 0 to 2, are shared by these paths.
 */
package com.ralrelio.xiaodupi.controller.main.photo;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.ralrelio.xiaodupi.model.photo.PhotoItem;

import unnamed.ActivityStateTracker;
import unnamed.PagedListController;
import unnamed.PhotoSquareListController;
import unnamed.R;
import unnamed.TableNetworkActivity;

public class PhotoSquareActicity extends TableNetworkActivity<PhotoItem> implements AbsListView.OnScrollListener, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.rg_title)
    RadioGroup rgTitle;
    @BindView(R.id.btn_novice)
    RadioButton btnNovice;
    @BindView(R.id.btn_look)
    RadioButton btnLook;
    @BindView(R.id.btn_hot)
    RadioButton btnHot;
    @BindView(R.id.iv_indicate_line)
    ImageView ivIndicateLine;

    /**
     * Assigned in createAdapter, and onCreate reads it right after super.onCreate, so it must be
     * set by the time super.onCreate returns.
     */
    private PhotoSquareListController listPresenter;
    private int firstVisibleItem;
    private int visibleItemCount;
    private int totalItemCount;
    private ValueAnimator indicatorAnimator;

    /**
     * Index 0 to 2 shared by tabOffsets, tabButtonIds and tabNames; lastTab is where the underline
     * currently sits, and moveIndicator animates from it.
     */
    int currentTab;
    private int lastTab;
    /**
     * Holds each tab button's x position; only slots 0 to 2 are written, and all read 0 until the
     * first layout records them.
     */
    int[] tabOffsets = new int[4];
    private boolean tabOffsetsRecorded;
    /**
     * Suffixes for the tracked page name, indexed by tab number, so tab 2 is tracked as
     * getPageName()+"_hot".
     */
    private String[] tabNames = {"novice","now","hot","look"};
    private int[] tabButtonIds = new int[]{R.id.btn_novice,R.id.btn_look,R.id.btn_hot};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listPresenter.listView.setOnScrollListener(this);
        // Defaults to tab 1; a value outside 0 to 2 would overflow tabButtonIds below.
        currentTab = getIntent().getIntExtra("position",1);
        lastTab = currentTab;
        // getX is only meaningful after layout, so the offsets are read in this listener, and the
        // underline is placed directly at currentTab with no animation.
        rgTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Record the tab positions once, after the first layout pass
                if (!tabOffsetsRecorded) {
                    tabOffsetsRecorded = true;
                    tabOffsets[0] = (int) btnNovice.getX();
                    tabOffsets[1] = (int) btnLook.getX();
                    tabOffsets[2] = (int) btnHot.getX();
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivIndicateLine.getLayoutParams();
                    params.setMargins(tabOffsets[currentTab], 0, 0, 0);
                    ivIndicateLine.setLayoutParams(params);
                }
            }
        });
        // The initial check is done before the listener is attached, so the starting tab does not
        // trigger tracking, switchTab or an animation.
        rgTitle.check(tabButtonIds[currentTab]);
        rgTitle.setOnCheckedChangeListener(this);
    }

    @Override
    protected PagedListController createAdapter() {
        listPresenter = new PhotoSquareListController(this, this);
        return listPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_square;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Writes an edited item back at its original index; index -1 or an index past the list
        // leaves the data untouched.
        if (requestCode == 106 && data != null){
            PhotoItem item = data.getParcelableExtra("PhotoItem");
            int index = data.getIntExtra("ItemIndex",-1);
            if (index >= 0 && index < tableAdapter.items.size()){
                tableAdapter.items.set(index,item);
                tableAdapter.notifyDataChanged();
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each branch logs the leave for lastTab before moveIndicator overwrites lastTab, then
        // logs the enter, switches the controller and slides the underline.
        if (checkedId == R.id.btn_novice) {
            currentTab = 0;
            trackTabPage(lastTab, true);
            trackTabPage(currentTab, false);
            listPresenter.switchTab(0);
            moveIndicator(0);
        } else if (checkedId == R.id.btn_look) {
            currentTab = 1;
            trackTabPage(lastTab, true);
            trackTabPage(currentTab, false);
            listPresenter.switchTab(1);
            moveIndicator(1);
        } else if (checkedId == R.id.btn_hot) {
            currentTab = 2;
            trackTabPage(lastTab, true);
            trackTabPage(currentTab, false);
            listPresenter.switchTab(2);
            moveIndicator(2);
        }
    }

    private void moveIndicator(final int newTab) {
        // Stops any running slide so two animators never write the margin at once.
        cancelIndicatorAnimator();
        // With offsets 0, 240 and 480, moving from tab 0 to tab 2 animates the left margin from 0
        // to 480 over 150 ms.
        indicatorAnimator = ValueAnimator.ofInt(tabOffsets[lastTab], tabOffsets[newTab]);
        indicatorAnimator.setDuration(150);
        indicatorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivIndicateLine.getLayoutParams();
                params.setMargins((Integer) animation.getAnimatedValue(), 0, 0, 0);
                ivIndicateLine.setLayoutParams(params);
            }
        });
        indicatorAnimator.start();
        // lastTab is set as soon as the slide starts, so a later tap animates from this target
        // even if this slide is cancelled midway.
        lastTab = newTab;
    }

    private void cancelIndicatorAnimator() {
        if (indicatorAnimator != null) {
            indicatorAnimator.removeAllUpdateListeners();
            indicatorAnimator.cancel();
            indicatorAnimator = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resuming counts as entering the current tab's page, and pausing as leaving it.
        trackTabPage(currentTab,false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        trackTabPage(currentTab,true);
    }

    @Override
    protected void onDestroy() {
        // Cancelled first so no update callback changes the underline's layout after destroy.
        cancelIndicatorAnimator();
        super.onDestroy();
    }

    private void trackTabPage(int position,boolean leave){
        ActivityStateTracker.init();
        // The second argument is true for an enter and false for a leave.
        ActivityStateTracker.trackPage(getPageName() + "_" + tabNames[position], !leave);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // On idle, stores the first visible position for the current tab and passes the latest
        // visible count to the controller before forwarding the event.
        if (scrollState==SCROLL_STATE_IDLE){
            int firstVisibleItem = tableAdapter.listView.getFirstVisiblePosition();
            listPresenter.refreshMode.put(currentTab,firstVisibleItem);
            listPresenter.setVisibleItemCount(this.visibleItemCount);
        }
        listPresenter.onScrollStateChanged(view,scrollState);

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
        this.visibleItemCount = visibleItemCount;
        this.totalItemCount = totalItemCount;
        // Positions are cached for the idle handler and also forwarded so the controller sees
        // every scroll.
        listPresenter.onScroll(view,firstVisibleItem,visibleItemCount,totalItemCount);
    }
}
