/*
 * Reordering the constants changes the view-type numbers, so adapter code that compares ordinals
 * depends on this order.
 */
package com.ralrelio.xiaodupi.model.association;

/**
 * Row kinds of AssociationCommonAdapter; the ordinal is the view type.
 */
public enum AssociationType {
    AssociationTypeUser,
    AssociationTypeStep,
    AssociationTypeInstruction
}
