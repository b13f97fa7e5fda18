/*
 * One map entry: user info, shown day and a self flag.
 */
package com.ralrelio.xiaodupi.model.mission;

import com.ralrelio.component.base.model.base.UserInfo;

public class MapPeople {

    public UserInfo userInfo;
    public int showDay;
    public boolean isSelf = false;

}
