/*
 * Sends signed POST requests to the server and turns its JSON envelope into callback results.
 * postForm and postWithFiles first record the call. When the device is offline and a callback is
 * set, they fail at once with code -2. Otherwise they copy the parameters into a sorted TreeMap,
 * add the device fields, timestamp and token through addSignedParams, and pass the full URL to the
 * base client. Replies come back through deliverResult, which checks the status field, passes data
 * or an error to the callback and, for status 201, updates the server time offset.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApiClient extends BaseHttpClient {

    /**
     * Prefix joined directly to each request path, with no separator added, to form the request
     * URL.
     */
    public static String baseUrl;
    /**
     * Default secret appended to the token input when addSignedParams is given no tmpSecretKey.
     */
    public static String secretKey;
    public static String apiHost;
    /**
     * Last path and caller-supplied map, recorded before the network check; params is the caller's
     * original map, not the signed copy.
     */
    public String path;
    public Map params;
    public Tag requestTag;

    @Override
    public final void post(String path, Map<String, Object> params, Class responseClass) {
        postForm(path, params, responseClass, false);
    }

    @Override
    public final void postForm(String path, Map<String, Object> params, Class responseClass, boolean noToken) {

        this.path = path;
        this.params = params;

        // When offline, the failure is reported at once on the calling thread with code -2 and no
        // request is sent; with no callback set, the request goes out anyway.
        if (!NetworkState.isNetworkConnected(appContext) && callback != null) {
            callback.onResponse(null, new RequestError("", -2, null));
        } else {
            Map<String, Object> finalParams;
            if (params != null) {
                // Copying into a TreeMap sorts keys ascending, which fixes the order in which
                // addSignedParams concatenates values for the token, and keeps the added fields
                // out of the caller's map.
                finalParams = new TreeMap<String, Object>(params);
            } else {
                finalParams = new TreeMap<String, Object>();
            }
            // Logged before signing, so the log shows only the caller's fields.
            AppLogger.logWithPrefix(finalParams.toString(), "path is ~ " + baseUrl + path + "\nrequest params is ~ ");
            addCommonParams(finalParams);
            String fullUrl = baseUrl + path;

            super.postForm(fullUrl, finalParams, responseClass, noToken);
        }
    }

    @Override
    public final void postWithFiles(String path, Map<String, Object> params, Map<String, Object> files, Class responseClass) {
        this.path = path;
        this.params = params;
        if (!NetworkState.isNetworkConnected(appContext) && callback != null) {
            callback.onResponse(null, new RequestError("", -2, null));
        } else {
            Map<String, Object> finalParams;
            if (params != null) {
                finalParams = new TreeMap<String, Object>(params);
            } else {
                finalParams = new TreeMap<String, Object>();
            }
            AppLogger.logWithPrefix(finalParams.toString(), "path is ~ " + baseUrl + path + "\nrequest params is ~ ");
            addCommonParams(finalParams);
            String fullUrl = baseUrl + path;
            // Only the form fields are signed; file contents play no part in the token.
            super.postWithFiles(fullUrl, finalParams, files, responseClass);
        }
    }

    @Override
    protected final void deliverResult(JSONObject object, Class responseClass) {
        if (callback != null) {
            try {
                // Both status and data must be present; if either is missing, a JSONException is
                // thrown and reported as a RequestError with code 0.
                int code = object.getInt("status");
                Object data = object.get("data");
                if (code == 0) {
                    // A null responseClass passes data through as it is; a class mismatch, such as
                    // JSONArray data with a JSONObject class, passes a new default instance of
                    // responseClass instead and drops data.
                    if (data.getClass() == responseClass || responseClass == null) {
                        callback.onResponse(data, null);
                    } else {
                        callback.onResponse(responseClass.newInstance(), null);
                    }
                } else {
                    String message = object.getString("message");
                    RequestError error = new RequestError(message, code, data);
                    // Status 201 with numeric data is read as the server's current time in
                    // seconds: server 1050 and local 1000 give an offset of 50. The callback still
                    // receives the error.
                    if (error.code == 201 && data instanceof Number) {
                        // sync server time
                        Long localTime = System.currentTimeMillis() / 1000;
                        Long serverTime = Long.parseLong(data.toString());
                        ServerTime.setServerTimeOffset(serverTime - localTime);
                        ServerTime.setBootTimeOffset(serverTime);
                    }
                    callback.onResponse(data, error);
                }
            } catch (JSONException e) {
                callback.onResponse(null, new RequestError(e));
            } catch (InstantiationException e) {
                // If the instance can't be created, only a stack trace is printed and the callback
                // is never called.
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    public static void addCommonParams(Map<String, Object> params) {
        addSignedParams(params, null);
    }

    private static String appVersion;
    /**
     * Adds the fixed device fields and timestamp, then signs. Every non-null value is concatenated
     * in the map's iteration order, with no keys or separators, and the secret is appended. The
     * hash of that text is stored under token. For a map holding only a=x and b=true, the input
     * would be x1 plus the secret; the real input also carries the added fields at their key
     * positions. token is put last, so it is not hashed. A null map is ignored.
     */
    public static void addSignedParams(Map<String, Object> params, String tmpSecretKey) {
        if (params != null) {
            params.put("system_type", "android");
            params.put("channel_type", ChannelUtil.getChannel(appContext));
            params.put("version", "1.8");
            params.put("device_name", Build.MANUFACTURER + " " + Build.MODEL);
            try {
                // Read on every call; if the lookup fails, the previously cached value is sent,
                // which is null the first time.
                appVersion = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            params.put("app_version", appVersion);
            params.put("device_id", DeviceIdProvider.getDeviceId(appContext));

            Long currentSeconds = System.currentTimeMillis() / 1000;
            Long serverOffset = PreferenceUtils.get(appContext, "PreferenceTimeDiff", 0L);
            // Local seconds plus the offset stored under PreferenceTimeDiff, or 0 if none: local
            // 1000 and offset 30 give 1030.
            params.put("timestamp", serverOffset + currentSeconds);
            // remape all bool values in params
            Set<Map.Entry<String, Object>> paramsEntrySet = params.entrySet();
            // Booleans become 1 or 0 so both the hash input and the sent form carry the number;
            // setValue is allowed while iterating because it doesn't change the map's structure.
            for (Map.Entry<String, Object> paramsEntry : paramsEntrySet) {
                Object entryValue = paramsEntry.getValue();
                if (entryValue instanceof Boolean) {
                    paramsEntry.setValue(((Boolean) entryValue ? 1 : 0));
                }
            }
            StringBuffer stringBuffer = new StringBuffer();
            Set<Map.Entry<String, Object>> entrySet = params.entrySet();
            for (Map.Entry<String, Object> aEntrySet : entrySet) {
                if (aEntrySet.getValue() != null) {
                    stringBuffer.append(aEntrySet.getValue());
                }
            }
            if (tmpSecretKey == null) {
                stringBuffer.append(secretKey);
            } else {
                stringBuffer.append(tmpSecretKey);
            }
            String stringToEncrypt = stringBuffer.toString();
            String md5Str = ClassNameUtils.hash(stringToEncrypt);
            params.put("token", md5Str);
        }
    }
}
