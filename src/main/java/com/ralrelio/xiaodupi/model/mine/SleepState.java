package com.ralrelio.xiaodupi.model.mine;

import com.ralrelio.component.base.model.user.StateInfo;

import unnamed.JsonField;

/**
 * Holder for a state_info field filled by name-based JSON mapping.
 */
public class SleepState {

    @JsonField(value = "state_info")
    private StateInfo stateInfo;

    public StateInfo getStateInfo() {
        return stateInfo;
    }

    public void setStateInfo(StateInfo stateInfo) {
        this.stateInfo = stateInfo;
    }

}
