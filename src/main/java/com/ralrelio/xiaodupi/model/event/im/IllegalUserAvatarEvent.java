/*
 * Holds one avatar URL string, set once and read through a getter.
 */
package com.ralrelio.xiaodupi.model.event.im;

public class IllegalUserAvatarEvent {

    private String avatarUrl;

    public IllegalUserAvatarEvent(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
