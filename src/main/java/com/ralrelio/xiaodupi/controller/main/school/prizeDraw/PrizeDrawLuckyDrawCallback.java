/*
 * Order matters here: prizeDraw and drawInfo are replaced first, the page is filled from them, and
 * only then is the LUCKY_DRAW badge zeroed and removed.
 */
package com.ralrelio.xiaodupi.controller.main.school.prizeDraw;

import com.ralrelio.xiaodupi.model.prizeDraw.DrawInfo;
import com.ralrelio.xiaodupi.model.prizeDraw.PrizeDraw;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

import unnamed.BadgeManager;
import unnamed.JsonConverter;
import unnamed.RequestManager;

/**
 * Server callback for the prize draw screen: rebuilds the activity's draw model from the response,
 * then clears the lucky draw badge.
 */
final class PrizeDrawLuckyDrawCallback implements RequestManager.DataCallback {
    final PrizeDrawNewActivity activity;

    PrizeDrawLuckyDrawCallback(PrizeDrawNewActivity activity) {
        this.activity = activity;
    }

    @Override // unnamed.RequestManager.DataCallback
    public final void onData(Object data) {
        // The whole response also goes to the PrizeDraw constructor, before draw_info is read from
        // it.
        JSONObject responseJson = (JSONObject) data;
        // The cast assumes the response is a JSONObject; any other type throws ClassCastException
        // before any state changes.
        this.activity.prizeDraw = new PrizeDraw(responseJson);
        // optJSONObject gives null both for a missing draw_info and for one that is not an object.
        JSONObject object = responseJson.optJSONObject("draw_info");
        // A response without "draw_info" leaves the previous drawInfo in place, which may be null
        // on first load.
        if (object != null) {
            // draw_info is turned back into text and parsed by JsonConverter into a DrawInfo.
            this.activity.drawInfo = JsonConverter.Holder.INSTANCE.fromJson(object.toString(), DrawInfo.class);
        }
        // Runs after both prizeDraw and drawInfo are assigned, so it sees the new data.
        PrizeDrawNewActivity.fillPageFromLoadedData(this.activity);
        // The set holds only LUCKY_DRAW, so removeBadges drops that badge and no other.
        Set<BadgeManager.BadgeType> removeBadgeTypes = new HashSet<>();
        // The result of getInstance is unused, because setBadgeCount and removeBadges are called
        // through the class.
        BadgeManager.getInstance();
        // The count is zeroed before the type is removed, so the badge reads zero even if a view
        // refreshes between the two calls.
        BadgeManager.setBadgeCount(BadgeManager.BadgeType.LUCKY_DRAW, 0);
        removeBadgeTypes.add(BadgeManager.BadgeType.LUCKY_DRAW);
        BadgeManager.getInstance();
        BadgeManager.removeBadges(removeBadgeTypes);
    }
}
