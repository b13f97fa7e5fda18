/*
 * Keeps red-dot counts in a static two-level map, tab kind then badge type. The static block
 * builds it once, so every kind's inner map exists before any get or set. Counts are read and
 * written through synchronized static methods, and changes are announced with an EventBus post.
 * The many alias methods forward to getCount, setCount, notifyChanged and clearBadges. setCount
 * itself posts nothing, so callers must announce the change afterwards.
 */
package unnamed;

import android.content.Context;

import com.ralrelio.component.base.model.event.BadgeEvent;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import de.greenrobot.event.EventBus;

/**
 * Red-dot counts per badge type, grouped by the tab that shows them. A type with a count of 0 is
 * absent from its tab's map. Changes are announced with a BadgeEvent carrying the changed types.
 * The no-argument calls (begin, end, load, init, reload, refresh, clearAll, resetBadges ...) only
 * return the single instance.
 */
public final class BadgeManager {

    /**
     * Each type belongs to exactly one tab kind, and that kind picks the inner map of badgeMap it
     * is stored in.
     */
    public enum BadgeType {
        CHAT(TabType.Kind.CHAT), NEW_FRIEND(TabType.Kind.CHAT), GAME_SOUL(TabType.Kind.CHAT),
        MESSAGE_CENTER(TabType.Kind.CHAT), MESSAGE_CENTER_USER(TabType.Kind.CHAT), MESSAGE_CENTER_SYSTEM(TabType.Kind.CHAT),
        SIGN(TabType.Kind.STATION), SIGN_GIFT_BAG(TabType.Kind.STATION), MISSION(TabType.Kind.STATION),
        DAILY_AWARD(TabType.Kind.STATION), ACHIEVEMENT_AWARD(TabType.Kind.STATION), PK(TabType.Kind.STATION),
        SHOP(TabType.Kind.STATION), MALL(TabType.Kind.STATION), BARGAIN(TabType.Kind.STATION),
        LUCKY_DRAW(TabType.Kind.STATION), HTML_GAME(TabType.Kind.STATION), OCCUPATION(TabType.Kind.STATION),
        OCCUPATION_MINE(TabType.Kind.STATION), OCCUPATION_SALARY(TabType.Kind.STATION),
        AVATAR(TabType.Kind.MINE), BACKGROUND(TabType.Kind.MINE), BUBBLE(TabType.Kind.MINE), FACE(TabType.Kind.MINE),
        FEEDBACK(TabType.Kind.MINE), UPDATE(TabType.Kind.MINE), HEALTH_NOTICE(TabType.Kind.MINE),
        GIFT_NOTICE(TabType.Kind.MINE), CLOTH_THEME_AWARD_COUNT(TabType.Kind.MINE);

        public final TabType.Kind kind;

        BadgeType(TabType.Kind kind) {
            this.kind = kind;
        }
    }

    /**
     * Created eagerly when the class loads; getInstance and the no-argument aliases all return
     * this one object.
     */
    private static final BadgeManager instance = new BadgeManager();

    /**
     * One entry per tab kind, each holding the types of that tab whose count is above 0.
     */
    public static final Map<TabType.Kind, Map<BadgeType, Integer>> badgeMap = new LinkedHashMap<>();

    static {
        // Walks every type so that each kind used by any type gets one empty inner map. The
        // containsKey check adds a shared kind only once, and the LinkedHashMap keeps kinds in
        // order of their first type: CHAT, STATION, MINE.
        for (BadgeType type : BadgeType.values()) {
            if (!badgeMap.containsKey(type.kind)) {
                badgeMap.put(type.kind, new HashMap<BadgeType, Integer>());
            }
        }
    }

    public static BadgeManager getInstance() {
        return instance;
    }

    /**
     * The launcher icon's count of shown chat notifications.
     */
    public int count;

    /**
     * Since Android 8 the launcher badges the icon from the notifications themselves, so only the
     * count is kept.
     */
    public void updateBadge(Context context, int count) {
        this.count = count;
    }

    public static BadgeManager begin() { return instance; }
    public static BadgeManager end() { return instance; }
    public static BadgeManager init() { return instance; }
    public static BadgeManager load() { return instance; }
    public static BadgeManager loadBadges() { return instance; }
    public static BadgeManager reload() { return instance; }
    public static BadgeManager refresh() { return instance; }
    public static BadgeManager clearAll() { return instance; }
    public static BadgeManager resetBadges() { return instance; }

    /**
     * Synchronized on the class, as setCount is, so reads and writes of the shared inner HashMaps
     * do not interleave.
     */
    public static synchronized int getCount(BadgeType type) {
        // The inner map always exists because of the static block; a missing entry means a count
        // of 0.
        Integer count = badgeMap.get(type.kind).get(type);
        return count == null ? 0 : count;
    }

    public static int getBadgeCount(BadgeType type) { return getCount(type); }
    public static int getBadgeNum(BadgeType type) { return getCount(type); }

    public static synchronized void setCount(BadgeType type, int count) {
        // Only positive counts are stored. setCount(SIGN, 3) puts 3 in the STATION map; a later
        // setCount(SIGN, 0), or a negative count, removes SIGN, and getCount returns 0 again.
        if (count > 0) {
            badgeMap.get(type.kind).put(type, count);
        } else {
            badgeMap.get(type.kind).remove(type);
        }
    }

    public static void setBadgeCount(BadgeType type, int count) { setCount(type, count); }
    public static void setBadge(BadgeType type, int count) { setCount(type, count); }
    public static void markBadge(BadgeType type, int count) { setCount(type, count); }
    public static void updateCount(BadgeType type, int count) { setCount(type, count); }

    /**
     * Tells every page that shows one of these types to redraw its red dots.
     */
    public static void notifyChanged(Set<BadgeType> types) {
        // Only posts the set of types and changes no counts, so counts should be set before this
        // call.
        EventBus.getDefault().post(new BadgeEvent(types));
    }

    public static void notifyBadgeChange(Set<BadgeType> types) { notifyChanged(types); }
    public static void notifyBadgeChanged(Set<BadgeType> types) { notifyChanged(types); }
    public static void notifyBadgesChanged(Set<BadgeType> types) { notifyChanged(types); }
    public static void notifyBadges(Set<BadgeType> types) { notifyChanged(types); }
    public static void updateBadges(Set<BadgeType> types) { notifyChanged(types); }
    public static void refresh(Set<BadgeType> types) { notifyChanged(types); }
    public static void refreshBadges(Set<BadgeType> types) { notifyChanged(types); }
    public static void markRead(Set<BadgeType> types) { notifyChanged(types); }

    public static void refresh(Context context, Set<BadgeType> types) {
        notifyChanged(types);
    }

    /**
     * Sets each type's count to 0 and announces the change.
     */
    public static void clearBadges(Set<BadgeType> types) {
        // All counts are zeroed before the single post, so listeners get one event for the whole
        // set; an empty set still posts an event.
        for (BadgeType type : types) {
            setCount(type, 0);
        }
        notifyChanged(types);
    }

    public static void clear(Set<BadgeType> types) { clearBadges(types); }
    public static void clearTypes(Set<BadgeType> types) { clearBadges(types); }
    public static void removeBadges(Set<BadgeType> types) { clearBadges(types); }
}
