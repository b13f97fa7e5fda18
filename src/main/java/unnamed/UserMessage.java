/*
 * Pairs a message string with a UserInfo, both public and mutable.
 */
package unnamed;

import com.ralrelio.component.base.model.base.UserInfo;

public final class UserMessage {
    public String message;
    public UserInfo user;

    public UserMessage(UserInfo user, String message) {
        this.user = user;
        this.message = message;
    }
}
