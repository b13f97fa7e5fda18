/*
 * Gson-mapped holder for the "state_info" object, deserialized into a StateInfo and exposed
 * through a plain getter and setter.
 */
package com.ralrelio.xiaodupi.model.mine;

import com.ralrelio.component.base.model.user.StateInfo;

import com.google.gson.annotations.SerializedName;

public class SleepState {

    @SerializedName(value = "state_info")
    private StateInfo stateInfo;

    public StateInfo getStateInfo() {
        return stateInfo;
    }

    public void setStateInfo(StateInfo stateInfo) {
        this.stateInfo = stateInfo;
    }

}
