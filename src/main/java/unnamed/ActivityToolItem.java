/*
 * Base class for tool-panel items that work on the foreground activity. It gives subclasses a
 * static helper that returns the activity currently tracked by ActivityTracker.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;

public abstract class ActivityToolItem extends ToolItem {
    protected static Activity getCurrentActivity() {
        ActivityTracker activityStackHelper = ActivityTracker.getInstance();
        Intrinsics.checkNotNullExpressionValue(activityStackHelper, "ActivityStackHelper.getInstance()");
        Activity currentActivity = activityStackHelper.currentActivity;
        // The Kotlin null checks throw right away if the tracker or its current activity is null,
        // so callers never get a null Activity back.
        Intrinsics.checkNotNullExpressionValue(currentActivity, "ActivityStackHelper.getInstance().currentActivity");
        return currentActivity;
    }
}
