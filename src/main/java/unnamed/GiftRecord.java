/*
 * Gson target for one gift record. JSON keys map to fields through the SerializedName annotations,
 * with is_friend and is_success kept as ints.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class GiftRecord {
    @SerializedName("change")
    public int change;

    @SerializedName("gift_id")
    public String giftId;

    @SerializedName("image")
    public String image;

    @SerializedName("is_friend")
    public int isFriend;

    @SerializedName("is_success")
    private int isSuccess;

    @SerializedName("level")
    public String level;

    @SerializedName("name")
    public String name;

    @SerializedName("send_id")
    public String sendId;

    @SerializedName("small_image")
    private String smallImage;

    @SerializedName("zip")
    public String zip;
}
