/*
 * Extends the purchase-success contract with an item image link and a lottie address.
 */
package com.ralrelio.component.base.model.user;

public interface IDPPaySuccessUrlModel extends IDPPaySuccessModel {
    /**
     * 购买物品的图片链接
     */
    String getDPPayImage();

    /**
     * lottie 地址
     */
    String getDPPayLottie();
}
