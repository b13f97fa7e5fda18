/*
 * One invite-reward step read from JSON after IModel's constructor runs: the invited-friend count
 * it needs, the award and draw tickets it gives, and whether it is claimed, the only field that
 * can change later.
 */
package com.ralrelio.xiaodupi.model.photo;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONObject;

/**
 * One step of the invite rewards: how many invited friends it needs (score), what it gives and
 * whether it was claimed.
 */
public class InviteAward extends IModel {
    private int id;
    private int score;
    private int award;
    private int drawTicket;
    private boolean finish;

    public InviteAward(Context context, JSONObject json) {
        super(context, json);
        id = json.optInt("id");
        score = json.optInt("score");
        award = json.optInt("award");
        drawTicket = json.optInt("draw_ticket");
        // The server sends is_finish as an int, so only 1 means claimed; 0, a missing key or any
        // other number reads as false.
        finish = json.optInt("is_finish") == 1;
    }

    public int getId() {
        return id;
    }

    public int getScore() {
        return score;
    }

    public int getAward() {
        return award;
    }

    public int getDrawTicket() {
        return drawTicket;
    }

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }
}
