/*
 * Describes a conversation's target: title, name, image, avatar border, report type, conversation
 * type, VIP level, and member lookup by uid.
 */
package com.ralrelio.xiaodupi.controller.im.model;

import com.ralrelio.xiaodupi.model.chat.IMReportItem;

public interface IConversationTarget {
    String getConvTitle();

    IMReportItem.IMReportType getReportType();

    String getConvName();

    String getConvImage();

    String getConvAvatarBorder();

    DPAssociationUser searchUserByUid(String uid);

    int getConvType();

    int getVipLevel();
}
