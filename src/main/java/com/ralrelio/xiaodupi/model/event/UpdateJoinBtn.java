/*
 * Stateless signal type with an explicit empty constructor and no fields.
 */
package com.ralrelio.xiaodupi.model.event;

/**
 * 快速申请按钮是否显示;
 */
public class UpdateJoinBtn {

    public UpdateJoinBtn() {
    }
}
