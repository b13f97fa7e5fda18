/*
 * Has no fields, so an instance signals by its type alone.
 */
package com.ralrelio.xiaodupi.model.event;

public class CountDownFinished {
    public CountDownFinished() {
    }
}
