/*
 * Field-less class whose instances carry no data, only their type.
 */
package com.ralrelio.xiaodupi.model.event;

/***
 * 听课完成
 * */
public class ClassChooseEvent {
    public ClassChooseEvent() {
    }
}
