/*
 * Serializable city-list entry with an id, a name, a logo int, a list position and a checked flag
 * that starts false.
 */
package com.ralrelio.xiaodupi.model.weather;

import java.io.Serializable;

/**
 * 城市列表
 */
public class LocalCity implements Serializable {
    public String cityId;
    public String cityName;
    public int cityLogo;
    public int position;
    public boolean isChecked = false;
}
