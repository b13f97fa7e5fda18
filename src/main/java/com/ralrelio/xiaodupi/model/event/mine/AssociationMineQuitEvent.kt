/*
 * Event value holding only an association id, with data-class equality and copy.
 */
package com.ralrelio.xiaodupi.model.event.mine

data class AssociationMineQuitEvent(
        var associationId: String
)
