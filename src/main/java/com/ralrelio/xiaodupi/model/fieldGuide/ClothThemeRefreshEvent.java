/*
 * Event that carries only the id of the clothing theme to refresh.
 */
package com.ralrelio.xiaodupi.model.fieldGuide;

/**
 * 服饰刷新
 * <p/>
 */
public class ClothThemeRefreshEvent {

    public String id;

    public ClothThemeRefreshEvent(String id) {
        this.id = id;
    }
}
