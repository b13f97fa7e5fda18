/*
 * No fields are held, so only the type conveys meaning.
 */
package com.ralrelio.xiaodupi.model.event;

/**
 * 刷新教学楼页面
 */

public class RefreshTeachbuildingFragment {

    public RefreshTeachbuildingFragment() {
    }
}
