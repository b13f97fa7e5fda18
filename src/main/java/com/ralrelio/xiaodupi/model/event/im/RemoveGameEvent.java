package com.ralrelio.xiaodupi.model.event.im;

/**
 * des:讨论组界面中更新游戏的事件;
 */
public class RemoveGameEvent {
}
