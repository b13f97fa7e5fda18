/*
 * A publish link extra that can render itself as a JSON string.
 */
package com.ralrelio.xiaodupi.model.photo;

public interface PhotoLinkExtra extends PublishLinkExtra {
    String toJson();
}
