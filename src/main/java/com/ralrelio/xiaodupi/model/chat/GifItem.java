/*
 * Holds one GIF emoticon's location parts, caption and size; the constructor presets host and
 * path.
 */
package com.ralrelio.xiaodupi.model.chat;

public class GifItem {
    public String  host;
    public String  path;
    public String  file;
    public String  text;
    public int     width;
    public int     height;

    public GifItem(){
        host = "http://imagecdn.example";
        path = "/xdp/emotion/1/";
    }
}
