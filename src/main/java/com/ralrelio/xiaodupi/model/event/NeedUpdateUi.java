/*
 * Holds no fields, so instances convey nothing but their type.
 */
package com.ralrelio.xiaodupi.model.event;

public class NeedUpdateUi {
    public void NeedUpdateUi() {
    }

    public NeedUpdateUi() {
    }
}
