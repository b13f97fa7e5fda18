/*
 * Wraps one LevelMapChange in a public field assigned by the constructor.
 */
package com.ralrelio.xiaodupi.model.event;

import com.ralrelio.component.base.model.level.LevelMapChange;

public class LevelMapChangeEvent {
    public LevelMapChange mapChange;

    public LevelMapChangeEvent(LevelMapChange mapChange) {
        this.mapChange = mapChange;
    }
}
