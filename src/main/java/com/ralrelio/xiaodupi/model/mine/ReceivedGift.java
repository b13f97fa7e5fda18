/*
 * Holds a gift's image, level, zip URL and type, filled directly, from JSON or from a Gift. The
 * JSON and Gift paths both pick the full image above level 10 and the small image otherwise.
 */
package com.ralrelio.xiaodupi.model.mine;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.user.Gift;

import java.io.Serializable;

import org.json.JSONObject;

public class ReceivedGift extends IModel implements Serializable {
    public String image;
    public int level;
    public String zipUrl;
    public int type;

    public ReceivedGift() {
        image = "";
        level = 0;
        zipUrl = "";
    }

    public ReceivedGift(String image, String zipUrl, int level, int type) {
        this.image = image;
        this.level = level;
        this.type = type;
        this.zipUrl = zipUrl;
    }

    public ReceivedGift(Context context, JSONObject jsonObject) {
        super();
        image = "";
        level = 0;
        zipUrl = "";
        // A null object leaves the empty-string and 0 defaults; level 11 reads "image", while
        // level 10 or below reads "small_image".
        if (jsonObject != null) {
            level = jsonObject.optInt("level");
            if (level > 10) {
                this.image = jsonObject.optString("image");
            } else {
                this.image = jsonObject.optString("small_image");
            }
            zipUrl = jsonObject.optString("zip");
        }
    }

    public ReceivedGift(Gift gift){
        super();
        image = "";
        level = 0;
        zipUrl = "";
        this.level = gift.level;
        // Both branches set type to 0, so only the image choice depends on level.
        if (gift.level > 10) {
            this.image = gift.image;
            this.type = 0;
        } else {
            this.image = gift.smallImage;
            this.type = 0;
        }
        this.zipUrl = gift.zipUrl;
    }



}
