/*
 * Carries a single TypeContent in a public mutable field, assigned by the constructor.
 */
package com.ralrelio.xiaodupi.model.event;

import com.ralrelio.xiaodupi.model.mission.TypeContent;

public class CalorieChanged {
    public TypeContent typeContent;

    public CalorieChanged(TypeContent typeContent) {
        this.typeContent = typeContent;
    }
}
