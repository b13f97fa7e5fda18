/*
 * Event pairing the picked emoticon, typed only as Object, with an int action code; a receiver
 * must check the code before casting the object.
 */
package com.ralrelio.xiaodupi.model.event;

/**
 * An emoticon was picked in the keyboard; the action type tells a normal, a custom pick or a
 * delete (EmoticonConfig).
 */
public class PickEmotionNotifyEvent {

    private Object object;
    private int actionType;

    public PickEmotionNotifyEvent(Object object, int actionType) {
        this.object = object;
        this.actionType = actionType;
    }

    public Object getObject() {
        return object;
    }

    public int getActionType() {
        return actionType;
    }
}
