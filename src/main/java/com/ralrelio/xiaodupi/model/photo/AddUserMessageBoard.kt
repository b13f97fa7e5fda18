package com.ralrelio.xiaodupi.model.photo

import unnamed.JsonKey

/**
 * Both flags are Int from JSON keys, not Boolean, so callers compare numeric values.
 */
data class AddUserMessageBoard(
        @field:JsonKey(name = "is_success")
        var isSuccess:Int,
        @field:JsonKey(name = "is_expire_board")
        var isExpireBoard:Int
)
