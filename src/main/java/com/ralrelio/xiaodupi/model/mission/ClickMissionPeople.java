/*
 * Pairs a list of MapPeople with a day number, keeping the passed list reference as is.
 */
package com.ralrelio.xiaodupi.model.mission;

import java.util.List;

public class ClickMissionPeople {

    public List<MapPeople> mapPeopleList;
    public int day;
    public ClickMissionPeople(List<MapPeople> mapPeopleList,int day)
    {
        this.mapPeopleList = mapPeopleList;
        this.day = day;
    }
}
