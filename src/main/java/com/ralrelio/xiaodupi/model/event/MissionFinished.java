/*
 * Field-less marker; instances carry no values, only their type.
 */
package com.ralrelio.xiaodupi.model.event;

public class MissionFinished {
    public MissionFinished() {
    }
}
