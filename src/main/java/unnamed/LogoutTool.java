/*
 * A tool-panel entry that, when clicked, posts a new LogoutEvent on the default EventBus for any
 * subscriber to handle.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import de.greenrobot.event.EventBus;

import android.view.View;

import com.ralrelio.component.base.model.event.LogoutEvent;

public final class LogoutTool extends ToolItem {
    public final void onClick(View view, ToolPanel toolPanel) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(toolPanel, "toolPanel");
        EventBus.getDefault().post(new LogoutEvent());
    }
}
