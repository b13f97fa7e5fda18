/*
 * Holds a ranked-game result read from JSON: the score, best score and rank, and the barrage
 * flags. It also holds a LevelTag decoded from "game_tag" and the leaderboard entries found under
 * "list".
 */
package com.ralrelio.xiaodupi.model.level;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 排位赛的数据
 * <p/>
 */
public class GameRank extends IModel {

    /**
     * 分数
     */
    public int score;

    /**
     * 这是否是游戏的最高分
     */
    public boolean isBarrage;

    /**
     * 这个游戏的最高分
     */
    public int maxscore;

    /**
     * 这个分数在全服的排名
     */
    public String rank;

    private String gameTag = "";

    public LevelTag levelTag;

    public ArrayList<GameRankItem> gameRankItemList = new ArrayList<>();

    public boolean isBarrageEmotion;

    public GameRank(Context context, JSONObject jsr) {
        super(context, jsr);
        score = jsr.optInt("score");
        isBarrage = jsr.optInt("is_barrage") == 1;
        maxscore = jsr.optInt("max_score");
        rank = jsr.optString("rank");
        gameTag = jsr.optString("game_tag");
        // gameTag comes from optString, so parser always receives a non-null string. An unknown or
        // missing tag gives NONE.
        levelTag = LevelTag.parser(gameTag);
        isBarrageEmotion = jsr.optInt("is_barrage_emotion") == 1;

        if (jsr.has("list")) {
            JSONArray jsonArray = jsr.optJSONArray("list");

            if (jsonArray != null && jsonArray.length() > 0) {
                // Each GameRankItem gets its position in the array as its index, starting at 0. An
                // element that get cannot read is logged and skipped. Later items still use their
                // array position, which leaves a gap in the indexes.
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject jo = (JSONObject) jsonArray.get(i);
                        GameRankItem item = new GameRankItem(context, jo);
                        item.index = i;
                        gameRankItemList.add(item);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
