/*
 * Carries one public, mutable flag for whether a photo menu shows.
 */
package com.ralrelio.xiaodupi.model.event;

public class ShowPhotoMenuEvent {

    public boolean isShowMenu;

    public ShowPhotoMenuEvent(boolean isShowMenu) {
        this.isShowMenu = isShowMenu;
    }
}
