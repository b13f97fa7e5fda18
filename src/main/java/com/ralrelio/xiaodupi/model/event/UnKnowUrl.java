package com.ralrelio.xiaodupi.model.event;

/**
 * 如果小杜派的请求不是已知的address那么就会触发这个事件;
 */
public class UnKnowUrl {

}
