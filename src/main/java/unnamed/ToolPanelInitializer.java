/*
 * Registers one tool group with ToolPanelManager: environment switch, log list and logout items
 * under the xdp_monitor_extension title resource. Each call to registerTools builds new items and
 * passes a new group to addGroup.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ToolPanelInitializer {
    public static final ToolPanelInitializer INSTANCE = new ToolPanelInitializer();

    private ToolPanelInitializer() {
    }

    public static void registerTools() {
        EnvironmentSwitchItem environmentSwitchItem = new EnvironmentSwitchItem();
        LogListItem logListItem = new LogListItem();
        LogoutTool logoutTool = new LogoutTool();
        int titleRes = R.string.xdp_monitor_extension;
        ToolItem[] tools = {environmentSwitchItem, logListItem, logoutTool};
        Intrinsics.checkNotNullParameter(tools, "elements");
        Collection collection = java.util.Arrays.asList(tools);
        // The ArrayList copy is resizable, unlike the fixed-size view returned by Arrays.asList.
        List list = new ArrayList<>(collection);
        ToolGroup toolGroup = new ToolGroup(titleRes, list);
        ToolPanelManager toolPanelManager = ToolPanelManager.INSTANCE;
        ToolPanelManager.addGroup(toolGroup);
    }
}
