/*
 * List item wrapping a set of image URLs, with view state flags that callers set.
 */
package com.ralrelio.xiaodupi.model.teachBuilding;

import com.ralrelio.component.base.model.IModel;

public class TeachSlim extends IModel {

    /**
     * The array reference is stored as given.
     */
    public TeachSlim(String[] imageUrls) {
        this.imageUrls = imageUrls;
    }

    public String[] imageUrls;

    public boolean isOpen;
    public int longHeight;
    public boolean isChecked;
}
