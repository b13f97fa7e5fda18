/*
 * Subclass of MineGiftItemView that adds only a context-only constructor, which passes straight
 * through to the parent.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view.mineGift;

import android.content.Context;

import com.ralrelio.xiaodupi.controller.main.mine.view.MineGiftItemView;

/**
 * The gift cell of the pack dialog's grid: a MineGiftItemView under the name the dialog uses.
 */
public class GiftItemView extends MineGiftItemView {
    public GiftItemView(Context context) {
        super(context);
    }
}
