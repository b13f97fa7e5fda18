/*
 * Carries sign-in awards, a check count and a date string, all set once in the constructor and
 * read through getters.
 */
package com.ralrelio.xiaodupi.model.event;

import com.ralrelio.xiaodupi.model.sign.LevelSignAward;

import java.util.List;

public class SignUpdateMissionEvent {

    private List<LevelSignAward> awards;
    private int checkTimes;
    private String date;

    public SignUpdateMissionEvent(List<LevelSignAward> awards, int checkTimes, String date) {
        this.awards = awards;
        this.checkTimes = checkTimes;
        // The date is kept as the caller's raw string; no format is checked here.
        this.date = date;
    }

    public List<LevelSignAward> getAwards() {
        return awards;
    }

    public int getCheckTimes() {
        return checkTimes;
    }

    public String getDate() {
        return date;
    }
}
