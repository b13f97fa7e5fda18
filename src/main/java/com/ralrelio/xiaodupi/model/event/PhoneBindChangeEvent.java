package com.ralrelio.xiaodupi.model.event;

/**
 * Marker event with no payload, posted when phone binding changes.
 */
public class PhoneBindChangeEvent {
    public PhoneBindChangeEvent() {
    }
}
