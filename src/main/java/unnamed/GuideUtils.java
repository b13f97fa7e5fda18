/*
 * Static helpers with no shared state except targetView. getViewRect turns a view's on-screen
 * position and size into a Rect, and getViewRects applies it to each visible child; getRects and
 * getImageRects are the same call.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen rectangles of views, used to start and end the photo browser's zoom at a thumbnail, and
 * the view that the last opened image came from.
 */
public class GuideUtils {

    /**
     * Holds the last view passed to setTargetView until it is replaced; being a static strong
     * reference, it keeps that view reachable.
     */
    public static View targetView;

    public static void setTargetView(View view) {
        targetView = view;
    }

    /**
     * The view's bounds in screen coordinates.
     */
    public static Rect getViewRect(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Example: a 50x80 view whose top-left corner is at screen (100, 200) gives Rect(100, 200,
        // 150, 280).
        return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }

    /**
     * One rectangle per visible child of a group, in child order; a plain view gives its own.
     */
    public static List<Rect> getViewRects(View view) {
        List<Rect> rects = new ArrayList<>();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // INVISIBLE and GONE children are both skipped, so a list position matches a child
                // index only when no earlier child is hidden.
                if (group.getChildAt(i).getVisibility() == View.VISIBLE) {
                    rects.add(getViewRect(group.getChildAt(i)));
                }
            }
        } else {
            rects.add(getViewRect(view));
        }
        return rects;
    }

    public static List<Rect> getRects(View view) { return getViewRects(view); }
    public static List<Rect> getImageRects(View view) { return getViewRects(view); }
}
