/*
 * Holds no fields, so instances signal purely by their type.
 */
package com.ralrelio.xiaodupi.model.event;

public class LevelSignInDataChangeEvent {
    public LevelSignInDataChangeEvent() {
    }
}
