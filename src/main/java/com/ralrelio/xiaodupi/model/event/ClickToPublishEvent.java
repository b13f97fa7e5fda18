/*
 * Stateless marker; an instance has nothing to read but its type.
 */
package com.ralrelio.xiaodupi.model.event;

/**
 *
 * 点击即可发表
 *
 */

public class ClickToPublishEvent {

    public ClickToPublishEvent() {
    }

}
