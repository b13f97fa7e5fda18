/*
 * Carries one public, mutable flag for showing a countdown.
 */
package com.ralrelio.xiaodupi.model.event;

public class ShowMissionMapCountDown {
    public boolean showCountDown;

    public ShowMissionMapCountDown(boolean showCountDown) {
        this.showCountDown = showCountDown;
    }
}
