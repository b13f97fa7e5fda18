/*
 * Holds one LevelSummary given at construction. The setter can swap it later, and anyone sharing
 * the same instance then sees the replacement through getLevelSummary.
 */
package com.ralrelio.xiaodupi.model.event;

import com.ralrelio.xiaodupi.model.level.LevelSummary;

/**
 * 等级打卡数据更新通知
 */

public class LevelSummaryDataChanged {

    private LevelSummary levelSummary;

    public LevelSummaryDataChanged(LevelSummary levelSummary) {
        this.levelSummary = levelSummary;
    }

    public void setLevelSummary(LevelSummary levelSummary) {
        this.levelSummary = levelSummary;
    }

    public LevelSummary getLevelSummary() {
        return levelSummary;
    }
}
