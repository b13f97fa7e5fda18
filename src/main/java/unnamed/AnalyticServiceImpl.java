/*
 * Registered under an ARouter path, so modules can find it by path without a compile-time
 * dependency; each tracked event becomes one info line tagged "analytics" in the app log.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrelio.share.api.shareKit.analyticService.IModuleShareAnalyticService;

import java.util.Map;

/**
 * Stand-in for the statistics SDK, which is not part of this build: the "/moduleShare/AnalyticService"
 * events (share clicks and results, app foreground, screens) go to the app log instead.
 */
@Route(path = "/moduleShare/AnalyticService")
public class AnalyticServiceImpl implements IModuleShareAnalyticService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void trackEvent(String eventID) {
        AppLogger.info("analytics", "event " + eventID);
    }

    @Override
    public void trackEventWithParams(String eventID, Map<String, String> eventData) {
        // The map is appended through its own toString, for example "event share {from=home}".
        AppLogger.info("analytics", "event " + eventID + " " + eventData);
    }
}
