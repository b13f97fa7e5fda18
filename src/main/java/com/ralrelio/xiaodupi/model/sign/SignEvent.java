/*
 * SignEvent declares no members, so an instance carries only its type.
 */
package com.ralrelio.xiaodupi.model.sign;

public class SignEvent {
}
