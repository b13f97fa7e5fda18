/*
 * Stateless marker type with no fields; its class is the whole signal.
 */
package com.ralrelio.xiaodupi.model.event;

public class SkipToMallEvent {
}
