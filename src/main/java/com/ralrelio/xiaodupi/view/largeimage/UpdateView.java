/*
 * Tracks whether the view is effectively visible, meaning both the view and its window are
 * visible, and works out which part of it shows on screen. On attach it registers scroll
 * listeners, which it removes on detach, and both scrolling and detaching run checkPosition. That
 * check runs at most once per 1000/60 ms, compares the window location and effective visibility
 * with the previous check, then computes the clipped visible rectangle. Subclasses get
 * onPositionChanged only when that rectangle differs from the last one reported.
 */
package com.ralrelio.xiaodupi.view.largeimage;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

/**
 * 增量加载视图，用于展示对应区域的图片
 * 监听滑动，更新可见区域
 */
public abstract class UpdateView extends View {

	/**
	 * View是否有效可见
	 */
	boolean effectiveVisible = false;

	/**
	 * View所在Window是否可见
	 */
	boolean windowVisible = false;

	/**
	 * View是否可见
	 */
	boolean visible = false;

	@TargetApi(11)
	public UpdateView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
	}

	final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

	protected int index;

	@Override
	protected void onWindowVisibilityChanged(final int visibility) {
		super.onWindowVisibilityChanged(visibility);

		// Window visibility changes update the combined flag without requesting a layout, unlike
		// setVisibility.
		windowVisible = visibility == VISIBLE;
		effectiveVisible = windowVisible && visible;
	}

	@Override
	public void setVisibility(final int visibility) {
		super.setVisibility(visibility);

		visible = visibility == VISIBLE;
		boolean newVisible = windowVisible && visible;
		// A layout is requested only when the combined flag flips, e.g. hiding the view while its
		// window is visible.
		if (newVisible != effectiveVisible) {
			requestLayout();
		}
		effectiveVisible = newVisible;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		WindowManager.LayoutParams layoutParams = this.layoutParams;
		layoutParams.token = getWindowToken();
		layoutParams.setTitle("SurfaceView");
		// The view's own flag is read from its current state, since setVisibility may not have run
		// before attach.
		visible = getVisibility() == VISIBLE;
		// The guard keeps a repeated attach from registering the same listeners twice; detach
		// clears it.
		if (!listenersAdded) {
			ViewTreeObserver observer = getViewTreeObserver();
			observer.addOnScrollChangedListener(scrollListener);
			observer.addOnPreDrawListener(preDrawListener);
			listenersAdded = true;
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (listenersAdded) {
			ViewTreeObserver observer = getViewTreeObserver();
			observer.removeOnScrollChangedListener(scrollListener);
			observer.removeOnPreDrawListener(preDrawListener);
			listenersAdded = false;
		}
		// Effective visibility is cleared before the last check so it sees a visibility change,
		// though the throttle or updatePaused can still skip it.
		effectiveVisible = false;
		checkPosition();
		layoutParams.token = null;
		super.onDetachedFromWindow();
	}

	private boolean updatePaused;

	private boolean listenersAdded;

	/**
	 * 滑动更新监听
	 */
	final ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
		@Override
		public final void onScrollChanged() {
			checkPosition();
		}
	};

	/**
	 * 渲染更新监听
	 */
	private final ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
		@Override
		public final boolean onPreDraw() {
			return true;
		}
	};

	int[] lastLocation = new int[2];
	boolean lastVisible = false;
	int lastVisibility = -1;

	int lastState = -1;

	int[] location = new int[2];

	Rect visibleRect = new Rect();

	/**
	 * 上次更新的时间
	 */
	long lastUpdateMillis;

	/**
	 * 检查位置，如果可见区域发生变化，则通知更新
	 */
	private void checkPosition() {
		if (updatePaused)
			return;

		long time = SystemClock.uptimeMillis();
		// 1000 / 60 is integer 16, so with the last counted check at 1000 a call at 1010 returns
		// here.
		if (time - lastUpdateMillis < 1000 / 60)
			return;

		// The timestamp is taken before the movement test, so a check that finds nothing moved
		// still restarts the 16 ms window.
		lastUpdateMillis = time;

		getLocationInWindow(location);
		boolean changed = lastVisible != effectiveVisible;

		// If neither location nor effective visibility changed, the rectangle is not recomputed at
		// all.
		if (changed || location[0] != lastLocation[0] || location[1] != lastLocation[1]) {
			lastVisible = effectiveVisible;
			lastLocation[0] = location[0];
			lastLocation[1] = location[1];
		} else
			return;

		computeVisibleRect(visibleRect);
		// Two empty rectangles with different coordinates count as equal, so a view that is
		// already off screen is not reported again as it keeps moving.
		if (lastReportedRect.equals(visibleRect) || (lastReportedRect.isEmpty() && visibleRect.isEmpty()))
			return;

		lastReportedRect.set(visibleRect);
		onPositionChanged();
	}

	abstract protected void onPositionChanged();

	private Rect lastReportedRect = new Rect();
	int[] windowLocation = new int[2];
	private Rect displayFrame = new Rect();

	protected final void computeVisibleRect(Rect visibleRect) {
		// The visible part is clipped to the window's display frame, e.g. a top of 0 against a
		// frame top of 60 becomes 60. It is then shifted by the view's window location, so a view
		// at window y 200 that is visible from 200 to 800 yields top 0 and bottom 600.
		getGlobalVisibleRect(visibleRect);
		getWindowVisibleDisplayFrame(displayFrame);

		if (visibleRect.left < displayFrame.left)
			visibleRect.left = displayFrame.left;
		if (visibleRect.right > displayFrame.right)
			visibleRect.right = displayFrame.right;
		if (visibleRect.top < displayFrame.top)
			visibleRect.top = displayFrame.top;
		if (visibleRect.bottom > displayFrame.bottom)
			visibleRect.bottom = displayFrame.bottom;

		getLocationInWindow(windowLocation);

		visibleRect.left -= windowLocation[0];
		visibleRect.right -= windowLocation[0];
		visibleRect.top -= windowLocation[1];
		visibleRect.bottom -= windowLocation[1];
	}

	public void setIndex(final int index) {
		this.index = index;
	}

}
