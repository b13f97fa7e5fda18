/*
 * Stateless class; instances carry nothing beyond their type.
 */
package com.ralrelio.xiaodupi.model.event;

/***
 * 刷新关注的数据
 * */
public class FieldGuideRefreshEvent {
    public FieldGuideRefreshEvent() {
    }
}
