/*
 * Pairs a string resource id for the group title with the list of tools under it; the list is
 * stored as given, not copied.
 */
package unnamed;

import java.util.List;

/**
 * A titled group of tools in the debug tool panel, in display order.
 */
public final class ToolGroup {
    public final int titleRes;
    public final List<ToolItem> tools;

    public ToolGroup(int titleRes, List<ToolItem> tools) {
        this.titleRes = titleRes;
        this.tools = tools;
    }
}
