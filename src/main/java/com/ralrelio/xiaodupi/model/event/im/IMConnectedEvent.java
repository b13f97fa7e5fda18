/*
 * Stateless marker type; receiving an instance is the whole message.
 */
package com.ralrelio.xiaodupi.model.event.im;

public class IMConnectedEvent {
}
