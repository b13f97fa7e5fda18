/*
 * Plain holder for a red envelope's gold amount, count and friend flag, which default to zero or
 * false.
 */
package com.ralrelio.xiaodupi.model.photo;

public class PhotoRedEnvelope {
    public int gold = 0;
    public int count = 0;
    public boolean isFriend = false;
}
