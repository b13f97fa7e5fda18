/*
 * Extends the support ViewPager with three opt-in behaviours, each switched on through a setter: a
 * pull-and-spring effect at the first and last page, a shrink transform for side pages, and
 * callbacks for page selection and drag end. dispatchTouchEvent does all touch work. It records
 * the raw X on down. On move it translates the whole pager when damping applies. On up or cancel
 * it animates back and reports the drag. Every event is then handed to ViewPager unchanged, so
 * normal paging keeps working alongside these effects.
 */
package com.ralrelio.xiaodupi.view.PhotoBrowser;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The photo browser's pager. With damping on, dragging past the first or last photo moves the
 * pager a third of the finger's way and springs back on release. Every drag ends with
 * OnDragFinishListener.onDragFinish(current page, px dragged leftwards).
 */
public class MyViewPager extends ViewPager {

    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    public interface OnDragFinishListener {
        void onDragFinish(int position, int startX);
    }

    /**
     * False by default, so no edge translation happens until setSupportDamping(true) is called.
     */
    private boolean supportDamping;
    /**
     * Raw screen X of the last ACTION_DOWN, read again on move and up; raw coordinates are used
     * because setTranslationX on this view would shift event-relative X values mid-drag.
     */
    private float downX;
    private OnDragFinishListener dragFinishListener;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSupportDamping(boolean supportDamping) {
        this.supportDamping = supportDamping;
    }

    public void setOnDragFinishListner(OnDragFinishListener listener) {
        this.dragFinishListener = listener;
    }

    /**
     * Each call adds one more listener and removes none, so calling it twice delivers every
     * selection twice.
     */
    public void setOnPageChangeListener(final OnPageChangeListener listener) {
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(position);
            }
        });
    }

    /**
     * Pages beside the current one shrink, down to minOffset of their size one page away.
     */
    public void setMinPageOffset(final float minOffset) {
        setPageTransformer(false, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Scale falls linearly with distance and is clamped at minOffset; with minOffset
                // 0.8, a page at position 0.5 gets 1 - 0.5 × 0.2 = 0.9, and any page one or more
                // pages away gets 0.8.
                float scale = Math.max(minOffset, 1 - Math.abs(position) * (1 - minOffset));
                page.setScaleX(scale);
                page.setScaleY(scale);
            }
        });
    }

    private boolean atEdge(float dx) {
        // With no adapter, last is 0, so page 0 counts as both the first and the last page.
        int last = getAdapter() == null ? 0 : getAdapter().getCount() - 1;
        // A positive dx means the finger moved right, toward a previous page; a negative dx means
        // it moved left, toward a next page.
        return (getCurrentItem() == 0 && dx > 0) || (getCurrentItem() == last && dx < 0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - downX;
                if (supportDamping && atEdge(dx)) {
                    // The translation is recomputed from the total drag on each move, so a 90 px
                    // pull shows 30 px.
                    setTranslationX(dx / 3);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a pager that was actually pulled is animated back over 200 ms.
                if (getTranslationX() != 0) {
                    animate().translationX(0).setDuration(200).start();
                }
                if (dragFinishListener != null) {
                    // The offset is positive when the finger moved left; for example, down at 500
                    // and up at 320 reports 180.
                    dragFinishListener.onDragFinish(getCurrentItem(), (int) (downX - ev.getRawX()));
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
