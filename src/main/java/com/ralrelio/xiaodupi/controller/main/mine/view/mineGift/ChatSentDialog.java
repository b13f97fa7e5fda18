/*
 * Adapts MinePackDialog for sending gifts. It registers itself as the parent's send callback,
 * copies its public flags into the parent's fields just before the view is built, and passes the
 * parent's results on to optional listeners. setUid sets the recipient, and setSelectMode switches
 * the parent's useCallback.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view.mineGift;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralrelio.component.base.model.user.Gift;

/**
 * The gift picker of a chat, a home page or a task: the gifts the user can give, sent to the user
 * set by setUid (xdp/addHomepageLike). In select mode the chosen gift goes to the select listener
 * instead, and the caller sends it; a read-only dialog only shows the gifts.
 */
public class ChatSentDialog extends MinePackDialog implements MinePackDialog.SendCallback {
    public interface OnGiftSentListener {
        void onGiftSent(Gift gift, int count);
    }

    public interface OnGiftSelectListener {
        void onGiftSelected(Gift gift, int giftCost);
    }

    /**
     * readOnly and showToast are read only in onCreateView, so they must be set before the view is
     * created; later changes leave the shown view as it is.
     */
    public boolean readOnly;
    public boolean showToast;
    private OnGiftSentListener sentListener;
    private OnGiftSelectListener selectListener;

    public ChatSentDialog() {
        // Makes onSent and onSelected below receive the parent's results.
        sendCallback = this;
    }

    public void setUid(String uid) {
        userId = uid;
    }

    public void setOnGiftSentListener(OnGiftSentListener listener) {
        sentListener = listener;
    }

    public void setSelectMode(boolean selectMode) {
        useCallback = selectMode;
    }

    public void setOnGiftSelectListener(OnGiftSelectListener listener) {
        selectListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        hideSendBtn = readOnly;
        showSuccessToast = showToast;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onSent(Gift gift, int count) {
        // With no listener set, a completed send is not reported anywhere from here.
        if (sentListener != null) {
            sentListener.onGiftSent(gift, count);
        }
    }

    @Override
    public void onSelected(Gift gift) {
        if (selectListener != null) {
            // The second argument is always 1 here, whatever the gift.
            selectListener.onGiftSelected(gift, 1);
        }
    }
}
