/*
 * Names the remote method of an ImApi call; VenusUtils.buildCall passes value() to VenusCall as
 * the TCP method or the HTTP path.
 */
package com.ralrelio.xiaodupi.controller.im.venus.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The remote method of an ImApi call: the TCP method name ("discussion.NewDiscussion") or the
 * HTTP path ("xdpAssociation/newAssociation").
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Method {
    String value();
}
