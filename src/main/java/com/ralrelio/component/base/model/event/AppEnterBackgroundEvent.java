/*
 * Has no state; only its type distinguishes it from other events.
 */
package com.ralrelio.component.base.model.event;

public class AppEnterBackgroundEvent {
}
