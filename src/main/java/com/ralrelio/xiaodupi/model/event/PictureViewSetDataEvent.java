/*
 * Bundles a list of FootprintItem with two click ints and a userId, all set together by the
 * constructor and each replaceable by its own setter. The list is stored by reference, so later
 * changes the sender makes to it stay visible through getFootprintItemList. The empty-list
 * initializer is always overwritten, so passing null yields a null list.
 */
package com.ralrelio.xiaodupi.model.event;

import com.ralrelio.xiaodupi.model.base.FootprintItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置图片浏览器的图片数组信息的报文
 */

public class PictureViewSetDataEvent {

    private List<FootprintItem> footprintItemList = new ArrayList<>();
    private int clickIndex;
    private int clickPosition;
    private String userId;

    public PictureViewSetDataEvent(List<FootprintItem> footprintItemList, int clickIndex, int clickPosition,String userId) {
        this.footprintItemList = footprintItemList;
        this.clickIndex = clickIndex;
        this.clickPosition = clickPosition;
        this.userId = userId;
    }

    public List<FootprintItem> getFootprintItemList() {
        return footprintItemList;
    }

    public void setFootprintItemList(List<FootprintItem> footprintItemList) {
        this.footprintItemList = footprintItemList;
    }

    public int getClickIndex() {
        return clickIndex;
    }

    public void setClickIndex(int clickIndex) {
        this.clickIndex = clickIndex;
    }

    public int getClickPosition() {
        return clickPosition;
    }

    public void setClickPosition(int clickPosition) {
        this.clickPosition = clickPosition;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
