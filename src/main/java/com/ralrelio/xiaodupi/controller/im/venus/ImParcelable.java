package com.ralrelio.xiaodupi.controller.im.venus;

import android.os.Parcelable;

/**
 * A result that an IResponseAdapter hands back from the IM process; it crosses the Binder inside a
 * ResponseContainer.
 */
public interface ImParcelable extends Parcelable {
}
