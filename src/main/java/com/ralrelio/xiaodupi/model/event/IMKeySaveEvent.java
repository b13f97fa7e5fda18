/*
 * Carries a single imKey string in a public, reassignable field.
 */
package com.ralrelio.xiaodupi.model.event;

/***
 * 保存IM key
 * */
public class IMKeySaveEvent {
    public String imKey;

    public IMKeySaveEvent(String imKey) {
        this.imKey = imKey;
    }
}
