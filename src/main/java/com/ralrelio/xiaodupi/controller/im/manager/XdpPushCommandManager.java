/*
 * Routes IM push messages to handlers by their type string. Each handler parses the JSON payload
 * and either updates stored counters or posts an EventBus event for listeners elsewhere in the
 * app. Red-point pushes add their counts to BadgeManager badges and keep the combined
 * message-center badge equal to the user count plus the system count. Association-apply pushes add
 * to the per-association unread and undisposed maps in AssociationUnreadManager, persist them and
 * then announce the new totals. The class is a lazily created singleton with no state of its own;
 * all counters live in the managers it calls.
 */
package com.ralrelio.xiaodupi.controller.im.manager;

import com.ralrelio.component.base.model.event.PaymentOrderEvent;
import com.ralrelio.xiaodupi.controller.im.model.pushCommand.AssociationApplyPush;
import com.ralrelio.xiaodupi.controller.im.model.pushCommand.ChangeHealthCommand;
import com.ralrelio.xiaodupi.controller.im.model.pushCommand.IllegalNotify;
import com.ralrelio.xiaodupi.controller.im.model.pushCommand.LuckyDrawPromoteCommand;
import com.ralrelio.xiaodupi.controller.im.model.pushCommand.RedPointCommand;
import com.ralrelio.xiaodupi.model.event.ShowNewMessenger;
import com.ralrelio.xiaodupi.model.event.UpdateMessageCenterRedPointEvent;
import com.ralrelio.xiaodupi.model.event.im.EmotionChangeEvent;
import com.ralrelio.xiaodupi.model.event.im.IllegalPhotoEvent;
import com.ralrelio.xiaodupi.model.event.im.IllegalUserAvatarEvent;
import com.ralrelio.xiaodupi.model.event.im.LuckyDrawPromoteCommandEvent;
import com.ralrelio.xiaodupi.model.event.mine.AssociationUnDisposeApplyChangeEvent;
import com.ralrelio.xiaodupi.model.event.mine.AssociationUnReadApplyChangeEvent;
import com.ralrelio.zztcp.ZLog;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AssociationUnreadManager;
import unnamed.BadgeManager;
import de.greenrobot.event.EventBus;
import unnamed.JsonConverter;
import unnamed.AppLogger;

public class XdpPushCommandManager {

    private static final String TAG = XdpPushCommandManager.class.getSimpleName();

    /**
     * The JVM initializes InstanceHolder, and so creates INSTANCE, only on the first getInstance
     * call, and class initialization makes that creation happen once even across threads.
     */
    static class InstanceHolder {
        private static final XdpPushCommandManager INSTANCE = new XdpPushCommandManager();

        private InstanceHolder() {
        }
    }

    private XdpPushCommandManager() {
    }

    public static XdpPushCommandManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Takes the push type and its raw JSON body, and logs both in full first. A type that matches
     * no case falls to default and is dropped silently; a null messageType makes the string switch
     * throw NullPointerException.
     */
    public void handleMessage(String messageType, String message) {
        AppLogger.debug(TAG, "messageType = " + messageType + " message = " + message);
        switch (messageType) {
            case "Xdp.ChangeHealth":
                JsonConverter.Holder.INSTANCE.fromJson(message, ChangeHealthCommand.class);
                break;
            case "Xdp.RedPoint":
                JsonConverter.Holder.INSTANCE.fromJson(message, RedPointCommand.class);
                // The red-point counts are read from the raw string with org.json, not from a
                // converted object.
                handleRedPointCommand(message);
                break;
            case "Xdp.PaymentOrder":
                handlePaymentOrderId(message);
                break;
            case "Xdp.LuckyDrawPromote":
                handleLuckyDrawPromote(
                    JsonConverter.Holder.INSTANCE.fromJson(message, LuckyDrawPromoteCommand.class)
                );
                break;
            case "Xdp.IllegalNotify":
                handleIllegalChange(JsonConverter.Holder.INSTANCE.fromJson(message, IllegalNotify.class));
                break;
            case "Xdp.AssociationApply":
                handleAssociationApplyPush(JsonConverter.Holder.INSTANCE.fromJson(message, AssociationApplyPush.class));
                break;
            default:
                break;
        }
    }

    /**
     * Invalid JSON is only printed, and no badge changes.
     */
    private void handleRedPointCommand(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // optJSONObject returns null when "add_red_point" is missing or not an object, and
            // such a push is then skipped.
            JSONObject addRedPoint = jsonObject.optJSONObject("add_red_point");
            if (addRedPoint != null) {
                handleAddRedPoint(addRedPoint);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * For each key in RedPointCommand.RED_POINT_MAP, a nonzero value is added to the stored count
     * of the mapped badge type. optInt yields 0 for a missing or non-numeric key, so such keys are
     * skipped, while negative values are applied and lower the count.
     */
    private void handleAddRedPoint(JSONObject addRedPoint) {
        Set<BadgeManager.BadgeType> redPointSet = new HashSet<>();
        for (String key : RedPointCommand.RED_POINT_MAP.keySet()) {
            if (addRedPoint.optInt(key) != 0) {
                redPointSet.add(RedPointCommand.RED_POINT_MAP.get(key));
                // The two message-center sub-badges also rewrite the combined MESSAGE_CENTER badge
                // as user count plus system count. Example: stored user 3 and system 4 with a push
                // of 2 give user 5, MESSAGE_CENTER 9 and ShowNewMessenger(9), while
                // UpdateMessageCenterRedPointEvent carries only the pushed 2.
                if (RedPointCommand.RED_POINT_MAP.get(key) == BadgeManager.BadgeType.MESSAGE_CENTER_USER) {
                    int forumCount = addRedPoint.optInt(key);
                    BadgeManager.getInstance();
                    int newCount =
                        BadgeManager.getBadgeCount(BadgeManager.BadgeType.MESSAGE_CENTER_USER) + forumCount;
                    BadgeManager.getInstance();
                    BadgeManager.setBadgeCount(BadgeManager.BadgeType.MESSAGE_CENTER_USER, newCount);
                    BadgeManager.getInstance();
                    int sysCount = BadgeManager.getBadgeCount(BadgeManager.BadgeType.MESSAGE_CENTER_SYSTEM);
                    BadgeManager.getInstance();
                    BadgeManager.setBadgeCount(BadgeManager.BadgeType.MESSAGE_CENTER, newCount + sysCount);
                    EventBus.getDefault().post(new ShowNewMessenger(sysCount + newCount));
                    EventBus.getDefault().post(new UpdateMessageCenterRedPointEvent(BadgeManager.BadgeType.MESSAGE_CENTER_USER, forumCount));
                } else if (RedPointCommand.RED_POINT_MAP.get(key) == BadgeManager.BadgeType.MESSAGE_CENTER_SYSTEM) {
                    int forumCount = addRedPoint.optInt(key);
                    BadgeManager.getInstance();
                    int newCount =
                        BadgeManager.getBadgeCount(BadgeManager.BadgeType.MESSAGE_CENTER_SYSTEM) + forumCount;
                    BadgeManager.getInstance();
                    BadgeManager.setBadgeCount(BadgeManager.BadgeType.MESSAGE_CENTER_SYSTEM, newCount);
                    BadgeManager.getInstance();
                    int forumeCount = BadgeManager.getBadgeCount(BadgeManager.BadgeType.MESSAGE_CENTER_USER);
                    BadgeManager.getInstance();
                    BadgeManager.setBadgeCount(BadgeManager.BadgeType.MESSAGE_CENTER, forumeCount + newCount);
                    EventBus.getDefault().post(new ShowNewMessenger(forumeCount + newCount));
                    EventBus.getDefault().post(new UpdateMessageCenterRedPointEvent(BadgeManager.BadgeType.MESSAGE_CENTER_SYSTEM, forumCount));
                } else {
                    BadgeManager.getInstance();
                    int newCount =
                        BadgeManager.getBadgeCount(RedPointCommand.RED_POINT_MAP.get(key)) +
                            addRedPoint.optInt(key);
                    BadgeManager.getInstance();
                    BadgeManager.setBadgeCount(RedPointCommand.RED_POINT_MAP.get(key), newCount);
                }
            }
        }
        // Listeners are notified once per push with every badge type that changed, and not at all
        // when every value was zero or absent.
        if (redPointSet.size() > 0) {
            BadgeManager.getInstance();
            BadgeManager.notifyBadgeChange(redPointSet);
        }
    }

    /**
     * A missing order_id becomes an empty string from optString and the event is still posted;
     * malformed JSON posts nothing.
     */
    private void handlePaymentOrderId(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String orderId = jsonObject.optString("order_id");
            EventBus.getDefault().post(new PaymentOrderEvent(orderId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void handleLuckyDrawPromote(LuckyDrawPromoteCommand luckyDrawPromoteCommand) {
        EventBus.getDefault().post(new LuckyDrawPromoteCommandEvent(luckyDrawPromoteCommand));
    }

    /**
     * Only "photo", "user_avatar" and "custom_emotion" produce an event; other types are logged
     * and dropped. The emotion event carries no id, since that branch does not read getTypeId.
     */
    private void handleIllegalChange(IllegalNotify illegalNotify) {
        ZLog.logI("Illegal Notify", "notify type : " + illegalNotify.getType());
        switch (illegalNotify.getType()) {
            case "photo":
                EventBus.getDefault().post(new IllegalPhotoEvent(illegalNotify.getTypeId()));
                break;
            case "user_avatar":
                EventBus.getDefault().post(new IllegalUserAvatarEvent(illegalNotify.getTypeId()));
                break;
            case "custom_emotion":
                EventBus.getDefault().post(new EmotionChangeEvent());
                break;
            default:
                break;
        }
    }

    /**
     * A null push is ignored. The pushed red count is added to both the unread and the undisposed
     * count of the association, and an id not yet in a map starts at the pushed value. Example:
     * unread 2 and undisposed 5 with a push of 3 become 5 and 8.
     */
    private void handleAssociationApplyPush(AssociationApplyPush applyPush) {
        if (applyPush != null) {
            AssociationUnreadManager manager = AssociationUnreadManager.INSTANCE;
            String associationId = applyPush.getAssociationId();
            int redNum = applyPush.getRedNum();
            // Add the pushed count to the unread applies of this association
            if (!AssociationUnreadManager.unReadApplyMap.containsKey(associationId)) {
                AssociationUnreadManager.unReadApplyMap.put(associationId, AssociationUnreadManager.boxCount(redNum));
            } else {
                Integer oldCount = AssociationUnreadManager.unReadApplyMap.get(associationId);
                Integer newCount = null;
                if (oldCount != null) {
                    newCount = AssociationUnreadManager.boxCount(oldCount.intValue() + redNum);
                }
                AssociationUnreadManager.unReadApplyMap.put(associationId, newCount);
            }
            // Add the pushed count to the undisposed applies of this association
            if (!AssociationUnreadManager.unDisposeApplyMap.containsKey(associationId)) {
                AssociationUnreadManager.unDisposeApplyMap.put(associationId, AssociationUnreadManager.boxCount(redNum));
            } else {
                Integer oldCount = AssociationUnreadManager.unDisposeApplyMap.get(associationId);
                Integer newCount = null;
                if (oldCount != null) {
                    newCount = AssociationUnreadManager.boxCount(oldCount.intValue() + redNum);
                }
                AssociationUnreadManager.unDisposeApplyMap.put(associationId, newCount);
            }
            // Both maps are saved before the events go out, and each event carries the new total
            // for this association rather than the pushed amount.
            AssociationUnreadManager.saveApplyCounts();
            EventBus.getDefault().post(new AssociationUnReadApplyChangeEvent(associationId, AssociationUnreadManager.unReadApplyMap.get(associationId).intValue()));
            EventBus.getDefault().post(new AssociationUnDisposeApplyChangeEvent(associationId, AssociationUnreadManager.unDisposeApplyMap.get(associationId).intValue()));
        }
    }
}
