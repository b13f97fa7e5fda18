/*
 * Carries a list of HomeWorkDetail. The empty ArrayList initializer is always replaced by the
 * constructor argument, which is stored by reference and may be null.
 */
package com.ralrelio.xiaodupi.model.event;

import com.ralrelio.xiaodupi.model.schedule.HomeWorkDetail;

import java.util.ArrayList;
import java.util.List;

/***
 * 作业目录编辑被删除的自定义作业
 * */
public class HomeWorkEditDeleteCustomEvent {
    public List<HomeWorkDetail> removeList = new ArrayList<>();

    public HomeWorkEditDeleteCustomEvent(List<HomeWorkDetail> removeList) {
        this.removeList = removeList;
    }
}
