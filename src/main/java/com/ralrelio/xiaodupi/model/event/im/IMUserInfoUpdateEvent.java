/*
 * Carries updated friend info as a public list, built either from one DPFriend or from a ready
 * list.
 */
package com.ralrelio.xiaodupi.model.event.im;

import com.ralrelio.xiaodupi.controller.im.model.DPFriend;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户信息的更新;
 */
public class IMUserInfoUpdateEvent {

    public List<DPFriend> dpFriends;

    public IMUserInfoUpdateEvent(DPFriend friend) {
        // The single-friend form wraps the friend in a new one-element list, so receivers read
        // both forms the same way.
        dpFriends = new ArrayList<>();
        dpFriends.add(friend);
    }

    public IMUserInfoUpdateEvent(List<DPFriend> dpFriends) {
        // Stores the caller's list reference as is; a null list is not replaced.
        this.dpFriends = dpFriends;
    }
}
