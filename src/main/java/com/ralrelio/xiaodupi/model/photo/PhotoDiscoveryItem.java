/*
 * Parses one discovery page entry from JSON into public string fields and a list of
 * VideoItemBilling entries, and stores the id in the inherited itemId. The TYPE_ constants give
 * four known type strings.
 */
package com.ralrelio.xiaodupi.model.photo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 发现页布局 item
 */
public class PhotoDiscoveryItem extends PhotoItem {
    public static final String TYPE_IMAGE = "image";
    public static final String TYPE_DIY_GUIDE = "diy_guide";
    public static final String TYPE_DIY_EXHIBITION = "diy_exhibition";
    public static final String TYPE_TEST_GAME = "test_game";

    /**
     * 分类 id
     */
    public String typeId;
    /**
     * 条目类型
     */
    public String type;
    /**
     * 条目标题
     */
    public String title;
    /**
     * 图片地址
     */
    public String image;
    /**
     * 跳转地址
     */
    public String url;
    /**
     * 查看更多地址
     */
    public String moreUrl;
    /**
     * 视频榜单
     */
    public List<VideoItemBilling> videoItemBillings = new ArrayList<>();

    public PhotoDiscoveryItem(JSONObject json) {
        // isNull is true both for a missing key and for a JSON null, so either case leaves itemId
        // as an empty string.
        if (json.isNull("id")) {
            itemId = "";
        } else {
            itemId = json.optString("id");
        }
        typeId = json.optString("typeId");
        type = json.optString("type");
        title = json.optString("title");
        image = json.optString("image");
        url = json.optString("url");
        // This key is snake case, more_url, unlike typeId above.
        moreUrl = json.optString("more_url");
        JSONArray billings = json.optJSONArray("video_billing");
        // A missing or non-array video_billing leaves the list empty because the null check sits
        // in the loop condition; a non-object element is passed on as null.
        for (int i = 0; billings != null && i < billings.length(); i++) {
            videoItemBillings.add(new VideoItemBilling(billings.optJSONObject(i)));
        }
    }

    @Override
    public String toString() {
        // Leaves out itemId and the billing list.
        return "PhotoDiscoveryItem{" +
                "typeId='" + typeId + '\'' +
                ", type='" + type + '\'' +
                ", title='" + title + '\'' +
                ", image='" + image + '\'' +
                ", url='" + url + '\'' +
                ", moreUrl='" + moreUrl + '\'' +
                '}';
    }
}
