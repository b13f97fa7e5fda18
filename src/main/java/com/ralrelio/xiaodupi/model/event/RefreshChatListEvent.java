/*
 * Stateless class whose instances carry nothing beyond their type.
 */
package com.ralrelio.xiaodupi.model.event;

public class RefreshChatListEvent {

    public RefreshChatListEvent() {
    }
}
