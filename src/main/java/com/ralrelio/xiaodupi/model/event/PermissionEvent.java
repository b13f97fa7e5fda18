/*
 * No fields are declared; the class type alone carries meaning.
 */
package com.ralrelio.xiaodupi.model.event;

/**
 *
 * 验证权限event
 *
 */

public class PermissionEvent {

    public PermissionEvent() {
    }

}
