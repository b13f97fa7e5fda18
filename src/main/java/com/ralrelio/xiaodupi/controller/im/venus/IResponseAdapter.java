/*
 * Base type for code that works on a decoded reply in the IM process and returns the ImParcelable
 * that is sent back to the caller.
 */
package com.ralrelio.xiaodupi.controller.im.venus;

import android.os.Parcelable;

import unnamed.ImServiceHandler;

/**
 * Turns the decoded reply of a Venus call into its result. R, the second type argument, is the
 * type the reply is decoded to (ImServiceHandler reads it from the generic superclass), so an
 * adapter must extend this class directly. It travels to the IM process inside an
 * AdapterContainer and runs there.
 */
public abstract class IResponseAdapter<T extends ImParcelable, R> implements Parcelable {

    /**
     * req is the request: the JSON payload for TCP, the parameter map for HTTP.
     */
    public abstract T onResponse(Object req, R resp);

    /**
     * The IM service's current user, whose store the adapter writes to.
     */
    protected String currentUid() {
        // Reads static state of ImServiceHandler in whichever process the adapter runs.
        return ImServiceHandler.getCurrentUserId();
    }
}
