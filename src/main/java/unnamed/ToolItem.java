/*
 * Base of each debug tool; a subclass supplies only the click action.
 */
package unnamed;

import android.view.View;

/**
 * One tool of the debug tool panel; the panel calls it when its button is tapped.
 */
public abstract class ToolItem {
    public abstract void onClick(View view, ToolPanel toolPanel);
}
