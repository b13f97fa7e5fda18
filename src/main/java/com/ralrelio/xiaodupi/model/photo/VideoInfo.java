/*
 * Reads a video's cover image and play address from JSON with optString, so a missing key gives an
 * empty string.
 */
package com.ralrelio.xiaodupi.model.photo;

import org.json.JSONObject;

/**
 * A video post's cover image and play address.
 */
public class VideoInfo {
    public String coverImg;
    public String playUrl;

    public VideoInfo(JSONObject object) {
        this.coverImg = object.optString("cover_img");
        this.playUrl = object.optString("play_url");
    }
}
