/*
 * Wraps one Clothes object in a public field, set by the constructor and open to reassignment.
 */
package com.ralrelio.xiaodupi.model.event;

import com.ralrelio.xiaodupi.model.mine.Clothes;

/***
 * 购买一件新的衣服
 * */
public class BuyNewClothesEvent {
    public Clothes clothes;

    public BuyNewClothesEvent(Clothes clothes) {
        this.clothes = clothes;
    }
}
