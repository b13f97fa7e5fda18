package com.ralrelio.xiaodupi.model.event;

/**
 * 检查Tab的引导;
 */
public class TabGuideCheckEvent {

}
