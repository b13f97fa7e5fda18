/*
 * Records finger strokes as DrawMove entries and redraws the visible part of that list on every
 * frame. onTouchEvent is the only method here that grows the history. ACTION_DOWN trims any undone
 * strokes, appends a new move holding one path and points historyPosition at it. ACTION_MOVE
 * extends that path, and every event ends in invalidate so onDraw repaints. extendContent keeps
 * the content bounds around each touched point, padded by half the stroke width and clamped to the
 * view's size.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view.drawview.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.DrawMove;

/**
 * A finger drawing pad. Each stroke is a DrawMove in moveHistory, drawn in drawColor and
 * drawWidth as they were when it began; the strokes up to historyPosition show, so undo and redo
 * move historyPosition (-1: none) and a new stroke drops the undone ones. content* is the box
 * around everything drawn. The listener hears when a stroke starts, grows and ends.
 */
public class DrawView extends View {
    /**
     * Every callback defaults to doing nothing, so a listener overrides only the ones it needs.
     */
    public interface DrawListener {
        default void onDrawStart() {
        }

        default void onDrawUpdate() {
        }

        default void onDrawEnd() {
        }

        default void onDrawCancel() {
        }
    }

    /**
     * Read only at ACTION_DOWN and passed by value into the new DrawMove, so a change here affects
     * only later strokes, never recorded ones.
     */
    public int drawColor = Color.BLACK;
    public float drawWidth = 12;
    public List<DrawMove> moveHistory = new ArrayList<>();
    /**
     * Strokes after this index stay in the list as redo candidates until the next ACTION_DOWN
     * removes them.
     */
    public int historyPosition = -1;
    /**
     * Bounds in view pixels. All four at 0 is taken by ACTION_DOWN to mean nothing has been
     * measured yet.
     */
    public float contentLeft;
    public float contentTop;
    public float contentRight;
    public float contentBottom;
    public DrawListener onDrawViewListener;
    /**
     * When false, onTouchEvent returns false at once, so gestures pass through without touching
     * the history or the bounds.
     */
    private boolean touchEnabled = true;
    /**
     * One Paint is shared by all moves; onDraw sets its color and width again for each move before
     * drawing its paths.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DrawView(Context context) {
        this(context, null);
    }

    public DrawView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The round cap is what makes the zero-length segment added on ACTION_DOWN appear as a
        // dot.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setOnDrawViewListener(DrawListener listener) {
        onDrawViewListener = listener;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /**
     * Returns the field itself, so any change a caller makes to the list changes what onDraw
     * paints.
     */
    public List<DrawMove> getDrawMoveHistory() {
        return moveHistory;
    }

    public boolean canUndo() {
        return historyPosition > -1;
    }

    public boolean canRedo() {
        // For example, with 3 strokes and position 1 this gives true; at position 2 it gives
        // false.
        return historyPosition < moveHistory.size() - 1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Bounded by both the position and the size, so a position past the end of the list draws
        // what exists instead of throwing.
        for (int i = 0; i <= historyPosition && i < moveHistory.size(); i++) {
            DrawMove move = moveHistory.get(i);
            paint.setColor(move.color);
            paint.setStrokeWidth(move.width);
            for (Path path : move.paths) {
                canvas.drawPath(path, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // For example, with 5 strokes and position 2 this removes indices 4 and 3, leaving
                // 3 strokes, before the new one is added.
                while (moveHistory.size() > historyPosition + 1) {
                    moveHistory.remove(moveHistory.size() - 1);
                }
                DrawMove move = new DrawMove(drawColor, drawWidth);
                Path path = new Path();
                path.moveTo(x, y);
                // A line to the same point gives a tap a visible dot even if no ACTION_MOVE
                // follows.
                path.lineTo(x, y);
                move.paths.add(path);
                moveHistory.add(move);
                historyPosition = moveHistory.size() - 1;
                // Seeds the box at the first point. Without this, the min with the initial 0 in
                // extendContent would pin left and top at 0.
                if (contentLeft == 0 && contentRight == 0 && contentTop == 0 && contentBottom == 0) {
                    contentLeft = contentRight = x;
                    contentTop = contentBottom = y;
                }
                extendContent(x, y);
                if (onDrawViewListener != null) {
                    onDrawViewListener.onDrawStart();
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Relies on the preceding ACTION_DOWN having pointed historyPosition at the stroke
                // now being drawn, and adds to that stroke's last path.
                List<Path> paths = moveHistory.get(historyPosition).paths;
                paths.get(paths.size() - 1).lineTo(x, y);
                extendContent(x, y);
                if (onDrawViewListener != null) {
                    onDrawViewListener.onDrawUpdate();
                }
                break;
            }
            case MotionEvent.ACTION_UP:
                if (onDrawViewListener != null) {
                    onDrawViewListener.onDrawEnd();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (onDrawViewListener != null) {
                    onDrawViewListener.onDrawCancel();
                }
                break;
            default:
                break;
        }
        // Returning true, ACTION_DOWN included, keeps the rest of the gesture coming to this view.
        invalidate();
        return true;
    }

    private void extendContent(float x, float y) {
        // For example, with width 12 the padding is 6, and a touch at x 3 gives x - half = -3,
        // which the max with 0 clamps to a left of 0.
        float half = drawWidth / 2;
        contentLeft = Math.max(0, Math.min(contentLeft, x - half));
        contentTop = Math.max(0, Math.min(contentTop, y - half));
        contentRight = Math.min(getWidth(), Math.max(contentRight, x + half));
        contentBottom = Math.min(getHeight(), Math.max(contentBottom, y + half));
    }
}
