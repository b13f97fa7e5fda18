package com.ralrelio.xiaodupi.model.mine;

/**
 *
 * Model: 健康分
 */

public class HealthPoint {
    /**
     * The fields are plain, have no parser, and default to 0.
     */
    public int occupation;//家园
    public int contest;//竞技场
    public int game;//小游戏
    public int mission;//任务
}
