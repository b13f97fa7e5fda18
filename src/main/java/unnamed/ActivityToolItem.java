package unnamed;

import android.app.Activity;

/**
 * Base for tool items that need the current activity to launch screens or dialogs.
 */
public abstract class ActivityToolItem extends BaseToolItem {
    protected static Activity getCurrentActivity() {
        ActivityStackHelper activityStackHelper = ActivityStackHelper.getInstance();
        NullChecks.checkExpressionNotNull(activityStackHelper, "ActivityStackHelper.getInstance()");
        Activity currentActivity = activityStackHelper.currentActivity;
        // Fails fast when no activity is tracked, instead of handing callers null.
        NullChecks.checkExpressionNotNull(currentActivity, "ActivityStackHelper.getInstance().currentActivity");
        return currentActivity;
    }
}
