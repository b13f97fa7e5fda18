/*
 * Wraps a PagerSnapHelper. attach stores the RecyclerView, setup hooks the snap helper and a
 * scroll listener onto it, and the listener reports the snapped item's adapter position when
 * scrolling stops. Calls must go attach, then setup, because setup before attach throws on the
 * null view.
 */
package unnamed;

import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Makes a RecyclerView turn one whole item at a time, as pages, and tells the listener the page
 * that shows once a scroll comes to rest.
 */
public class RecyclerPageHelper {

    public interface OnPageChangeListener {
        void onPageChanged(int position);
    }

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private RecyclerView recyclerView;
    private OnPageChangeListener listener;
    /**
     * Starts at 0, so resting on item 0 is never reported; only a move to a different page is.
     */
    private int currentPosition = 0;

    public void attach(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Called once the RecyclerView has its layout manager.
     */
    public void setup() {
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                View page = snapHelper.findSnapView(view.getLayoutManager());
                // No snap view gives NO_POSITION, which is ignored rather than reported.
                int position = page == null ? RecyclerView.NO_POSITION : view.getChildAdapterPosition(page);
                if (position != RecyclerView.NO_POSITION && position != currentPosition) {
                    currentPosition = position;
                    if (listener != null) {
                        listener.onPageChanged(position);
                    }
                }
            }
        });
    }
}
