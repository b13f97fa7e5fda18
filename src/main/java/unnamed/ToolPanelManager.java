/*
 * Static registry of tool groups, plus a helper that builds and shows a new panel from them on
 * each call.
 */
package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the debug tool panel's groups, registered at start, and opens the panel over an activity.
 */
public final class ToolPanelManager {
    public static final ToolPanelManager INSTANCE = new ToolPanelManager();
    /**
     * A group added twice shows twice, and a group added after show() appears only in later
     * panels, because a panel builds its views when it is constructed.
     */
    public static final List<ToolGroup> groups = new ArrayList<>();

    private ToolPanelManager() {
    }

    public static void addGroup(ToolGroup group) {
        groups.add(group);
    }

    public static ToolPanel show(Activity activity) {
        ToolPanel panel = new ToolPanel(activity, groups);
        panel.show();
        return panel;
    }
}
