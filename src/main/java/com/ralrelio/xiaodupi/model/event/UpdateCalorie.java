/*
 * Carries one public, mutable TypeContent reference set at construction.
 */
package com.ralrelio.xiaodupi.model.event;

import com.ralrelio.xiaodupi.model.mission.TypeContent;

/**
 * 用来更新 提交成功后   饮食日记中回显的类型
 */
public class UpdateCalorie {

     public TypeContent typeContent;

    public UpdateCalorie(TypeContent typeContent) {
        this.typeContent = typeContent;
    }
}
