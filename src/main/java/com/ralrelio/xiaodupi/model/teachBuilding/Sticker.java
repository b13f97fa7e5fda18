package com.ralrelio.xiaodupi.model.teachBuilding;

/**
 * Plain holder with no parsing. resSmall is a resource id, not a URL.
 */
public class Sticker {

    /**
     * whether the sticker is checked
     */
    public boolean isChecked;

    /**
     * the resource id of the sticker's small image
     */
    public int resSmall;
}
