/*
 * Holds no data; only the class type conveys meaning.
 */
package com.ralrelio.xiaodupi.model.event;

/***
 * 刷新关注点赞列表
 * */
public class GuideSycEvent {
    public GuideSycEvent() {
    }
}
