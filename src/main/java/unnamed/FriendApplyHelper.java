package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class FriendApplyHelper
{
    private static FriendApplyHelper instance;
    
    private FriendApplyHelper() {
    }
    
    public static synchronized FriendApplyHelper getInstance() {
        if (FriendApplyHelper.instance == null) {
            FriendApplyHelper.instance = new FriendApplyHelper();
        }
        return FriendApplyHelper.instance;
    }
    
    /**
     * Sends an apply-friend request with source "photo"; the callback is attached after post is
     * issued, so the response relies on the callback being read only when the reply arrives.
     */
    public static void applyFriend(final String uid, final BaseHttpClient.Callback2 callback) {
        final Map<String, Object> params = new HashMap<String, Object>();
        params.put("uid", uid);
        params.put("source", "photo");
        final ApiClient apiClient = new ApiClient();
        apiClient.post("xdpFriend/applyFriend", params, null);
        apiClient.callback = callback;
    }
    
    static {
        FriendApplyHelper.instance = null;
    }
}
