/*
 * Holds no data; the instance's class type is its message.
 */
package com.ralrelio.xiaodupi.model.event;

/***
 * 教室领取奖励完成
 * */
public class RecipeAwardFinished {
    public RecipeAwardFinished() {
    }
}
