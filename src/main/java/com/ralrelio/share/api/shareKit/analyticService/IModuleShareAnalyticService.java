/*
 * Declares an ARouter provider that records analytics events by id, with or without a
 * string-to-string map of extra data.
 */
package com.ralrelio.share.api.shareKit.analyticService;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.Map;

public interface IModuleShareAnalyticService extends IProvider {
    /**
     * 统计事件-仅带有统计事件ID
     */
    void trackEvent(String eventID);

    /**
     * 统计事件-带有额外数据
     */
    void trackEventWithParams(String eventID, Map<String, String> eventData);
}
