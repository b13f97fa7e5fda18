/*
 * Has only getters and no constructor, so the fields are filled reflectively by whatever parses
 * the JSON. Nested beans reuse shapes: FriendUserInfoBean extends UserInfoBean, and both
 * interaction lists extend FriendEventsBean. Every event in the three lists is therefore a
 * name-value pair, and both users have the same fields, so the same code can render either.
 */
package com.ralrelio.xiaodupi.model.chat;

import java.util.List;

/**
 * 共同事件: what two users did together, the interactions each way, both users and their relation.
 * Field names are the JSON keys.
 */
public class CommonEventsData {

    private UserInfoBean user_info;
    private FriendUserInfoBean friend_user_info;
    private RelationInfoBean relation_info;
    private List<FriendEventsBean> friend_events;
    private List<ReceiveInteractionEventsBean> receive_interaction_events;
    private List<GiveInteractionEventsBean> give_interaction_events;

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public FriendUserInfoBean getFriend_user_info() {
        return friend_user_info;
    }

    public RelationInfoBean getRelation_info() {
        return relation_info;
    }

    public List<FriendEventsBean> getFriend_events() {
        return friend_events;
    }

    public List<ReceiveInteractionEventsBean> getReceive_interaction_events() {
        return receive_interaction_events;
    }

    public List<GiveInteractionEventsBean> getGive_interaction_events() {
        return give_interaction_events;
    }

    /**
     * Profile of one user; the friend's profile has exactly the same keys through its subclass.
     */
    public static class UserInfoBean {
        private String nickname;
        private String image;
        private String avatar_border;
        private String media_name;
        private String xdp_gender;
        private int vip_level;

        public String getNickname() {
            return nickname;
        }

        public String getImage() {
            return image;
        }

        public String getAvatar_border() {
            return avatar_border;
        }

        public String getMedia_name() {
            return media_name;
        }

        public String getXdp_gender() {
            return xdp_gender;
        }

        public int getVip_level() {
            return vip_level;
        }
    }

    /**
     * An empty subclass: the only difference is the type, which tells the friend apart from the
     * user.
     */
    public static class FriendUserInfoBean extends UserInfoBean {
    }

    /**
     * Relation between the two users: an integer percent and an image.
     */
    public static class RelationInfoBean {
        private int percent;
        private String image;

        public int getPercent() {
            return percent;
        }

        public String getImage() {
            return image;
        }
    }

    /**
     * A single name and value, both kept as strings.
     */
    public static class FriendEventsBean {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * An empty subclass; this one and GiveInteractionEventsBean differ only by type, which tells
     * the direction of an interaction.
     */
    public static class ReceiveInteractionEventsBean extends FriendEventsBean {
    }

    public static class GiveInteractionEventsBean extends FriendEventsBean {
    }
}
