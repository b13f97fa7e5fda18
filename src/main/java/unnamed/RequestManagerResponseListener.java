/*
 * Callback a RequestManager creates for each request, carrying what it needs to finish that
 * request. onResponse first removes the request's ApiClient from the manager's list, so the
 * loading dialog closes once none are left. On success it saves a receive cache when asked and
 * passes the response on. On failure it may save a send cache and show a toast, then passes the
 * error on.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;

/**
 * The answer to one request of a RequestManager: drops the request from its list (closing the
 * loading dialog after the last), keeps the cache that its kind asks for, and calls the screen.
 */
public final class RequestManagerResponseListener implements BaseHttpClient.Callback2 {
    private final RequestManager requestManager;
    private final ApiClient apiClient;
    private final String cacheKind;
    private final Map params;
    private final String url;
    private final RequestManager.DataCallback callback;
    private final Boolean showError;
    private final RequestManager.ErrorCallback errorCallback;

    public RequestManagerResponseListener(RequestManager requestManager, ApiClient apiClient, String cacheKind, Map params, String url,
                                          RequestManager.DataCallback callback, Boolean showError, RequestManager.ErrorCallback errorCallback) {
        this.requestManager = requestManager;
        this.apiClient = apiClient;
        this.cacheKind = cacheKind;
        this.params = params;
        this.url = url;
        this.callback = callback;
        this.showError = showError;
        this.errorCallback = errorCallback;
    }

    @Override
    public void onResponse(Object response, BaseHttpClient.RequestError error) {
        requestManager.requests.remove(apiClient);
        if (requestManager.requests.isEmpty()) {
            requestManager.dismissLoading();
        }
        if (error == null) {
            if ("RECEIVE".equals(cacheKind)) {
                // The cache is keyed by the url plus the params key, and the response is stored in
                // string form; String.valueOf turns a null response into the text "null".
                HttpCacheManager.getInstance().saveReceiveCache(url, RequestManager.paramsKey(params), String.valueOf(response));
            }
            if (callback != null) {
                callback.onData(response);
            }
            return;
        }
        // Code -2: no network. A "SEND" request waits in the cache until the network is back.
        if (error.code == -2 && "SEND".equals(cacheKind)) {
            HttpCacheManager.getInstance().saveSendCache(url, RequestManager.paramsKey(params));
        }
        // A toast needs showError to be exactly TRUE (a null Boolean counts as false), a positive
        // code and a non-empty message, so codes at or below zero, such as -2, never show one.
        if (Boolean.TRUE.equals(showError) && error.code > 0 && !TextUtils.isEmpty(error.getMessage())) {
            ToastUtils.INSTANCE.show(error.getMessage());
        }
        if (errorCallback != null) {
            errorCallback.onError(error);
        }
    }
}
