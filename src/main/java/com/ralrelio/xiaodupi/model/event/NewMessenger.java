/*
 * Carries one int count in a public field; no range is checked.
 */
package com.ralrelio.xiaodupi.model.event;

public class NewMessenger {

    public int count;

    public NewMessenger(int count) {
        this.count = count;
    }
}
