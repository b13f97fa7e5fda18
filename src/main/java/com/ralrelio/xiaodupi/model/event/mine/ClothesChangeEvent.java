package com.ralrelio.xiaodupi.model.event.mine;

/**
 * 衣服改变的Event
 * <p/>
 */
public class ClothesChangeEvent {
}
