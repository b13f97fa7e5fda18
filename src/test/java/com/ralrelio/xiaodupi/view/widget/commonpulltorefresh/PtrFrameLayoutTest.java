/*
 * Inflates view_photo_tip_dialog, takes its PtrClassicFrameLayout and grid, lays them out at
 * 1080x1500 and drives pulls with synthetic touch events. The RefreshHandler always allows a
 * refresh and counts onRefresh calls; the load-more listener counts loads. Tests compare those
 * counters with status, indicator position and loading flags. settle advances the main looper by 2
 * s, so that scroll animations run as posted messages can finish.
 */
package com.ralrelio.xiaodupi.view.widget.commonpulltorefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.view.widget.commonpulltorefresh.loadmore.GridViewWithHeaderAndFooter;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.RefreshHandler;

/**
 * The frame of the tipper dialog's layout: a pull past the refresh offset starts one refresh and keeps the header shown
 * until refreshComplete, a shorter pull springs back; load-more runs once at a time and stops when no page is left.
 */
@RunWith(RobolectricTestRunner.class)
public class PtrFrameLayoutTest {
    private PtrClassicFrameLayout frame;
    private GridViewWithHeaderAndFooter grid;
    private int refreshes;
    private int loads;

    @Before
    public void setUp() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.view_photo_tip_dialog, null);
        frame = root.findViewById(R.id.test_grid_view_frame);
        grid = root.findViewById(R.id.test_grid_view);
        // One column and two items, so the wrapped adapter's last position is the footer row that
        // the load-more test clicks.
        grid.setNumColumns(1);
        grid.setAdapter(new ArrayAdapter<>(root.getContext(), android.R.layout.simple_list_item_1, new String[]{"a", "b"}));
        // Measures and lays out before any pull; getHeaderHeight is asserted to be above 0, and
        // pulls are sized in header heights.
        frame.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        frame.layout(0, 0, 1080, 1500);
        frame.setPtrHandler(new RefreshHandler() {
            @Override
            public boolean checkCanRefresh(View content) {
                return true;
            }

            @Override
            public void onRefresh() {
                refreshes++;
            }
        });
        frame.setOnLoadMoreListener(() -> loads++);
    }

    private void pull(float headerTravel) {
        // All three events share x 10 and start at y 0, so the drag is purely vertical and
        // downward.
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 0, 0));
        // resistance 1.7: the header moves by the finger's travel / 1.7
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, headerTravel * 1.7f, 0));
        // Releases at the same y as the last move, so the release adds no further travel.
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, headerTravel * 1.7f, 0));
    }

    private void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void pullPastOffsetRefreshesOnceAndKeepsHeaderUntilComplete() {
        int header = frame.getHeaderHeight();
        assertTrue(header > 0);
        // A header travel of 1.5 header heights is past the refresh offset; onRefresh runs once
        // and at once, before any settling.
        pull(header * 1.5f);
        assertEquals(1, refreshes);
        assertTrue(frame.isRefreshing());
        settle();
        // While refreshing, the header settles at exactly its own height and stays open.
        assertEquals(header, frame.ptrIndicator.getCurrentPosY());

        frame.refreshComplete();
        settle();
        assertEquals(0, frame.ptrIndicator.getCurrentPosY());
        // refreshComplete returns the status to PTR_STATUS_INIT, which the next pull needs before
        // it can refresh again.
        assertEquals(PtrFrameLayout.PTR_STATUS_INIT, frame.status);

        // A travel of 0.8 header heights is short of the offset, so the header springs back to 0
        // and the counter stays at 1.
        pull(header * 0.8f);
        settle();
        assertEquals(1, refreshes);
        assertEquals(0, frame.ptrIndicator.getCurrentPosY());
    }

    @Test
    public void loadMoreRunsOnceAtATimeAndStopsWithoutMorePages() {
        frame.setLoadMoreEnable(true);
        ListAdapter adapter = grid.getAdapter();
        // The last adapter position is the footer row, and the view that takes clicks is the first
        // child of that row's wrapper.
        View footer = ((ViewGroup) adapter.getView(adapter.getCount() - 1, null, grid)).getChildAt(0);
        footer.performClick();
        // A second click while loading is ignored, so loads stays at 1.
        footer.performClick();
        assertEquals(1, loads);
        assertTrue(frame.isLoadingMore());

        // true means more pages remain, so the next click loads again.
        frame.loadMoreComplete(true);
        footer.performClick();
        assertEquals(2, loads);

        // false means no pages remain: the click is ignored and isLoadingMore is cleared.
        frame.loadMoreComplete(false);
        footer.performClick();
        assertEquals(2, loads);
        assertFalse(frame.isLoadingMore());
    }
}
