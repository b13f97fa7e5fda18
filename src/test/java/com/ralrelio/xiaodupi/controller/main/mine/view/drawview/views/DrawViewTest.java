/*
 * Feeds synthetic touch sequences to DrawView and inspects its history fields directly. stroke()
 * sends one down, move and up sequence, and each finished sequence adds one entry to moveHistory,
 * with historyPosition pointing at the latest entry. The tests move historyPosition by hand to
 * stand for an undo, then check that a new stroke drops what was undone while the content box
 * keeps growing.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view.drawview.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The doodle pad's history: every stroke is one step; undo and redo move through the steps, and a
 * new stroke after an undo drops the undone ones. The content box holds what was drawn.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawViewTest {

    /**
     * Down at fromX, then a move and an up both at toX; the event times 0, 10 and 20 keep the
     * three events in order.
     */
    private static void stroke(DrawView view, float fromX, float toX) {
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 50, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, toX, 60, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, toX, 60, 0));
    }

    @Test
    public void undoRedoAndNewStrokeDropsRedo() {
        DrawView view = new DrawView(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 400, 400);
        assertFalse(view.canUndo());
        stroke(view, 10, 100);
        stroke(view, 200, 300);
        // Two strokes occupy positions 0 and 1, so the latest is index 1.
        assertEquals(1, view.historyPosition);
        assertTrue(view.canUndo());
        assertFalse(view.canRedo());

        // Stepping back by hand acts as an undo; the next stroke replaces the undone second
        // stroke, so the history holds two entries, not three.
        view.historyPosition--;
        assertTrue(view.canRedo());
        stroke(view, 50, 60);
        assertEquals(2, view.moveHistory.size());
        assertFalse(view.canRedo());

        // The box covers everything ever drawn: left edge 10 from the first stroke, right edge 300
        // from the dropped second stroke, each widened by half of drawWidth.
        assertEquals(10 - view.drawWidth / 2, view.contentLeft, 0.01);
        assertEquals(300 + view.drawWidth / 2, view.contentRight, 0.01);
    }

    @Test
    public void disabledPadIgnoresTouches() {
        DrawView view = new DrawView(RuntimeEnvironment.getApplication());
        view.setTouchEnabled(false);
        stroke(view, 10, 100);
        // -1 means no step yet; with touches disabled the stroke leaves it there, even with no
        // layout done.
        assertEquals(-1, view.historyPosition);
        assertTrue(view.getDrawMoveHistory().isEmpty());
    }
}
