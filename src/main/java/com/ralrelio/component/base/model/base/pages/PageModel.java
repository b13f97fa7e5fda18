/*
 * Generic Gson model of one page. The element type T must be known where the JSON is parsed, for
 * example through a TypeToken, or Gson leaves each item as a map.
 */
package com.ralrelio.component.base.model.base.pages;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * One page of a list response: the paging state and the items of this page.
 */
public class PageModel<T> {

    @SerializedName(value = "pages")
    private Pages pages;

    @SerializedName(value = "result")
    private List<T> result;

    public Pages getPages() {
        return pages;
    }

    public List<T> getResult() {
        return result;
    }
}
