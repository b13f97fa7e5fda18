/*
 * Pairs a badge type with a number to add, both read-only after construction.
 */
package com.ralrelio.xiaodupi.model.event;

import unnamed.BadgeManager;

public class UpdateMessageCenterRedPointEvent {

    private BadgeManager.BadgeType badgeType;

    private int addNum;

    public UpdateMessageCenterRedPointEvent(BadgeManager.BadgeType badgeType, int addNum) {
        this.badgeType = badgeType;
        // addNum is stored as given; a zero or negative value is not rejected here.
        this.addNum = addNum;
    }

    public BadgeManager.BadgeType getBadgeType() {
        return badgeType;
    }

    public int getAddNum() {
        return addNum;
    }
}
