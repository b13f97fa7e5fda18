/*
 * Holds the reward values of a task, filled by Gson from the keys in the SerializedName
 * annotations. getAwardList returns the seven values in a fixed order. The key constants and the
 * seven IMAGE drawables are listed in that same order.
 */
package com.ralrelio.xiaodupi.model.mission;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;
import unnamed.R;

public class TaskAward {

    /**
     * 获取后台返回列表
     * 确保顺序，不要改变以下字段顺序
     */
    public ArrayList<Integer> getAwardList() {
        // The positions are fixed: 0 wardrobe, 1 draw ticket, 2 gift, 3 gold, 4 exp, 5 hp, 6 item.
        // Reordering these adds shifts every index and breaks the alignment with IMAGE.
        ArrayList<Integer> l = new ArrayList<>();
        l.add(wardrobe);
        l.add(drawTicket);
        l.add(gift);
        l.add(gold);
        l.add(exp);
        l.add(hp);
        l.add(item);
        return l;
    }

    /**
     * 确保顺序，不要改变以下字段顺序
     */
    @SerializedName(value = "wardrobe")
    private int wardrobe;

    @SerializedName(value = "draw_ticket")
    private int drawTicket;

    @SerializedName(value = "homepage_gift")
    private int gift;

    @SerializedName(value = "gold")
    private int gold;

    @SerializedName(value = "exp")
    private int exp;

    @SerializedName(value = "hp")
    private int hp;

    @SerializedName(value = "item_consumable")
    private int item;

    /**
     * 确保顺序，不要改变以上字段顺序
     */

    public static final String WARDROBE = "wardrobe";
    /**
     * These constants repeat the JSON keys of the fields above, in the same order.
     */
    public static final String DRAW_TICKET = "draw_ticket";
    public static final String GIFT = "homepage_gift";
    public static final String GOLD = "gold";
    public static final String EXP = "exp";
    public static final String HP = "hp";
    public static final String ITEM = "item_consumable";

    public static int[] IMAGE = new int[]{
               R.drawable.rw_image_yifu,
               R.drawable.rw_image_mofashi,
               R.drawable.rw_image_liwu,
               R.drawable.rw_image_dupitang,
               R.drawable.rw_image_exp,
               R.drawable.rw_image_jiankangzhi,
               R.drawable.rw_image_daoju
    };


}
