/*
 * Holds one crowdfunding result as three values given to the constructor and read back through
 * getters; nothing here checks them.
 */
package unnamed;

/**
 * Immutable once built; buyNum, detail URL and item id are set only in the constructor.
 */
public class CrowdFundingResult {
    /**
     * A plain int, so it has no absent state, while the two strings are null if the caller passes
     * null.
     */
    private int buyNum;
    private String fundingDetailUrl;
    private String itemId;

    public CrowdFundingResult(int buyNum, String fundingDetailUrl, String itemId) {
        this.buyNum = buyNum;
        this.fundingDetailUrl = fundingDetailUrl;
        this.itemId = itemId;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public String getFundingDetailUrl() {
        return fundingDetailUrl;
    }

    public String getItemId() {
        return itemId;
    }
}
