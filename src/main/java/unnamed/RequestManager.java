package unnamed;

import android.content.Context;

import com.ralrelio.component.base.model.base.XDPModelMethod;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tracks the requests of one screen (new RequestManager(context)) or of the whole app
 * (getInstance()): sends them through ApiClient, shows one loading dialog while any is pending,
 * and cancels them all when the screen goes.
 */
public final class RequestManager
{
    public List<ApiClient> requests;
    public WeakReference<Context> contextRef;
    public LoadingDialog loadingDialog;
    private static RequestManager instance;
    
    public RequestManager() {
        this.requests = new ArrayList<ApiClient>();
    }

    public RequestManager(Context context) {
        this();
        this.contextRef = new WeakReference<Context>(context);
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

    public final ApiClient postHTTPData(String url, Map params, Class dataClass, Boolean isNeedDialog, Boolean cancelable, DataCallback callback, ErrorCallback errorCallback) {
        return postHTTPData(url, params, dataClass, isNeedDialog, cancelable, callback, errorCallback, Boolean.TRUE, "NONE");
    }

    public final ApiClient postHTTPData(String url, Map params, Class dataClass, Boolean isNeedDialog, Boolean cancelable, DataCallback callback, ErrorCallback errorCallback, Boolean showError) {
        return postHTTPData(url, params, dataClass, isNeedDialog, cancelable, callback, errorCallback, showError, "NONE");
    }

    /**
     * cacheKind "RECEIVE" first hands on the response stored for the same url and params, then
     * asks the server and stores the new answer; "SEND" queues the request in HttpCacheManager
     * when it fails for want of a network. A request to a url already pending is not sent again,
     * except a "SEND", which replaces it. showError toasts the server's message on failure.
     */
    public final ApiClient postHTTPData(String url, Map params, Class dataClass, Boolean isNeedDialog, Boolean cancelable, DataCallback callback, ErrorCallback errorCallback, Boolean showError, String cacheKind) {
        for (ApiClient pending : new ArrayList<ApiClient>(requests)) {
            if (pending.path.equals(url)) {
                if (!"SEND".equals(cacheKind)) {
                    return pending;
                }
                cancelRequest(pending);
            }
        }
        if ("RECEIVE".equals(cacheKind) && callback != null) {
            com.ralrelio.component.base.model.httpCache.CacheContent cache =
                    HttpCacheManager.getInstance().findCache(url, paramsKey(params), "RECEIVE");
            if (cache != null) {
                try {
                    String body = cache.getReceiveCache();
                    callback.onData(body.startsWith("[") ? new JSONArray(body) : new JSONObject(body));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        if (isNeedDialog && loadingDialog == null && contextRef != null && contextRef.get() != null) {
            loadingDialog = LoadingDialog.showLoading(contextRef.get(), "", "", true, cancelable);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setOnCancelListener(new RequestManagerCancelListener(this));
        }
        ApiClient apiClient = new ApiClient();
        apiClient.callback = new RequestManagerResponseListener(this, apiClient, cacheKind, params, url, callback, showError, errorCallback);
        requests.add(apiClient);
        apiClient.post(url, params, dataClass);
        return apiClient;
    }

    /**
     * The response data is handed to a new instance of the method's model class, which parses it;
     * the callback then receives that model. A failure reaches only the error callback.
     */
    public final ApiClient postHTTPModelData(final XDPModelMethod method, Boolean isNeedDialog, Boolean cancelable, final ModelCallback callback, final ErrorCallback errorCallback, Boolean showError) {
        return postHTTPData(method.getPath(), method.getParams(), method.getDataType(), isNeedDialog, cancelable, new DataCallback() {
            @Override
            public void onData(Object data) {
                if (callback != null) {
                    ModelData model = newModel(method);
                    model.dataObject = data;
                    callback.onModelLoaded(model.generateModelData(data, null, contextRef == null ? null : contextRef.get()));
                }
            }
        }, new ErrorCallback() {
            @Override
            public void onError(BaseHttpClient.RequestError error) {
                if (errorCallback != null) {
                    errorCallback.onError(error);
                }
            }
        }, showError);
    }

    private static ModelData newModel(XDPModelMethod method) {
        try {
            ModelData model = (ModelData) method.getModelType().newInstance();
            model.xdpModelMethod = method;
            return model;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static String paramsKey(Map params) {
        return new JSONObject(params == null ? new HashMap() : params).toString();
    }

    public final void cancelAllAndDismiss() {
        for (ApiClient request : new ArrayList<ApiClient>(requests)) {
            cancelRequest(request);
        }
        dismissLoading();
    }

    final void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * The answer's data; a screen implements it as onData or, in the older screens, as onSuccess.
     */
    public interface DataCallback {
        default void onData(Object data) {
            onSuccess(data);
        }

        default void onSuccess(Object data) {
        }
    }

    public interface ErrorCallback {
        void onError(BaseHttpClient.RequestError error);
    }

    public interface ModelCallback {
        void onModelLoaded(ModelData model);
    }

    /**
     * A screen that sends requests through its RequestManager.
     */
    public interface HttpApi {
        ApiClient postHTTPData(String url, Map params, Class dataClass, Boolean isNeedDialog, Boolean cancelable, DataCallback callback);

        ApiClient postHTTPData(String url, Map params, Class dataClass, Boolean isNeedDialog, Boolean cancelable, DataCallback callback, ErrorCallback errorCallback);

        ApiClient postHTTPData(String url, Map params, Class dataClass, Boolean isNeedDialog, Boolean cancelable, DataCallback callback, ErrorCallback errorCallback, Boolean showError);

        ApiClient postHTTPData(String url, Map params, Class dataClass, Boolean isNeedDialog, Boolean cancelable, DataCallback callback, ErrorCallback errorCallback, Boolean showError, String cacheKind);

        ApiClient postHTTPModelData(XDPModelMethod method, Boolean isNeedDialog, Boolean cancelable, ModelCallback callback, ErrorCallback errorCallback, Boolean showError);
    }
    
    static {
        RequestManager.instance = null;
    }
}
