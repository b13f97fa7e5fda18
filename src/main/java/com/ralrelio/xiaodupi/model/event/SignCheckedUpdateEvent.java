/*
 * Holds a list of sign-in awards and a check count, both fixed at construction since no setters
 * exist.
 */
package com.ralrelio.xiaodupi.model.event;

import com.ralrelio.xiaodupi.model.sign.LevelSignAward;

import java.util.List;

public class SignCheckedUpdateEvent {

    private List<LevelSignAward> awards;
    private int checkTimes;

    public SignCheckedUpdateEvent(List<LevelSignAward> awards, int checkTimes) {
        // Stores the caller's list reference, so later changes to that list show through
        // getAwards.
        this.awards = awards;
        this.checkTimes = checkTimes;
    }

    public List<LevelSignAward> getAwards() {
        return awards;
    }

    public int getCheckTimes() {
        return checkTimes;
    }
}
