/*
 * Carries a guide type string, an index and a force flag, all public and mutable.
 */
package com.ralrelio.xiaodupi.model.event;

public class ShowGuideEvent {
    public boolean isForce;
    public String type;
    public int index;

    public ShowGuideEvent(String type, int index, boolean isForce) {
        this.type = type;
        this.index = index;
        this.isForce = isForce;
    }

    /**
     * Prints type and index only; isForce does not appear in the text.
     */
    @Override
    public String toString() {
        return "ShowGuideEvent{" +
                "type='" + type + '\'' +
                ", index=" + index +
                '}';
    }
}
