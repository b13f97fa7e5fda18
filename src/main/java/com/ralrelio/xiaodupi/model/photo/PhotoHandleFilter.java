/*
 * Pairs a filter text with a check flag that starts false.
 */
package com.ralrelio.xiaodupi.model.photo;

public class PhotoHandleFilter {
    public String text;
    public boolean isCheck;

    public PhotoHandleFilter(String text)
    {
        this.text = text;
    }
}
