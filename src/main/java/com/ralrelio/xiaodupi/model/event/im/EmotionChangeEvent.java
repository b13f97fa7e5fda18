package com.ralrelio.xiaodupi.model.event.im;

/**
 * des:更新表情，用来更新表情在最上面及消息列表的样式;
 */
public class EmotionChangeEvent {
}
