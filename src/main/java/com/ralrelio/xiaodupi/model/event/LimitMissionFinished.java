/*
 * Field-less class; an instance conveys only its class type.
 */
package com.ralrelio.xiaodupi.model.event;

public class LimitMissionFinished {
    public LimitMissionFinished() {
    }
}
