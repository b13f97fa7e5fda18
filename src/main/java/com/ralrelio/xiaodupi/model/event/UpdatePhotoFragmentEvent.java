/*
 * Stateless marker type, declared final so it cannot be subclassed.
 */
package com.ralrelio.xiaodupi.model.event;

public final class UpdatePhotoFragmentEvent {
}
