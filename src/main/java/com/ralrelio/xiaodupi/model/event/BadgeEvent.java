/*
 * Wraps a set of awz.a values; the set reference is stored as given.
 */
package com.ralrelio.xiaodupi.model.event;

import java.util.Set;

import unnamed.awz;

public class BadgeEvent {
    public Set<awz.a> badgeSet;

    public BadgeEvent(Set<awz.a> set) {
        badgeSet = set;
    }
}
