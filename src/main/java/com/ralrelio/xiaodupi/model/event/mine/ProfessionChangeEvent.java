package com.ralrelio.xiaodupi.model.event.mine;

/**
 * 职业修改成功的Event
 * <p/>
 */
public class ProfessionChangeEvent {
}
