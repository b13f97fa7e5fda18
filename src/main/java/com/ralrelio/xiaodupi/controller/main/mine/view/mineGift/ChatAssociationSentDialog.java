/*
 * Turns a gift send into two steps: a list dialog of member display names, then the parent's send
 * aimed at the member picked.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view.mineGift;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.ralrelio.xiaodupi.controller.im.model.DPAssociationUser;

import java.util.List;

/**
 * The gift picker of an association chat: sending first asks which member (members, the user
 * left out) gets the gift.
 */
public class ChatAssociationSentDialog extends ChatSentDialog {
    public List<DPAssociationUser> members;

    @Override
    void sendGift() {
        // With no members no dialog opens and nothing is sent.
        if (members == null || members.isEmpty()) {
            return;
        }
        String[] names = new String[members.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = members.get(i).getShowName();
        }
        new AlertDialog.Builder(getActivity()).setTitle("送给谁呢？").setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which indexes names, which was built in members' order, so the same index gives
                // the chosen member. The uid is set before the parent's send runs so that the send
                // uses it.
                setUid(members.get(which).getStringUid());
                ChatAssociationSentDialog.super.sendGift();
            }
        }).show();
    }
}
