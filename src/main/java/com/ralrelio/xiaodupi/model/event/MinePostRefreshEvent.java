/*
 * Stateless class whose instances carry nothing beyond their type.
 */
package com.ralrelio.xiaodupi.model.event;

/**
 * 我的动态信息流依据信息流信息ID删除信息流后的更新动态列表通知的报文
 */

public class MinePostRefreshEvent {

    public MinePostRefreshEvent() {
    }
}
