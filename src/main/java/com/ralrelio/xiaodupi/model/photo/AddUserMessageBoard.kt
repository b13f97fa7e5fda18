package com.ralrelio.xiaodupi.model.photo

import unnamed.JsonField

/**
 * Both flags are Int from JSON keys, not Boolean, so callers compare numeric values.
 */
data class AddUserMessageBoard(
        @field:JsonField(name = "is_success")
        var isSuccess:Int,
        @field:JsonField(name = "is_expire_board")
        var isExpireBoard:Int
)
