/*
 * Gson target for a response whose is_success and is_expire_board values are read as Int, not
 * Boolean.
 */
package com.ralrelio.xiaodupi.model.photo

import com.google.gson.annotations.SerializedName

data class AddUserMessageBoard(
        @field:SerializedName("is_success")
        var isSuccess:Int,
        @field:SerializedName("is_expire_board")
        var isExpireBoard:Int
)
