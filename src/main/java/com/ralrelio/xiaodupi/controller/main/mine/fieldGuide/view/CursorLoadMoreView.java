/*
 * Shows a vertical list of series with a cursor layout that slides to the selected row, plus a
 * footer that shows the load-more state. The constructor wraps SeriesAdapter in
 * HeaderFooterAdapter with a LoadMoreView footer and routes row clicks back through onItemClick to
 * setPosition. setPosition scrolls the list, then animates cursorLayout's top margin onto the row
 * and reports currentSeries to itemCheckedListener when the animation ends. ScrollListener keeps
 * firstPosition, currentChildView and the cursor margin in step with scrolling, and when a
 * downward scroll stops on the last item it either calls loadMoreListener or shows the end-of-list
 * footer.
 */
package com.ralrelio.xiaodupi.controller.main.mine.fieldGuide.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.LoadMoreView;
import com.ralrelio.xiaodupi.model.fieldGuide.Series;
import com.ralrelio.xiaodupi.view.widget.MyRecyclerView;

import java.util.ArrayList;

import unnamed.DensityUtil;
import unnamed.HeaderFooterAdapter;
import unnamed.R;
import unnamed.SeriesAdapter;

public class CursorLoadMoreView extends RelativeLayout implements SeriesAdapter.OnSeriesClickListener {
    /**
     * Set true by setPosition and cleared in the animation's end callback; while it is true,
     * onScrolled leaves the cursor margin to the animator.
     */
    boolean animating = false;
    @BindView(2131493380)
    RelativeLayout cursorLayout;
    @BindView(2131495163)
    public MyRecyclerView teachingPicker;
    /**
     * Row view of the selected position, found by its child index (position minus firstPosition);
     * it is null when that row is not attached.
     */
    private View currentChildView;
    /**
     * Adapter position of the first attached child, updated by ScrollListener; setCurrentView
     * subtracts it to turn adapter positions into child indexes.
     */
    private int firstPosition = 0;
    public OnItemCheckedListener itemCheckedListener;
    public OnLoadMoreListener loadMoreListener;
    Series currentSeries;
    private SeriesAdapter seriesAdapter;
    private ArrayList<Series> seriesList;
    /**
     * A value of 1 means no more data: the footer shows NO_MORE or NONE and onLoadMore is never
     * called; any other value allows loading.
     */
    private int seriesStatus;
    private int selectedPosition = 0;
    /**
     * Target top margin for cursorLayout: the selected row's top minus 13 dp.
     */
    private int topOffset;
    private HeaderFooterAdapter loadMoreAdapter;
    private LoadMoreView footerView;


    public CursorLoadMoreView(Context context, ArrayList<Series> seriesList, int seriesStatus) {
        super(context);
        this.seriesList = seriesList;
        this.seriesStatus = seriesStatus;
        this.setLayerType(LAYER_TYPE_SOFTWARE, null);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        ButterKnife.bind(this, inflater.inflate(R.layout.view_cursor_load_more, this, true));
        // Sets the offscreen view cache to the list size, so up to that many scrolled-away rows
        // are kept rather than rebound; refreshAdapter repeats this after the list grows.
        this.teachingPicker.setItemViewCacheSize(this.seriesList.size());
        // Orientation 1 is vertical, not reversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, 1, false);
        this.teachingPicker.setLayoutManager(layoutManager);
        this.seriesAdapter = new SeriesAdapter(context, this.seriesList);
        this.seriesAdapter.listener = this;
        this.loadMoreAdapter = new HeaderFooterAdapter(this.seriesAdapter);
        this.footerView = new LoadMoreView(context);
        // Finished series with more than 5 items show NO_MORE and those with 5 or fewer show NONE,
        // e.g. 3 items give NONE. An unfinished series shows LOAD_MORE.
        if (seriesStatus == 1) {
            if (seriesList.size() > 5)
                this.footerView.setLoadingType(LoadMoreView.LoadingType.NO_MORE);
            else
                this.footerView.setLoadingType(LoadMoreView.LoadingType.NONE);
        } else {
            this.footerView.setLoadingType(LoadMoreView.LoadingType.LOAD_MORE);
        }
        this.footerView.setLoadTextSize(8);
        this.loadMoreAdapter.addFooter(this.footerView);
        this.teachingPicker.setAdapter(this.loadMoreAdapter);
        this.teachingPicker.addOnScrollListener(new CursorLoadMoreView.ScrollListener());
        LayoutParams layoutParams = (LayoutParams) this.cursorLayout.getLayoutParams();
        // Starts the cursor 13 dp above the top of row 0, the same offset that setPosition and
        // onScrolled use for any row.
        this.topOffset = DensityUtil.dp2px(this.getContext(), -13.0F);
        layoutParams.topMargin = this.topOffset;
        layoutParams.bottomMargin = -DensityUtil.dp2px(this.getContext(), 74000.0F);
        this.cursorLayout.setLayoutParams(layoutParams);
        // Posted so it runs after the list has laid out its children. setPosition(0) does nothing
        // because selectedPosition is already 0, so only setCurrentView(0) takes effect and makes
        // the first series current.
        this.teachingPicker.post(new Runnable() {
            @Override
            public final void run() {
                setCurrentView(0);
                setPosition(0);
            }
        });
    }

    public void setOnItemCheckedListener(OnItemCheckedListener listener) {
        this.itemCheckedListener = listener;
    }

    public void setSeriesIsFinish(int status) {
        this.seriesStatus = status;
    }

    public void setLoadMoreViewStatus(LoadMoreView.LoadingType loadingType) {
        if (footerView != null)
            footerView.setLoadingType(loadingType);
    }

    /**
     * Returns at once for the position already selected. Otherwise it records the new row and
     * series, sets animating, scrolls the list and, 100 ms later, animates the cursor onto the
     * row's top.
     */
    final void setPosition(int position) {
        if (position != this.selectedPosition) {
            this.setCurrentView(position);
            this.animating = true;
            this.selectedPosition = position;
            this.teachingPicker.smoothScrollToPosition(position);
            this.teachingPicker.getLayoutManager().smoothScrollToPosition(this.teachingPicker, null, position);
            this.getHandler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    int distance;
                    // setSlide stays false for the whole animation and is set back to true in
                    // onAnimationEnd.
                    teachingPicker.setSlide(false);
                    topOffset = currentChildView.getTop() - DensityUtil.dp2px(getContext(), 13.0F);
                    // Compares the cursor's current top in dp with the row's expected offset,
                    // which assumes 74 dp rows. Example: cursor at 200 dp, selected 1,
                    // firstPosition 0 gives 200 - 74 > 0, so the cursor moves up, distance is -5
                    // dp, and it goes 5 dp past the target before it settles.
                    if (DensityUtil.px2dp(getContext(), cursorLayout.getTop()) - (selectedPosition - firstPosition) * 74 > 0)
                        distance = DensityUtil.dp2px(getContext(), -5.0F);
                    else
                        distance = DensityUtil.dp2px(getContext(), 5.0F);
                    // Overshoot past the target on both sides before settling on it.
                    ValueAnimator animator = ValueAnimator.ofInt(cursorLayout.getTop(), topOffset + distance, topOffset - distance, topOffset);
                    // Applies each animated value as cursorLayout's top margin, which moves the
                    // cursor layout frame by frame.
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public final void onAnimationUpdate(ValueAnimator animation) {
                            int value = (Integer) animation.getAnimatedValue();
                            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) cursorLayout.getLayoutParams();
                            layoutParams.topMargin = value;
                            cursorLayout.setLayoutParams(layoutParams);
                        }
                    });
                    animator.setDuration(400L);
                    animator.setInterpolator(new AccelerateDecelerateInterpolator());
                    animator.setTarget(R.id.cursor);
                    animator.start();
                    animator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public final void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public final void onAnimationEnd(Animator animation) {
                            // currentSeries was set by setCurrentView at the start of setPosition,
                            // so the listener receives the series that was clicked.
                            animating = false;
                            if (itemCheckedListener != null)
                                itemCheckedListener.onItemChecked(currentSeries);
                            teachingPicker.setSlide(true);
                        }

                        @Override
                        public final void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public final void onAnimationRepeat(Animator animation) {

                        }
                    });
                }
            }, 100L);
        }
    }

    @Override
    public final void onItemClick(int position) {
        this.setPosition(position);
    }

    /**
     * Call after seriesList has changed. It resizes the view cache to the new size and notifies
     * the wrapping adapter so the footer is redrawn too.
     */
    public final void refreshAdapter() {
        if (loadMoreAdapter != null) {
            this.teachingPicker.setItemViewCacheSize(this.seriesList.size());
            this.loadMoreAdapter.notifyDataSetChanged();
        }
    }

    public interface OnItemCheckedListener {
        void onItemChecked(Series series);
    }

    /**
     * Example: position 7 with firstPosition 5 reads child 2. The position must be less than
     * seriesList.size(), because get throws on any larger index; an empty list leaves
     * currentSeries unchanged.
     */
    public void setCurrentView(int position) {
        this.currentChildView = this.teachingPicker.getChildAt(position - this.firstPosition);
        if (this.seriesList.size() > 0) {
            this.currentSeries = this.seriesList.get(position);
        }
    }

    final class ScrollListener extends RecyclerView.OnScrollListener {
        /**
         * True when the last onScrolled had dy > 0; onScrollStateChanged uses it to trigger
         * loading only after a downward scroll.
         */
        boolean scrolledDown = false;

        private ScrollListener() {
        }

        @Override
        public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int index = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0));
            // When the first visible row changes, the child index of the selected row changes too,
            // so currentChildView is looked up again.
            if (index != firstPosition) {
                firstPosition = index;
                setCurrentView(selectedPosition);
            }

            if (!animating) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cursorLayout.getLayoutParams();
                // The selected row is visible: the cursor follows its top minus 13 dp. It is above
                // the window: the margin becomes -148 dp, two 74 dp rows above. It is below: the
                // margin becomes childCount × 74 dp, e.g. 6 children give 444 dp.
                if (selectedPosition >= index && selectedPosition < recyclerView.getChildCount() + index) {
                    if (currentChildView == null) {
                        // This early return also skips the scrolledDown update at the end of the
                        // method.
                        return;
                    }
                    layoutParams.topMargin = currentChildView.getTop() - DensityUtil.dp2px(getContext(), 13.0F);
                } else if (selectedPosition < index) {
                    layoutParams.topMargin = -DensityUtil.dp2px(getContext(), 148.0F);
                } else {
                    layoutParams.topMargin = DensityUtil.dp2px(getContext(), recyclerView.getChildCount() * 74);
                }

                cursorLayout.setLayoutParams(layoutParams);
            }
            if (dy > 0)
                scrolledDown = true;
            else
                scrolledDown = false;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int lastPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
            int total = linearLayoutManager.getItemCount();
            // Acts only when scrolling has stopped, the last item is fully visible and the last
            // movement was downward, so upward scrolls that end at the bottom do nothing.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && lastPosition == total - 1 && scrolledDown) {
                if (seriesStatus != 1) {
                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMore();
                        // The footer shows LOADING after the request is made; callers change it
                        // later through setLoadMoreViewStatus.
                        footerView.setLoadingType(LoadMoreView.LoadingType.LOADING);
                    }
                } else {
                    if (seriesList.size() > 5)
                        footerView.setLoadingType(LoadMoreView.LoadingType.NO_MORE);
                    else
                        footerView.setLoadingType(LoadMoreView.LoadingType.NONE);

                }
            }
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
