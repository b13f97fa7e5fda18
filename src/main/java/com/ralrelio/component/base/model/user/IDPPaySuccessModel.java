/*
 * Contract for purchase-success data: the item name, extra tip text and whether the button shows.
 */
package com.ralrelio.component.base.model.user;

public interface IDPPaySuccessModel {
    /**
     * 购买物品的名字
     */
    String getDPPayName();

    /**
     * 额外提示文字
     */
    String getExtraTips();

    boolean showSureBtn();
}
