/*
 * Common contract for Parcelable chat-list header items: each one reports a display type constant,
 * an analysis type string and an id.
 */
package com.ralrelio.xiaodupi.model.chat;

import android.os.Parcelable;

public interface ChatListHeaderAssModel extends Parcelable{
    //资料
    int TYPE_ASSOCIATION = 0;
    //召集令
    int TYPE_CONVENE = 1;
    //创建
    int TYPE_CREATE = 2;
    //邀请申请
    int TYPE_APPLY = 3;

    /**
     * Analysis type strings; no such string is defined for TYPE_CREATE.
     */
    String ANALYSIS_TYPE_ASSOCIATION = "association";
    String ANALYSIS_TYPE_CONVENE = "convene";
    String ANALYSIS_TYPE_APPLY = "association_apply";

    int getType();

    String getAnalysisType();

    String getId();
}
