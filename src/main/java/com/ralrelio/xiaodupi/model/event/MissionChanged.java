/*
 * Wraps one Mission in a public field set by the constructor.
 */
package com.ralrelio.xiaodupi.model.event;

import com.ralrelio.xiaodupi.model.mission.Mission;

public class MissionChanged {
    public Mission mission;

    public MissionChanged(Mission mission) {
        this.mission = mission;
    }
}
