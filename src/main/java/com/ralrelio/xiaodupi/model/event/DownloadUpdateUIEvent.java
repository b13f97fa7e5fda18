/*
 * Carries one int percent; the 0 initializer is always overwritten, and no range is checked.
 */
package com.ralrelio.xiaodupi.model.event;

public class DownloadUpdateUIEvent {

    public int percent = 0;

    public DownloadUpdateUIEvent(int percent) {
        this.percent = percent;
    }
}
