/*
 * Describes one row of the xUtils-managed "CacheItem" table, and each field maps through its
 * @Column annotation to a column of the same name. A cached entity is stored as a single string in
 * contentStr, tagged by itemType and itemId. Its update time, a sync flag and a
 * clear-on-user-switch flag are kept alongside it. The class itself only gets and sets these
 * values.
 */
package com.ralrelio.xiaodupi.model.photo;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 缓存数据
 */
@Table(name = "CacheItem")
public class CacheItem {

    /**
     * The numeric id is the table's primary key and is separate from the String itemId column.
     */
    @Column(isId = true, name = "id")
    private int id;
    @Column(name = "contentStr")
    private String contentStr;//实体字符串

    @Column(name = "createTime")
    private long createTime; //更新时间

    @Column(name = "itemId")
    private String itemId;

    @Column(name = "hasSyc")
    private boolean hasSyc;//是否已经同步

    @Column(name = "itemType")
    private String itemType; //列表类型

    @Column(name = "isClearWhenSwitchUser")
    private boolean isClearWhenSwitchUser;//切换用户时是否要清空

    public String getContentStr() {
        return contentStr;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setContentStr(String contentStr) {
        this.contentStr = contentStr;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public boolean isHasSyc() {
        return hasSyc;
    }

    public void setHasSyc(boolean hasSyc) {
        this.hasSyc = hasSyc;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public boolean isClearWhenSwitchUser() {
        return isClearWhenSwitchUser;
    }

    /**
     * The setter name drops the "is" prefix, but the field keeps it, so the flag is still stored
     * under the column isClearWhenSwitchUser.
     */
    public void setClearWhenSwitchUser(boolean clearWhenSwitchUser) {
        isClearWhenSwitchUser = clearWhenSwitchUser;
    }
}
