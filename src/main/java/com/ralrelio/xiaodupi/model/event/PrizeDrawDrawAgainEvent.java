/*
 * Marker event with no fields; its type alone carries the signal.
 */
package com.ralrelio.xiaodupi.model.event;

public class PrizeDrawDrawAgainEvent {
}
