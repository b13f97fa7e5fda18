/*
 * Read by VenusUtils.buildCall, which makes a fresh instance of value() for every call. Without
 * this annotation, the caller receives the raw data JSON.
 */
package com.ralrelio.xiaodupi.controller.im.venus.annotation;

import com.ralrelio.xiaodupi.controller.im.venus.IResponseAdapter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The adapter that turns an ImApi call's reply into its result; it runs in the IM process.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ResponseAdapter {
    Class<? extends IResponseAdapter> value();
}
