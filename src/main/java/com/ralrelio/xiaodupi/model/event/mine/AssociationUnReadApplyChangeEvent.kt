/*
 * Event value pairing an association id with a count; both fields stay mutable.
 */
package com.ralrelio.xiaodupi.model.event.mine

data class AssociationUnReadApplyChangeEvent(
        var associationId:String,
        var redNum:Int
)
