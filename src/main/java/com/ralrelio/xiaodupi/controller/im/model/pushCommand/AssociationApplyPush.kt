package com.ralrelio.xiaodupi.controller.im.model.pushCommand

import unnamed.JsonField

/**
 * Fields bind to the push payload keys via JsonKey on the backing field, so renaming properties
 * leaves parsing intact.
 */
data class AssociationApplyPush(
        @field:JsonField(name = "red_num")
        var redNum:Int,
        @field:JsonField(name = "association_id")
        var associationId:String
)
