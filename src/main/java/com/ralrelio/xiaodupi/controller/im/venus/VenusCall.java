/*
 * Holds one configured Venus request and runs it. request() registers the call with VenusManager,
 * can show the loading dialog, and passes a Binder callback plus the adapter, wrapped in an
 * AdapterContainer, either to the bound handler or straight to ImServiceHandler. Replies arrive on
 * a Binder thread and are reposted to the main looper. There, finish() unregisters the call and
 * queues the dialog's dismissal before any listener runs. showLoading is read both when the
 * request starts and in finish(), so it should not change in between.
 */
package com.ralrelio.xiaodupi.controller.im.venus;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.ralrelio.xiaodupi.controller.im.model.IHandler;

import java.util.Map;

import unnamed.ShowLoadingDialogRunnable;
import unnamed.DismissLoadingDialogRunnable;
import unnamed.ImClient;
import unnamed.ImServiceHandler;
import unnamed.LoadingDialogManager;
import unnamed.ToastUtils;

/**
 * One request of ImApi. request() runs it through the bound IM service (ImClient.remoteHandler);
 * in the IM process itself, where nothing is bound, it runs it there directly. Listeners are
 * called on the main thread: the adapter's result, or the data JSON of a call without adapter.
 */
public class VenusCall<T> {

    public interface OnResponseListener<T> {
        void onResponse(T response);
    }

    public interface onFailedListener {
        void onFailed(int errorCode, String error);
    }

    /**
     * Shared by all calls, so success and failure are always delivered on the main thread,
     * whatever thread runs the callback.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final boolean isTcp;
    private final String method;
    /**
     * The JSON payload of a TCP call, the parameter map of an HTTP call.
     */
    private final Object params;
    /**
     * When null, the listener receives the reply's data JSON string; otherwise it receives the
     * adapter's ImParcelable result.
     */
    private final IResponseAdapter adapter;

    private boolean showLoading;
    private boolean hideNetworkError;
    /**
     * Defaults to true, so failures show a toast unless this is turned off.
     */
    private boolean showErrorMessage = true;
    private OnResponseListener<T> responseListener;
    private onFailedListener failedListener;
    /**
     * VenusManager.onActivityDestroyed compares this by identity with the destroyed activity; a
     * null context matches no activity.
     */
    Context context;

    VenusCall(boolean isTcp, String method, Object params, IResponseAdapter adapter) {
        this.isTcp = isTcp;
        this.method = method;
        this.params = params;
        this.adapter = adapter;
    }

    public VenusCall<T> showLoading(boolean showLoading) {
        this.showLoading = showLoading;
        return this;
    }

    /**
     * True keeps transport failures (codes 30000-39999 and -1, the service not reached) from
     * being shown as a toast.
     */
    public VenusCall<T> hideNetworkError(boolean hideNetworkError) {
        this.hideNetworkError = hideNetworkError;
        return this;
    }

    /**
     * False shows no toast on failure at all.
     */
    public VenusCall<T> showErrorMessage(boolean showErrorMessage) {
        this.showErrorMessage = showErrorMessage;
        return this;
    }

    public VenusCall<T> responseListener(OnResponseListener<T> responseListener) {
        this.responseListener = responseListener;
        return this;
    }

    public VenusCall<T> failedListener(onFailedListener failedListener) {
        this.failedListener = failedListener;
        return this;
    }

    public void request() {
        request(null);
    }

    /**
     * context ties the call to an activity: its listeners are dropped when that activity is
     * destroyed.
     */
    public void request(Context context) {
        this.context = context;
        // Registered before sending, so the call is already pending if its activity is destroyed
        // before the reply arrives.
        VenusManager.getInstance().addCall(this);
        final LoadingDialogManager loadingManager = LoadingDialogManager.getInstance();
        if (showLoading) {
            loadingManager.mainHandler.post(new ShowLoadingDialogRunnable(loadingManager));
        }
        // A Stub so that it can be passed through the Binder. Both methods only post work to the
        // main thread and return.
        IVenusGetDataCallback callback = new IVenusGetDataCallback.Stub() {
            @Override
            public void onSuccess(ResponseContainer response) {
                deliverResponse(loadingManager, response);
            }

            @Override
            public void onFailed(int code, String msg) {
                deliverFailure(loadingManager, code, msg);
            }
        };
        // Wrapped even when adapter is null, because the container writes a null adapter as such.
        AdapterContainer container = new AdapterContainer(adapter);
        IHandler handler = ImClient.InstanceHolder.instance.remoteHandler;
        try {
            // The casts rely on buildCall: TCP params have already been turned into a JSON string,
            // and HTTP params are the @ParamsMap map.
            if (handler == null) {
                if (isTcp) {
                    ImServiceHandler.requestTcpData(method, (String) params, container, callback);
                } else {
                    ImServiceHandler.requestHttpData(method, (Map) params, container, callback);
                }
            } else if (isTcp) {
                handler.venusGetTcpData(method, (String) params, container, callback);
            } else {
                handler.venusGetHttpData(method, (Map) params, container, callback);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            deliverFailure(loadingManager, -1, "");
        }
    }

    private void deliverResponse(final LoadingDialogManager loadingManager, final ResponseContainer response) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                finish(loadingManager);
                if (responseListener != null) {
                    // The unchecked cast trusts the ImApi declaration. Without an adapter, T must
                    // be String; with one, T must be the adapter's result type.
                    responseListener.onResponse((T) (adapter == null ? response.getDataJson() : response.getParcelable()));
                }
            }
        });
    }

    private void deliverFailure(final LoadingDialogManager loadingManager, final int code, final String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                finish(loadingManager);
                // Example: code 30500 with hideNetworkError true shows no toast, while code 40001
                // shows msg. With showErrorMessage false nothing is shown. The failed listener
                // runs in every case.
                if (showErrorMessage && !(hideNetworkError && (code == -1 || (code >= 30000 && code < 40000)))) {
                    ToastUtils.INSTANCE.show(msg);
                }
                if (failedListener != null) {
                    failedListener.onFailed(code, msg);
                }
            }
        });
    }

    /**
     * Runs before either listener, so the call always leaves VenusManager's list and the dialog's
     * dismissal is queued, even after cancel() has cleared the listeners.
     */
    private void finish(LoadingDialogManager loadingManager) {
        VenusManager.getInstance().removeCall(this);
        if (showLoading) {
            loadingManager.mainHandler.post(new DismissLoadingDialogRunnable(loadingManager));
        }
    }

    /**
     * Drops the listeners; a reply that still comes is ignored.
     */
    void cancel() {
        // finish() still runs when the reply comes, so the loading dialog still closes.
        responseListener = null;
        failedListener = null;
    }
}
