/*
 * Stateless class; its instances hold nothing beyond their type.
 */
package com.ralrelio.xiaodupi.model.event;

/***
 * 是否展示引导图
 * */
public class PhotoShowGuideEvent {
    public PhotoShowGuideEvent() {
    }
}
