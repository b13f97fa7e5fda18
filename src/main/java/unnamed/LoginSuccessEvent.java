/*
 * The user field is public and not final, so a subscriber may read or replace it.
 */
package unnamed;

import com.ralrelio.component.base.model.user.User;

/**
 * Carries the logged-in user object to subscribers.
 */
public class LoginSuccessEvent {
    public User user;

    public LoginSuccessEvent(User user) {
        this.user = user;
    }
}
