/*
 * Pairs a discussion id with a do-not-disturb flag, both held in public fields.
 */
package com.ralrelio.xiaodupi.model.event.im;

/**
 * 修改讨论组的免打扰;
 */

public class ChangeDiscussionDisturbEvent {

    public String discussionId;
    public boolean isNotDisturb;

    public ChangeDiscussionDisturbEvent(String discussionId, boolean isNotDisturb) {
        this.discussionId = discussionId;
        this.isNotDisturb = isNotDisturb;
    }
}
