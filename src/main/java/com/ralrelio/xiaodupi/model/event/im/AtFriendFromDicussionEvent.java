/*
 * Carries an int mention type plus lists of uids and nicknames, all in public fields.
 */
package com.ralrelio.xiaodupi.model.event.im;

import java.util.List;

/**
 * 消息列表中@Event;
 */
public class AtFriendFromDicussionEvent {

    public int mention_type;
    public List<String> uids;
    public List<String> nicknames;

    /**
     * Both lists are stored as given; nothing checks that they are non-null or of equal length.
     */
    public AtFriendFromDicussionEvent(int mention_type ,List<String> uids,List<String> nicknames){

        this.mention_type = mention_type;
        this.uids = uids;
        this.nicknames = nicknames;
    }
}
