/*
 * Carries a CustomEmoticonEntity plus a clearEmotion flag. The constructor sets only the entity,
 * so the flag starts false until setClearEmotion is called, and both values stay mutable through
 * their setters after construction.
 */
package com.ralrelio.xiaodupi.model.event;

import com.ralrelio.xiaodupi.model.chat.CustomEmoticonEntity;

/**
 *
 * 自定义表情有关的event
 *
 */

public class CustomEmotionEvent {

    private boolean clearEmotion;

    private CustomEmoticonEntity emoticonEntity;

    public CustomEmotionEvent(CustomEmoticonEntity emoticonEntity) {
        this.emoticonEntity = emoticonEntity;
    }

    public CustomEmoticonEntity getEmoticonEntity() {
        return emoticonEntity;
    }

    public void setEmoticonEntity(CustomEmoticonEntity emoticonEntity) {
        this.emoticonEntity = emoticonEntity;
    }

    public void setClearEmotion(boolean clearEmotion) {
        this.clearEmotion = clearEmotion;
    }

    public boolean isClearEmotion() {
        return clearEmotion;
    }
}
