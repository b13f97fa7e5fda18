package com.ralrelio.xiaodupi.model.event;

/**
 * 城市信息改变事件;
 */
public class WeatherCityChangeEvent {
}
