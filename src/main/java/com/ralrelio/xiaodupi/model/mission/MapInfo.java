/*
 * Builds the map home page from a JSON object: two flags, the user's own day from "self", and the
 * other people with their days from "list". The constructor parses, then calls generateMaxDay to
 * size the map from all the days. getOneDayPeople picks out one day's people and appends the
 * logged-in user on that user's day. getSelf and getFirstOther then split that result.
 */
package com.ralrelio.xiaodupi.model.mission;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.component.base.model.user.User;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import unnamed.UserManager;

/**
 * description： 地图首页信息
 */

public class MapInfo {

    public boolean isMission;

    public boolean isBarrage;
    public boolean isBarrageEmotion;
    public int     selfDay;
    public int maxDay;

    public List<MapPeople> mapPeopleList;

    public MapInfo(JSONObject json) {
        // Only the integer 1 counts as true; a missing key reads as 0, so false.
        isMission = json.optInt("isMission") == 1;

        isBarrage = IModel.optBoolean(json, "is_barrage");
        isBarrageEmotion = IModel.optBoolean(json, "is_barrage_emotion");
        JSONObject selfJson = json.optJSONObject("self");
        // Without "self", selfDay stays 0, so getOneDayPeople treats day 0 as the user's day.
        if (selfJson != null)
            selfDay = selfJson.optInt("show_day");
        JSONObject listJson = json.optJSONObject("list");
        // When "list" is absent, mapPeopleList stays null and generateMaxDay is not run, so maxDay
        // stays 0.
        if (listJson != null) {
            mapPeopleList = new ArrayList<>();
            Iterator<String> it = listJson.keys();
            while (it.hasNext()) {
                String userId = it.next();
                JSONObject userJson = listJson.optJSONObject(userId);
                // Entries whose value is not a JSON object are skipped; the key is used only for
                // this lookup.
                if (userJson != null) {
                    MapPeople people = new MapPeople();
                    people.showDay = IModel.optInt(userJson, "show_day");
                    people.userInfo = new UserInfo(userJson);
                    mapPeopleList.add(people);
                }
            }
            generateMaxDay();
        }
    }

    /**
     * Sets maxDay to the largest of selfDay and every showDay, but never below 22. For example,
     * selfDay 5 with days 10 and 18 gives 22, while one person at day 30 gives 30.
     */
    public void generateMaxDay() {
        maxDay = selfDay;
        if (mapPeopleList != null && mapPeopleList.size() > 0) {
            for (MapPeople mapPeople : mapPeopleList) {
                if (mapPeople.showDay > maxDay)
                    maxDay = mapPeople.showDay;
            }
        }
        if (maxDay <= 21)
            maxDay = 22;
    }

    public List<MapPeople> getOneDayPeople(int day, Context context) {
        List<MapPeople> peopleList = new ArrayList<>();
        if (mapPeopleList != null) {
            for (MapPeople mapPeople : mapPeopleList) {
                if (mapPeople.showDay == day)
                    peopleList.add(mapPeople);
            }
        }
        // The user's own entry is built fresh from the current User on each call and is always
        // added after that day's other people.
        if (day == selfDay) {
            User user = UserManager.INSTANCE.getUser(context);
            MapPeople self = new MapPeople();
            self.isSelf = true;
            self.userInfo = new UserInfo();
            self.userInfo.avatarBorder = user.avatarBorder;
            self.userInfo.image = user.avatarUrl;
            self.userInfo.nickName = user.username;
            self.userInfo.vipLevel = user.vipLevel;
            self.userInfo.uid = user.userId;
            peopleList.add(self);
        }
        return peopleList;
    }

    /**
     * Returns the first entry marked isSelf, or null; the list itself must not be null.
     */
    public static MapPeople getSelf(List<MapPeople> peopleList) {
        for (MapPeople people : peopleList) {
            if (people.isSelf)
                return people;
        }
        return null;
    }

    public static MapPeople getFirstOther(List<MapPeople> peopleList) {
        for (MapPeople people : peopleList) {
            if (!people.isSelf)
                return people;
        }
        return null;
    }

}
