/*
 * Plain holder for a titled pair of spinners: min and max bounds, current items, and right-side
 * visibility.
 */
package com.ralrelio.xiaodupi.model.picker;

public class Spinner {
    public String title;
    public int leftSpinnerMax;
    public int leftSpinnerMin;
    public int rightSpinnerMax;
    public int rightSpinnerMin;
    public boolean rightSpinnerVisible;
    public int leftCurrentItem;
    public int rightCurrentItem;
}
