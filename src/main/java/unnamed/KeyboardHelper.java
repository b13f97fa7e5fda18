/*
 * Rewraps an activity's existing view tree after setContentView. Every child of
 * android.R.id.content is moved into a content frame, which becomes child 0 of a new
 * KeyboardLayout that then fills the root.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralrelio.xiaodupi.view.newKeyboard.zzkeyboard.KeyboardLayout;

/**
 * Puts an activity's content under a chat KeyboardLayout: the views set with setContentView go
 * into the layout's content region and the keyboard is drawn over them at the bottom.
 */
public class KeyboardHelper {

    public KeyboardLayout keyboardLayout;

    public void attach(Activity activity) {
        ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        keyboardLayout = new KeyboardLayout(activity);
        ViewGroup content = new FrameLayout(activity);
        content.setId(KeyboardLayout.contentId);
        // A layout whose root is the content region goes in itself, so its own view of that id is found.
        if (root.getChildAt(0).getId() == KeyboardLayout.contentId) {
            content = (ViewGroup) root.getChildAt(0);
            root.removeView(content);
        }
        // Children are taken from index 0 each time because removing one shifts the rest down; a
        // view must be removed from its parent before addView accepts it.
        while (root.getChildCount() > 0) {
            View child = root.getChildAt(0);
            root.removeViewAt(0);
            content.addView(child);
        }
        // Index 0 makes the content the first child, so the layout's other children draw over it.
        keyboardLayout.addView(content, 0, new KeyboardLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(keyboardLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
