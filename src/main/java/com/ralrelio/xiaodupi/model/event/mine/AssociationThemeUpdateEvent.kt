/*
 * Event value pairing an association id with its theme info; both fields are read-only.
 */
package com.ralrelio.xiaodupi.model.event.mine

import com.ralrelio.xiaodupi.controller.im.model.AssociationThemeInfo

data class AssociationThemeUpdateEvent(
        val associationId:String,
        val themeInfo:AssociationThemeInfo
)
