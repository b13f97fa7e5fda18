/*
 * Marker for parcelable link extras; it adds nothing to Parcelable.
 */
package com.ralrelio.xiaodupi.model.photo;

import android.os.Parcelable;

public interface PublishLinkExtra extends Parcelable {
}
