/*
 * Carries one public, mutable DPDiscussion reference set at construction.
 */
package com.ralrelio.xiaodupi.model.event.im;

import com.ralrelio.xiaodupi.controller.im.model.DPDiscussion;

/**
 * 讨论组的更新;
 */
public class DiscussionUpdateEvent {

    public DPDiscussion dpDiscussion;

    public DiscussionUpdateEvent(DPDiscussion dpDiscussion) {
        this.dpDiscussion = dpDiscussion;
    }
}
