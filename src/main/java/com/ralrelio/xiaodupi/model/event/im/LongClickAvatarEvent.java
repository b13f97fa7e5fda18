/*
 * Event for a long-pressed chat avatar: an int type plus two parallel lists, where the uid at each
 * index belongs to the name at the same index, so both lists must keep the same length.
 */
package com.ralrelio.xiaodupi.model.event.im;

import java.util.List;

/**
 * A chat avatar was long-pressed to mention its user: uids and names share their indexes.
 */
public class LongClickAvatarEvent {

    private int type;
    private List<String> uids;
    private List<String> names;

    public LongClickAvatarEvent(int type, List<String> uids, List<String> names) {
        this.type = type;
        this.uids = uids;
        this.names = names;
    }

    public int getType() {
        return type;
    }

    public List<String> getUids() {
        return uids;
    }

    public List<String> getNames() {
        return names;
    }
}
