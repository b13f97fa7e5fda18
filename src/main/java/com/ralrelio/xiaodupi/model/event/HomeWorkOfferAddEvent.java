/*
 * Field-less class; an instance conveys nothing beyond its type.
 */
package com.ralrelio.xiaodupi.model.event;

/***
 * 新增上课中的作业
 * */
public class HomeWorkOfferAddEvent {
    public HomeWorkOfferAddEvent() {
    }
}
