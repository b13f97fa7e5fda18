/*
 * Carries the id of the next message to play, which is public and also returned by a getter.
 */
package com.ralrelio.xiaodupi.model.event;

/***
 * 通知播放下一条
 *
 */


public class TryPlayNextVoiceEvent {

    public int nextMessageId;

    public TryPlayNextVoiceEvent(int nextMessageId) {
        this.nextMessageId = nextMessageId;
    }

    public int getNextMessageId() {
        return nextMessageId;
    }
}
