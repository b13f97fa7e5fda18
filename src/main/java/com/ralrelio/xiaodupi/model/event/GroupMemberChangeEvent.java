/*
 * Stateless class whose instances carry nothing but their type.
 */
package com.ralrelio.xiaodupi.model.event;

/**
 * 级部成员变动
 */

public class GroupMemberChangeEvent {

    public GroupMemberChangeEvent() {
    }
}
