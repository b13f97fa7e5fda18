/*
 * A debug tool item that opens the log list screen from whatever activity is in the foreground.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ralrelio.xiaodupi.controller.main.mine.settings.log.ZLogListActivity;

public final class LogListItem extends ActivityToolItem {
    public final void onClick(View view, ToolPanel toolPanel) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(toolPanel, "toolPanel");
        // The same tracked activity is used both as the Intent's context and as the one that
        // starts the activity.
        getCurrentActivity().startActivity(new Intent((Context) getCurrentActivity(), ZLogListActivity.class));
    }
}
