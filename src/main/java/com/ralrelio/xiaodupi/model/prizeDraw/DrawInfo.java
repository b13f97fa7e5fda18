/*
 * Gson maps a lucky-draw info reply onto this model: the ticket cost, a purchase limit, the list
 * of purchasable ticket packs, per-item bought flags and a friend-promotion block with its nested
 * create-draw record. Each DrawPrice pack supplies what the payment screen shows through the
 * IDPPaySuccessUrlModel getters, and turns itself into a ShareParams order through
 * generateDPPayModel. The two top-level helpers walk the nullable friendPromote chain so callers
 * need not check each link. The setters let callers overwrite buy counts, the crowd-funding link
 * and the promotion block after parsing.
 */
package com.ralrelio.xiaodupi.model.prizeDraw;

import android.text.TextUtils;

import com.ralrelio.component.base.model.user.IDPPaySuccessUrlModel;

import java.math.BigDecimal;
import java.util.List;

import com.google.gson.annotations.SerializedName;
import unnamed.ShareParams;

public class DrawInfo {

    @SerializedName("cost_ticket")
    private int costTicket;

    @SerializedName("draw_price_list")
    private List<DrawPrice> drawPriceList;

    @SerializedName("buy_info")
    private List<BuyInfo> buyInfo;

    @SerializedName("buy_limit")
    private int buyLimit;

    @SerializedName("friend_promote")
    private FriendPromote friendPromote;

    public List<BuyInfo> getBuyInfo() {
        return buyInfo;
    }

    public List<DrawPrice> getDrawPriceList() {
        return drawPriceList;
    }

    public FriendPromote getFriendPromote() {
        return friendPromote;
    }

    public void setFriendPromote(FriendPromote friendPromote) {
        this.friendPromote = friendPromote;
    }

    public int getBuyLimit() {
        return buyLimit;
    }

    public int getCostTicket() {
        return costTicket;
    }

    /**
     * True only when friendPromote and its createDrawInfo are both present and the status equals
     * STATUS_DONE. TextUtils.equals returns false for a null status compared with "done", so a
     * record without a status counts as not done.
     */
    public boolean isCreateDrawInfoStatusDone() {
        return getFriendPromote() != null && getFriendPromote().getCreateDrawInfo() != null && TextUtils.equals(getFriendPromote().getCreateDrawInfo().getStatus(), FriendPromote.CreateDrawInfo.STATUS_DONE);
    }

    /**
     * Returns null both when the promotion block is absent and when it has no create-draw record.
     */
    public FriendPromote.CreateDrawInfo getCreateDrawInfo() {
        return friendPromote != null ? friendPromote.getCreateDrawInfo() : null;
    }

    public class DrawPrice implements IDPPaySuccessUrlModel {
        @SerializedName("id")
        private int id;
        @SerializedName("image")
        private String image;
        @SerializedName("num")
        private int num;
        @SerializedName("price")
        private float price;
        @SerializedName("buy_num")
        private int buyNum;
        @SerializedName("crowd_funding_url")
        private String crowdFundingUrl;

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public int getNum() {
            return num;
        }

        public float getPrice() {
            return price;
        }

        public void setBuyNum(int buyNum) {
            this.buyNum = buyNum;
        }

        public int getBuyNum() {
            return buyNum;
        }

        public String getCrowdFundingUrl() {
            return crowdFundingUrl;
        }

        public void setCrowdFundingUrl(String crowdFundingUrl) {
            this.crowdFundingUrl = crowdFundingUrl;
        }

        @Override
        public String getDPPayImage() {
            return image;
        }

        @Override
        public String getDPPayLottie() {
            return null;
        }

        /**
         * The name is a fixed label, then " x ", then num; with num 10 the text ends in " x 10".
         */
        @Override
        public String getDPPayName() {
            return "魔法石 x "+num;
        }

        @Override
        public String getExtraTips() {
            return null;
        }

        /**
         * The confirm button is always shown for a pack.
         */
        @Override
        public boolean showSureBtn() {
            return true;
        }

        /**
         * Packs this pack into an order with type "draw_ticket", a count of one and the id as a
         * string. The price goes into a BigDecimal built from the float and comes back out through
         * floatValue, so a price of 6.0 gives 6.0 in the order.
         */
        public ShareParams generateDPPayModel() {
            ShareParams shareParams = new ShareParams();
            BigDecimal bigDecimal = new BigDecimal(getPrice());
            shareParams.type = "draw_ticket";
            shareParams.price = bigDecimal.floatValue();
            shareParams.count = 1;
            shareParams.id = String.valueOf(getId());
            return shareParams;
        }
    }

    /**
     * Purchase state for one item id. The server sends is_bought as an int, and isBought() treats
     * only 1 as bought, so 0, 2 or a missing value all read as not bought.
     */
    public class BuyInfo {
        @SerializedName("id")
        private int id;
        @SerializedName("is_bought")
        private int isBought;

        public int getId() {
            return id;
        }

        public boolean isBought() {
            return isBought == 1;
        }
    }

    /**
     * Promotion block holding a link and the user's create-draw record; both DrawInfo and
     * AddUserLuckyDrawModel use this shape.
     */
    public class FriendPromote {
        @SerializedName("url")
        private String url;
        @SerializedName("create_draw_info")
        private CreateDrawInfo createDrawInfo;

        public CreateDrawInfo getCreateDrawInfo() {
            return createDrawInfo;
        }

        public String getUrl() {
            return url;
        }

        /**
         * DrawInfo.isCreateDrawInfoStatusDone compares the record's status against STATUS_DONE;
         * STATUS_NEW is the other declared value.
         */
        public class CreateDrawInfo {
            public static final String STATUS_DONE = "done";
            public static final String STATUS_NEW = "new";

            private String id;
            private String status;
            private String uid;
            /**
             * Read back through getFinishTime; a missing key leaves it at 0.
             */
            @SerializedName("finish_datetime")
            private long finishDateTime;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public long getFinishTime() {
                return finishDateTime;
            }
        }
    }
}
