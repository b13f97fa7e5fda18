/*
 * Holds two counters, historyItemReduce and historyItemAdd, both 0 until a caller sets them.
 */
package com.ralrelio.xiaodupi.model.mine;

import com.ralrelio.component.base.model.IModel;

/**
 * 已分享的历史post数据
 */
public class HistoryItemData extends IModel {
    public int historyItemReduce;
    public int historyItemAdd;

    public HistoryItemData() {
    }

}
