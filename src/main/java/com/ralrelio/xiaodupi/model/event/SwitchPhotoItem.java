/*
 * Carries a public photo position and a private reload flag.
 */
package com.ralrelio.xiaodupi.model.event;

public class SwitchPhotoItem {

    public int position;

    public SwitchPhotoItem(int position) {
        this.position = position;
    }

    /**
     * Defaults to false, and only setIsReload changes it, so a sender that wants a reload must
     * call it after constructing.
     */
    private boolean isReload = false;

    public void setIsReload(boolean isReload) {
        this.isReload = isReload;
    }

    public boolean isReload() {
        return isReload;
    }
}
