/*
 * CoordinatorLayout behavior that keeps a content view directly below the header view whose id
 * matches headerId. It declares a dependency on that header. Each time the header changes, it
 * copies the header's vertical translation and shifts the content's offset so the content's top
 * meets the header's bottom.
 */
package com.ralrelio.xiaodupi.controller.main.photo.photoBehavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import com.ralrelio.xiaodupi.controller.main.photo.photoBehavior.behavior.HeaderScrollingViewBehavior;

import java.util.List;

/** Lays the photo list out below the view whose id is headerId, and keeps it there as that view moves. */
public class ContentBehavior extends HeaderScrollingViewBehavior {
    /**
     * Must be set to the header's view id; if it is left at 0, views with id 0 are treated as the
     * header.
     */
    public int headerId;

    public ContentBehavior() {
    }

    public ContentBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View findHeader(List<View> list) {
        // Returns the first sibling with the matching id, or null if there is none.
        for (View view : list) {
            if (view.getId() == headerId) {
                return view;
            }
        }
        return null;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // Only the header triggers onDependentViewChanged for this child.
        return dependency.getId() == headerId;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // The translation is copied first so both views move together visually.
        child.setTranslationY(dependency.getTranslationY());
        // The offset grows by the gap between the header's bottom and the child's top. For
        // example, bottom 600, top 500 and offset 0 give 100.
        return setTopAndBottomOffset(dependency.getBottom() - child.getTop() + getTopAndBottomOffset());
    }
}
