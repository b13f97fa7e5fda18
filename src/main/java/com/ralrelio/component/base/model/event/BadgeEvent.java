/*
 * Event carrying a set of BadgeManager.BadgeType values, stored as the given reference without
 * copying.
 */
package com.ralrelio.component.base.model.event;

import java.util.Set;

import unnamed.BadgeManager;

public class BadgeEvent {
  public Set<BadgeManager.BadgeType> badgeSet;

  public BadgeEvent(Set<BadgeManager.BadgeType> badgeSet) {
    this.badgeSet = badgeSet;
  }
}
