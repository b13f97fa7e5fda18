/*
 * Carries no data; the class itself is the whole message.
 */
package com.ralrelio.xiaodupi.model.event;

public class DPPaySuccessEvent {
    public DPPaySuccessEvent() {
    }
}
