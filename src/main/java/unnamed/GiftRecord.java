package unnamed;

/**
 * One entry of a gift history, filled field by field from JSON keys.
 */
public class GiftRecord {
    @JsonField(a = "change")
    public int change;

    @JsonField(a = "gift_id")
    public String giftId;

    @JsonField(a = "image")
    public String image;

    @JsonField(a = "is_friend")
    public int isFriend;

    @JsonField(a = "is_success")
    private int isSuccess;

    @JsonField(a = "level")
    public String level;

    @JsonField(a = "name")
    public String name;

    @JsonField(a = "send_id")
    public String sendId;

    @JsonField(a = "small_image")
    private String smallImage;

    @JsonField(a = "zip")
    public String zip;
}
