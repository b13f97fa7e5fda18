/*
 * Holds one volume value, set at construction and only readable afterwards.
 */
package com.ralrelio.xiaodupi.model.event;

public class VoiceVolumeEvent {

    private int volume;

    public VoiceVolumeEvent(int volume) {
        this.volume = volume;
    }

    public int getVolume() {
        return volume;
    }
}
