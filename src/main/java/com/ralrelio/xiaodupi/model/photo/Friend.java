/*
 * Turns one friend-relation JSON object into a list item. It copies the relation id, status and
 * relation value, wraps the nested user info, and reads a "common_events" sub-object into
 * per-event counters. Each counter above zero also becomes a CommonEvents entry in eventList, so
 * the list holds only shared events that happened, in a fixed order. A "battle" source appends one
 * more event, and the relation id doubles as the cache key through getItemId.
 */
package com.ralrelio.xiaodupi.model.photo;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.base.CacheListObject;
import com.ralrelio.component.base.model.base.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Friend extends IModel implements CacheListObject {

    public static final String RECEIVE = "receive";
    public static final String APPLY = "apply";
    public static final String REJECT = "reject";

    /**
     * These are the states a list item can take; every new Friend starts as NORMAL, and nothing in
     * this class changes it.
     */
    public enum ItemStatus {
        NORMAL,      //正常
        EDITOR,      //可编辑
        CHECKED,     //单项被选中
        BLACKLIST    //黑名单
    }

    public String id;          //该好友关系ID
    public String type;
    public String status;      //好友关系状态
    public int relation;       //与当前用户关系
    public UserInfo userInfo;  //该好友关系用户信息
    public ItemStatus itemStatus = ItemStatus.NORMAL;      //item状态
    public int commonGift;     //共同事件-送礼
    public int commonTipGold;  //共同事件-打赏
    public int commonContest;  //共同事件-参加活动
    public int commonWishAdd;  //共同事件-许愿加愿
    public int commonComment;  //共同事件-评论
    public int commonFriends;  //共同事件-共同好友
    public int commonBuying;   //共同事件-共同购买
    public int commonOrders;   //共同事件-共同参与组队
    public int commonDupikill; //共同事件-dupi杀
    public List<CommonEvents> eventList = new ArrayList<>();
    public static final String FRIEND = "Friend";
    public static final String FRIEND_TITLE = "FriendTitle";
    public static final String STAR = "Star";
    public static final String STAR_TITLE = "StarTitle";


    /**
     * One shared-event entry made of a type label and a count. As a non-static inner class, each
     * instance is bound to the Friend that created it, and only code in this package can construct
     * it.
     */
    public class CommonEvents {
        public final static String TYPE_GIFT = "gift";
        public final static String TYPE_TIPGOLD = "tipGod";
        public final static String TYPE_CONTEST = "contest";
        public final static String TYPE_WISHADD = "wishAdd";
        public final static String TYPE_COMMENT = "comment";
        public final static String TYPE_FRIENDS = "friends";
        public final static String TYPE_BUY = "buy";
        public final static String TYPE_DUPIKILL = "dupikill";
        public final static String TYPE_ORDER = "order";

        private String type;
        private int num;

        CommonEvents(String type, int num) {
            this.type = type;
            this.num = num;
        }

        public String getType() {
            return type;
        }

        public int getNum() {
            return num;
        }
    }


    public Friend() {
    }

    public Friend(JSONObject jsonObject) {
        this.id = jsonObject.optString("id");
        this.status = jsonObject.optString("status");
        // isNull is true both for a missing key and for JSON null, so either case leaves userInfo
        // null.
        if (jsonObject.isNull("userInfo")){}
        else {
            this.userInfo = new UserInfo(jsonObject.optJSONObject("userInfo"));
        }
        this.relation = jsonObject.optInt("relation");
        // Without "common_events", every counter stays 0 and this block adds nothing to eventList.
        if(!jsonObject.isNull("common_events")) {
            JSONObject object = jsonObject.optJSONObject("common_events");
            this.commonGift = optInt(object, "gift");
            this.commonTipGold = optInt(object, "tip_gold");
            this.commonContest = optInt(object, "contest");
            this.commonWishAdd = optInt(object, "wish_add");
            this.commonComment = optInt(object, "comment");
            this.commonBuying = optInt(object, "buying");
            this.commonFriends = optInt(object, "common_friends");
            this.commonOrders = optInt(object, "order");
            // Entries are added in this order: buy, friends, gift, tip gold, orders, contest, wish
            // add, comment. Only counts above zero are added, so gift 2, comment 0 and buying 1
            // give [buy 1, gift 2].
            if(commonBuying>0){
                eventList.add(new CommonEvents(CommonEvents.TYPE_BUY,commonBuying));
            }
            if(commonFriends>0){
                eventList.add(new CommonEvents(CommonEvents.TYPE_FRIENDS,commonFriends));
            }
            if(commonGift>0){
                eventList.add(new CommonEvents(CommonEvents.TYPE_GIFT,commonGift));
            }
            if(commonTipGold>0){
                eventList.add(new CommonEvents(CommonEvents.TYPE_TIPGOLD,commonTipGold));
            }
            if(commonOrders>0){
                eventList.add(new CommonEvents(CommonEvents.TYPE_ORDER,commonOrders));
            }
            if(commonContest>0){
                eventList.add(new CommonEvents(CommonEvents.TYPE_CONTEST,commonContest));
            }
            if(commonWishAdd>0){
                eventList.add(new CommonEvents(CommonEvents.TYPE_WISHADD,commonWishAdd));
            }
            if(commonComment>0){
                eventList.add(new CommonEvents(CommonEvents.TYPE_COMMENT,commonComment));
            }
        }
        // A source of "battle" sets the dupi-kill count to 1 and appends it after all other
        // events; any other source adds nothing.
        if(!jsonObject.isNull("source")) {
            if (optString(jsonObject, "source").equals("battle")) {
                this.commonDupikill = 1;
                eventList.add(new CommonEvents(CommonEvents.TYPE_DUPIKILL,commonDupikill));
            }
        }
    }

    /**
     * The relation id serves as the item key; it is an empty string when the JSON had no "id".
     */
    @Override
    public String getItemId() {
        return this.id;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
