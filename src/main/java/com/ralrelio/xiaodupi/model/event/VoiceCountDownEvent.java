/*
 * Holds a count of seconds, set once and read through a getter; its range is not checked.
 */
package com.ralrelio.xiaodupi.model.event;

/**
 * 录音事件的计数;
 */
public class VoiceCountDownEvent {

    private int secondCount;

    public VoiceCountDownEvent(int secondCount) {
        this.secondCount = secondCount;
    }

    public int getSecondCount() {
        return secondCount;
    }
}
