/*
 * Carries one public, mutable int count set at construction.
 */
package com.ralrelio.xiaodupi.model.event;

public class ShowNewMessenger {

    public int count;

    public ShowNewMessenger(int count) {
        this.count = count;
    }
}
