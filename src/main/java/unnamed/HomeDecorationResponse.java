package unnamed;

import com.ralrelio.component.base.model.user.HomeDecorationItem;

/**
 * Wraps one decoration item from the response.
 */
public class HomeDecorationResponse {
    @JsonField(a = "home_item")
    public HomeDecorationItem homeItem;
}
