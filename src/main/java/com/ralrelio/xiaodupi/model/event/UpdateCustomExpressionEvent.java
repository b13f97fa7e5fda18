/*
 * Stateless signal type with an explicit empty constructor.
 */
package com.ralrelio.xiaodupi.model.event;

/**
 * 更新自定义表情;
 */
public class UpdateCustomExpressionEvent {

    public UpdateCustomExpressionEvent() {
    }
}
