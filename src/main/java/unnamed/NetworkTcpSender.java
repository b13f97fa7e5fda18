/*
 * Links network status changes to the TCP client and sends request strings over it, turning
 * replies into typed callback results. registerNetworkCallback installs a listener that reports a
 * numeric network type to TcpClient and asynchronously disconnects whenever the status changes
 * after the first report. sendRequest serializes the request, sends it, and unpacks the reply
 * envelope into onSuccess or onError with a code. The last seen status is held in a static field
 * shared by every listener call.
 */
package unnamed;

import com.ralrelio.xiaodupi.controller.im.dpim.NetworkReachabilityManager;
import com.ralrelio.xiaodupi.controller.im.model.api.Response;
import com.ralrelio.xiaodupi.controller.im.venus.VenusUtils;
import com.ralrelio.zztcp.TcpClient;
import com.ralrelio.zztcp.ZLog;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Type;

import org.json.JSONObject;

/**
 * 向服务器发出请求
 */

public final class NetworkTcpSender {
    public static String TAG = "ZZTCP";

    /**
     * Last status reported by the listener; UNKNOWN means none has been recorded yet.
     */
    private static int networkType = NetworkReachabilityManager.Status.UNKNOWN;

    public static void registerNetworkCallback() {
        NetworkReachabilityManager manager = NetworkReachabilityManager.Holder.instance;

        // Assigning replaces any listener already set on the shared manager.
        manager.listener = new NetworkReachabilityManager.Listener() {
            @Override
            public final void onStatusChanged(int n) {
                // WIFI maps to 1, MOBILE to 2, NOT_REACHABLE to 3, and any other status to 0.
                int type = 0;
                if (n == NetworkReachabilityManager.Status.WIFI) {
                    type = 1;
                } else if (n == NetworkReachabilityManager.Status.MOBILE) {
                    type = 2;
                } else if (n == NetworkReachabilityManager.Status.NOT_REACHABLE) {
                    type = 3;
                }
                TcpClient.setNetType(type);

                String netwrok = "unknown";
                if (n == NetworkReachabilityManager.Status.WIFI) {
                    netwrok = "wifi";
                } else if (n == NetworkReachabilityManager.Status.MOBILE) {
                    netwrok = "mobile";
                } else if (n == NetworkReachabilityManager.Status.NOT_REACHABLE) {
                    netwrok = "no net";
                }
                // The first known status is only logged and recorded, so startup never triggers a
                // disconnect.
                if (NetworkTcpSender.networkType == NetworkReachabilityManager.Status.UNKNOWN) {
                    ZLog.logI(NetworkTcpSender.TAG, "network:" + netwrok);
                    NetworkTcpSender.networkType = n;
                } else if (n != NetworkTcpSender.networkType) {
                    ZLog.logD(NetworkTcpSender.TAG, "network changed to:" + netwrok);
                    NetworkTcpSender.networkType = n;
                    if (n == NetworkReachabilityManager.Status.NOT_REACHABLE) {
                        TcpClient.disconnectAsync(3, false);
                    } else {
                        TcpClient.disconnectAsync(2, true);
                    }
                }
            }
        };
        // Always true after the assignment above; it feeds the current status in at once so the
        // network type is set without waiting for a change.
        if (manager.listener != null) {
            manager.listener.onStatusChanged(manager.status);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> void sendRequest(final String payloadType, Object req,
                                final Type responseType,
                                final TcpCallback<T> callback) {
        final String requestStr;
        // req must be non-null because getClass is called on it; a String is sent as-is and
        // anything else is converted to JSON.
        if (req.getClass().equals(String.class)) {
            requestStr = (String) req;
        } else {
            requestStr = JsonConverter.Holder.INSTANCE.toJson(req);
        }
        // Start time for the duration logged on every outcome.
        final long startTime = System.currentTimeMillis();

        TcpClient.send(payloadType, requestStr, null, new TcpClient.SendRespListener() {
            @Override
            public void onSendResp(int errorCode, String resp) {
                final long duration = System.currentTimeMillis() - startTime;
                // Transport errors are offset into the 30000 range, so error 5 reaches the
                // callback as 30005.
                if (errorCode != 0) {
                    ZLog.logI(TAG, "tcp post:" + payloadType + ", duration:" + duration + " ms, error:" + errorCode);
                    if (callback != null) {
                        callback.onError(30000 + errorCode, "网络出错了哦~");
                    }
                } else {
                    try {
                        Response response;
                        String data = "";
                        // Unless the response type is Response itself, the envelope is read by
                        // hand and only its data field is parsed as the response type.
                        if (responseType == null || VenusUtils.getRawType(responseType) != Response.class) {
                            final JSONObject jsonObject = new JSONObject(resp);
                            response = new Response<>();
                            response.message = jsonObject.optString("message");
                            response.status = jsonObject.optInt("status");
                            // With no response type, data stays a raw string and is delivered as T
                            // unchecked.
                            if (responseType == null) {
                                data = jsonObject.optString("data");
                            } else {
                                response.data = JsonConverter.Holder.INSTANCE.fromJson(jsonObject.optString("data"), responseType);
                            }
                        } else {
                            // When the raw type is Response, the whole reply is parsed as that
                            // type in one step.
                            response = (Response) JsonConverter.Holder.INSTANCE.fromJson(resp, responseType);
                        }
                        // A non-zero status is a server-side error whose status and message pass
                        // straight to onError.
                        if (response.status != 0) {
                            ZLog.logI(TAG, "tcp post:" + payloadType + ", duration:" + duration + " ms, status error:" + response.status + " error mesage:" + response.message);
                            if (callback != null) {
                                callback.onError(response.status, response.message);
                            }
                        } else {
                            ZLog.logI(TAG, "tcp post:" + payloadType + ", duration:" + duration + " ms, success");
                            // 将响应结构打印出来
                            AppLogger.logWithPrefix(resp, "payloadType is ~" + payloadType + "\nrequestStr is ~ " + requestStr + "\nresponse is ~ ");
                            if (callback != null) {
                                if (responseType == null) {
                                    callback.onSuccess((T) data);
                                } else {
                                    callback.onSuccess((T) response.data);
                                }
                            }
                        }
                    } catch (Exception e) {
                        final StringWriter sw = new StringWriter();
                        final PrintWriter pw = new PrintWriter(sw);
                        e.printStackTrace(pw);
                        AppLogger.log(sw.toString());
                        ZLog.logI(TAG, "tcp post:" + payloadType + ", duration:" + duration + " ms, json error");
                        ZLog.logI(TAG, "crash detail : " + sw.toString());
                        if (callback != null) {
                            callback.onError(40000, "数据出错了哦~");
                        }
                    }
                }
            }
        });
    }

    /**
     * Result callback for sendRequest; it may be null, and each use checks for that.
     */
    public interface TcpCallback<T> {
        void onSuccess(T data);

        void onError(int errorCode, String message);
    }
}
