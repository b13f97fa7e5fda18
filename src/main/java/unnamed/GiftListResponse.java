package unnamed;

import com.ralrelio.component.base.model.base.pages.Pages;
import com.ralrelio.component.base.model.user.GiftModel;

import java.util.List;

/**
 * One page of gifts, along with a separate recommended gift.
 */
public class GiftListResponse {
    @JsonField(a = "pages")
    private Pages pages;

    @JsonField(a = "recommend_gift_info")
    public GiftModel recommendGiftInfo;

    @JsonField(a = "result")
    public List<GiftModel> gifts;
}
