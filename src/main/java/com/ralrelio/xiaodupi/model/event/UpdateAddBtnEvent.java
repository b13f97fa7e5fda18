/*
 * Carries one public int state whose meaning is set by the code that builds it.
 */
package com.ralrelio.xiaodupi.model.event;

public class UpdateAddBtnEvent {

    public int state;

    public UpdateAddBtnEvent(int state) {
        this.state = state;
    }
}
