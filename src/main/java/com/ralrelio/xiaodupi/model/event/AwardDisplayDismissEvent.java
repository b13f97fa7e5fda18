/*
 * Field-less class whose instances signal purely by their type.
 */
package com.ralrelio.xiaodupi.model.event;

/***
 * 奖励展示关闭
 * */
public class AwardDisplayDismissEvent {
    public AwardDisplayDismissEvent() {
    }
}
