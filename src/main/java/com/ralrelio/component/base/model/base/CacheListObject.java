/*
 * Exposes a string id for each cached list item through getItemId.
 */
package com.ralrelio.component.base.model.base;

public interface CacheListObject {
    String getItemId();
}
