/*
 * Holds a red-packet id as a long, readable and replaceable through a getter and setter.
 */
package com.ralrelio.xiaodupi.model.event.im;

public class GetChatRedPacketInfoEvent {
    private long packetId;

    public GetChatRedPacketInfoEvent(long packetId) {
        this.packetId = packetId;
    }

    public long getPacketId() {
        return packetId;
    }

    public void setPacketId(long packetId) {
        this.packetId = packetId;
    }
}
