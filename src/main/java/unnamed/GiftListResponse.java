/*
 * Gson target for a gift list reply: paging data, one recommended gift and the gift list under
 * "result".
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.ralrelio.component.base.model.base.pages.Pages;
import com.ralrelio.component.base.model.user.GiftModel;

import java.util.List;

public class GiftListResponse {
    @SerializedName("pages")
    private Pages pages;

    @SerializedName("recommend_gift_info")
    public GiftModel recommendGiftInfo;

    @SerializedName("result")
    public List<GiftModel> gifts;
}
