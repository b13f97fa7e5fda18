/*
 * Holds a red-packet id as a long, set once with no setter.
 */
package com.ralrelio.xiaodupi.model.event.im;

/**
 * des:更新状态的时候触发;
 */
public class UpdateRedPacketStateEvent {
    private long packetId;

    public UpdateRedPacketStateEvent(long packetId) {
        this.packetId = packetId;
    }

    public long getPacketId() {
        return packetId;
    }
}
