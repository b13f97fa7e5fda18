/*
 * Holds a push payload; Gson fills redNum from the JSON key red_num and associationId from
 * association_id.
 */
package com.ralrelio.xiaodupi.controller.im.model.pushCommand

import com.google.gson.annotations.SerializedName

data class AssociationApplyPush(
        @field:SerializedName("red_num")
        var redNum:Int,
        @field:SerializedName("association_id")
        var associationId:String
)
