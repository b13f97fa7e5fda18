/*
 * Field-less class; instances signal by their type alone.
 */
package com.ralrelio.xiaodupi.model.event;

/***
 * 关闭点数转换
 * */
public class PrizeDrawDrawDismissEvent {
    public PrizeDrawDrawDismissEvent() {
    }
}
