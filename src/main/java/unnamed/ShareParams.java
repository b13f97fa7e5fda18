/*
 * Holds what a share describes: name, price, a count of one, id, link and text fields, with type
 * saying which constructor filled them.
 */
package unnamed;

import android.text.TextUtils;

import com.ralrelio.component.base.model.user.GiftModel;
import com.ralrelio.component.base.model.user.HomeDecorationItem;

import java.math.BigDecimal;

public final class ShareParams {
    public int count;
    public float price;
    public String type;
    public String id;
    public String name;
    public String shareTitle, shareContent, link, imageUrl, description;

    public ShareParams(){}

    public ShareParams(Object object, String shareType) {
        this.type = shareType;
        // The type string and the object's class must both match; otherwise type becomes "unknown"
        // and the other fields keep their defaults.
        if (TextUtils.equals(this.type, "homepage_gift") && (object instanceof GiftModel)) {
            GiftModel giftModel = (GiftModel) object;
            this.name = giftModel.getName();
            // The price goes through BigDecimal and ends as a float, so a value like 19.99 is
            // stored approximately.
            this.price = new BigDecimal(giftModel.getRmbPrice()).floatValue();
            this.count = 1;
            this.id = giftModel.getId();
        } else if (TextUtils.equals(this.type, "home_item") && (object instanceof HomeDecorationItem)) {
            HomeDecorationItem homeDecorationItem = (HomeDecorationItem) object;
            this.name = homeDecorationItem.getName();
            this.price = new BigDecimal(homeDecorationItem.getRmbCurrentPrice()).floatValue();
            this.count = 1;
            this.id = homeDecorationItem.getId();
        } else {
            this.type = "unknown";
        }
    }
    public ShareParams(String name, String price, String link, String imageUrl, String shareTitle, String shareContent) {
        this.type = "custom";
        // A non-numeric price string makes the BigDecimal constructor throw NumberFormatException;
        // "12.50" becomes 12.5f.
        this.price = new BigDecimal(price).floatValue();
        this.name = name;
        this.count = 1;
        this.link = link;
        this.imageUrl = imageUrl;
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
    }

    public ShareParams(String name, String price, String description) {
        // The funding form sets no link, image or share text, leaving them null.
        this.type = "funding";
        this.price = new BigDecimal(price).floatValue();
        this.name = name;
        this.count = 1;
        this.description = description;
    }

}
