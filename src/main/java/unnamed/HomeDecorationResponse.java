/*
 * Gson target wrapping the home decoration item found under "home_item".
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.ralrelio.component.base.model.user.HomeDecorationItem;

public class HomeDecorationResponse {
    @SerializedName("home_item")
    public HomeDecorationItem homeItem;
}
