/*
 * Carries one public, mutable DPAssociation reference set at construction.
 */
package com.ralrelio.xiaodupi.model.event.im;

import com.ralrelio.xiaodupi.controller.im.model.DPAssociation;

/**
 * 公会的更新;
 */
public class AssociationUpdateEvent {

    public DPAssociation dpAssociation;

    public AssociationUpdateEvent(DPAssociation dpAssociation) {
        this.dpAssociation = dpAssociation;
    }
}
