/*
 * Plain data holder for a custom emoticon's file, host, path, type, width and height.
 */
package com.ralrelio.xiaodupi.model.chat;

/**
 * 自定义表情Model
 */

public class CustomItem {
    public String file;
    public String host;
    public String path;
    public String type;
    public int width;
    public int height;
}
