/*
 * Generic response envelope: status code, message, and typed data payload.
 */
package com.ralrelio.xiaodupi.controller.im.model.api;

public class Response<T> {
    public int status;
    public String message;

    public T data;
}
