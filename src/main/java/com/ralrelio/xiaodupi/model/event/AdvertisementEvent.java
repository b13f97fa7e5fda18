/*
 * Holds no fields, so an instance conveys only its class type.
 */
package com.ralrelio.xiaodupi.model.event;

/***
 * 宣传栏
 * */
public class AdvertisementEvent {
    public AdvertisementEvent() {
    }
}
