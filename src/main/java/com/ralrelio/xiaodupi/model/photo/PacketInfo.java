/*
 * Combines two JSON objects that describe a red packet. The first gives the packet's id, gold
 * amounts, counts, friend-only flag and expiry. The second gives the viewer's state: whether they
 * are a friend, whether they already received, the list of receivers and the best-luck uid.
 */
package com.ralrelio.xiaodupi.model.photo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.DateFormatter;

public class PacketInfo {

    public String id;
    public int gold;            //红包全金额
    public int receiveGold;     //已领金额
    public int num;             //红包总数量
    public int receiveNum;      //已领数量
    public boolean friendOnly;  //红包是否仅好友可领取
    public boolean isFriend;    //是否好友
    public Date expireDatetime; //过期日期
    public boolean isReceived;  //是否已经领取
    public List<PacketUser> receiveList = new ArrayList<>();
    public String bestUid;

    public PacketInfo(JSONObject packet, JSONObject redPacketList) {
        id = packet.optString("id");
        gold = packet.optInt("gold");
        receiveGold = packet.optInt("receive_gold");
        num = packet.optInt("num");
        receiveNum = packet.optInt("receive_num");
        // Only an exact 1 counts as true, so a missing key or any other number gives false.
        friendOnly = packet.optInt("friend_only") == 1;
        // isFriend is read only for friend-only packets and otherwise stays false.
        if (friendOnly) {
            isFriend = redPacketList.optInt("is_friend") == 1;
        }
        expireDatetime = DateFormatter.parse(packet.optString("expire_datetime"), true);
        isReceived = redPacketList.optInt("is_received") == 1;

        // 领取列表
        JSONArray receive_list = redPacketList.optJSONArray("receive_list");
        // A missing receive_list leaves receiveList empty; each element becomes a PacketUser in
        // array order.
        if (receive_list != null) {
            for (int i = 0; i < receive_list.length(); i++) {
                receiveList.add(new PacketUser(receive_list.optJSONObject(i)));
            }
        }

        //最佳手气
        bestUid = redPacketList.optString("best_uid");
    }

    /**
     * The text leaves out the receive list and bestUid.
     */
    @Override
    public String toString() {
        return "PacketInfo{" +
                "id='" + id + '\'' +
                ", gold=" + gold +
                ", receiveGold=" + receiveGold +
                ", num=" + num +
                ", receiveNum=" + receiveNum +
                ", friendOnly=" + friendOnly +
                ", isFriend=" + isFriend +
                ", expireDatetime=" + expireDatetime +
                ", isReceived=" + isReceived +
                '}';
    }
}
