package com.ralrelio.xiaodupi.model.event;

import com.ralrelio.xiaodupi.model.base.User;

/**
 * Carries the logged-in user object to subscribers.
 */
public class LoginEvent {
    public User user;

    public LoginEvent(User user) {
        this.user = user;
    }
}
