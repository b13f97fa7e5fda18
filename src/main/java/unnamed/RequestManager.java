package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class RequestManager
{
    public List<ApiClient> requests;
    private static RequestManager instance;
    
    public RequestManager() {
        this.requests = new ArrayList<ApiClient>();
    }
    
    public static synchronized RequestManager getInstance() {
        if (RequestManager.instance == null) {
            RequestManager.instance = new RequestManager();
        }
        return RequestManager.instance;
    }
    
    /**
     * Cancels the client before dropping it from the tracked list; removing an untracked client is
     * a no-op.
     */
    public final void cancelRequest(final ApiClient apiClient) {
        apiClient.cancel();
        this.requests.remove(apiClient);
    }
    
    static {
        RequestManager.instance = null;
    }
}
