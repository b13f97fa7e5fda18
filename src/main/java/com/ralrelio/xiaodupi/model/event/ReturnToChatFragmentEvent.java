/*
 * Final and field-less, so it cannot be subclassed and conveys only its type.
 */
package com.ralrelio.xiaodupi.model.event;

/**
 * 回到聊天页面
 */

public final class ReturnToChatFragmentEvent {
    public ReturnToChatFragmentEvent() {
    }
}
