/*
 * Bundles a gift detail entry, a GetGiftItemView and an int position, all set together by the
 * constructor and each replaceable through its own setter. Because the object holds a strong
 * reference to the view, the view stays reachable for as long as the event object does.
 */
package com.ralrelio.xiaodupi.model.event;

import com.ralrelio.xiaodupi.controller.main.school.sign.view.GetGiftItemView;
import com.ralrelio.xiaodupi.model.sign.GiftDetail;

/**
 * 获取礼物包的event
 */

public class GiftBagGetGiftEvent {


    private GiftDetail.DetailListInfoBean detailListInfoBean;
    private GetGiftItemView getGiftItemView;
    /**
     * The 0 initializer is always replaced by the constructor argument, and no bounds check is
     * made against any list.
     */
    private int position = 0;

    public GiftBagGetGiftEvent(GiftDetail.DetailListInfoBean detailListInfoBean, GetGiftItemView getGiftItemView, int position) {
        this.detailListInfoBean = detailListInfoBean;
        this.getGiftItemView = getGiftItemView;
        this.position = position;
    }

    public GiftDetail.DetailListInfoBean getDetailListInfoBean() {
        return detailListInfoBean;
    }

    public void setDetailListInfoBean(GiftDetail.DetailListInfoBean detailListInfoBean) {
        this.detailListInfoBean = detailListInfoBean;
    }

    public GetGiftItemView getGetGiftItemView() {
        return getGiftItemView;
    }

    public void setGetGiftItemView(GetGiftItemView getGiftItemView) {
        this.getGiftItemView = getGiftItemView;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
