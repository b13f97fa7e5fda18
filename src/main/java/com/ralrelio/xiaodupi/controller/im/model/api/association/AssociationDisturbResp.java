/*
 * Declares no fields, so deserializing into it keeps nothing.
 */
package com.ralrelio.xiaodupi.controller.im.model.api.association;

public final class AssociationDisturbResp {
}
