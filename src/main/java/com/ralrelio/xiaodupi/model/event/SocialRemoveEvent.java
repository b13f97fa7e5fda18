/*
 * Holds one uid string, set at construction and read-only afterwards.
 */
package com.ralrelio.xiaodupi.model.event;

public class SocialRemoveEvent {


    private String uid;

    public SocialRemoveEvent(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
