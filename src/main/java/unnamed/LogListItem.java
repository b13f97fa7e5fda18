package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ralrelio.xiaodupi.controller.main.mine.settings.log.ZLogListActivity;

/**
 * Opens the log list screen from the current foreground activity.
 */
public final class LogListItem extends ActivityToolItem {
    public final void onClick(View view, ToolPanel toolPanel) {
        NullChecks.checkParameterNotNull(view, "view");
        NullChecks.checkParameterNotNull(toolPanel, "toolPanel");
        getCurrentActivity().startActivity(new Intent((Context) getCurrentActivity(), ZLogListActivity.class));
    }
}
