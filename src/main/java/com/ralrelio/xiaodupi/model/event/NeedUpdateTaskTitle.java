/*
 * Stateless class; an instance signals by its type alone.
 */
package com.ralrelio.xiaodupi.model.event;

public class NeedUpdateTaskTitle {
    public NeedUpdateTaskTitle() {
    }
}
