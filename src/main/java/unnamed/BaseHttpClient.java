/*
 * Runs POST and GET requests for subclasses and reports outcomes through the instance's callback
 * field. init must run first, because the request paths use the stored context for cookie syncing
 * and main-looper Handlers. The POST paths build a new OkHttpClient per call, with a cookie jar
 * over CookieSync's manager and 10-second timeouts, then enqueue it. get opens an
 * HttpURLConnection on a new thread instead. A 200 reply is parsed as JSON, stripped of null
 * fields and passed to deliverResult on the main looper; other outcomes become a RequestError.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;

import com.ralrelio.zztcp.ZLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.JavaNetCookieJar;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseHttpClient {
    /**
     * Set by init and read by every request path, so init must be called before any request is
     * made.
     */
    protected static Context appContext;
    private  static String userAgent = "";

    public static void init(Context context) {
        appContext = context;
        // Built only by the first init call; later calls leave it unchanged, so a UserId is
        // appended only if a user existed at that first call.
        if ("".equals(userAgent)) {
            userAgent = "Android:" + Build.VERSION.RELEASE + ";" + Build.MANUFACTURER + " " + Build.MODEL + ";Build:" + Build.DISPLAY + ";App version:" + AppUtils.getVersionName(context);
            if (UserManager.INSTANCE.getUser(context) != null) {
                userAgent += ";UserId:" + UserManager.INSTANCE.getUser(context).userId;
            }
        }
    }

    /**
     * Receives each result as (data, null) on success or with a RequestError on failure; there is
     * one field per instance, so requests made through the same instance share it.
     */
    public Callback2 callback;
    public Listener listener;

    protected void post(String path, Map<String, Object> params, Class responseClass) {
        postForm(path, params, responseClass, false);
    }

    protected void postForm(final String url, Map<String, Object> form, final Class responseClass, boolean noToken) {

        // Loads stored cookies into the manager before the client's cookie jar reads them.
        CookieSync.loadCookies(appContext, CookieSync.CookieMode.COOKIE_MANAGER);
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        final JavaNetCookieJar cookieJarImpl = new JavaNetCookieJar(CookieSync.getCookieManager());
        clientBuilder.cookieJar(cookieJarImpl);
        clientBuilder.connectTimeout(10, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(10, TimeUnit.SECONDS);
        clientBuilder.readTimeout(10, TimeUnit.SECONDS);
        if (url.toLowerCase().equals("https://")) {
            HostnameVerifier trustAllHostnameVerifier = new HostnameVerifier() {
                public boolean verify(String hostname, SSLSession session) {
                    return true;
                }
            };
            clientBuilder.hostnameVerifier(trustAllHostnameVerifier);
        }
        clientBuilder.sslSocketFactory(systemTrustSocketFactory());
        clientBuilder.dns(new SystemDns());
        OkHttpClient client = clientBuilder.build();
        // Taken before the form is built and the call enqueued, so the logged duration includes
        // that setup.
        final long startTime = Calendar.getInstance().getTimeInMillis();
        FormBody.Builder formBodyBuilder = new FormBody.Builder();
        // Null values are left out and the rest are sent as toString(); form must be non-null, and
        // ApiClient passes a TreeMap, so fields go out in key order.
        for (String k : form.keySet()) {
            Object v = form.get(k);
            if (v != null) {
                formBodyBuilder.add(k, form.get(k).toString());
            }
        }
        FormBody formBody = formBodyBuilder.build();
        okhttp3.Request request = new okhttp3.Request.Builder().url(url).header("User-Agent", userAgent).method("POST", formBody).build();
        Call mCall = client.newCall(request);
        // The call runs asynchronously and both methods below run on an OkHttp worker thread, so
        // work that reaches the callback is posted to the main looper.
        mCall.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Handler handler = new Handler(appContext.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        AppLogger.log("url is ~ " + url + " failed");
                        ZLog.logE("HttpRequest", "post url: " + url + " net work failed");
                        if (callback != null) {
                            callback.onResponse(null, new RequestError(e));
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                try {
                    int code = response.code();
                    long endTime = Calendar.getInstance().getTimeInMillis();
                    long duration = (endTime - startTime);
                    // Only 200 counts as success; any other code, 201 or 304 included, is reported
                    // as an HttpStatusException carrying the code.
                    if (code == 200) {
                        // Cookies are saved back only after a 200 reply.
                        CookieSync.saveCookies(appContext, CookieSync.CookieMode.COOKIE_MANAGER);
                        String body = response.body().string();
                        AppLogger.logWithPrefix(body, "url is : " + url + ", duration: " + duration +  "ms\nresponse is : ");
                        ZLog.logI("Http", "post url : " + url + ", duration : " + duration + "ms success");
                        // Parsed on the worker thread; a body that is not a JSON object throws
                        // JSONException, which is caught below and reported through notifyFailure.
                        final JSONObject object = new JSONObject(body);
                        removeNullValues(object);
                        // Only the delivery moves to the main looper, so deliverResult runs on the
                        // main thread for this path.
                        Handler handler = new Handler(appContext.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                deliverResult(object, responseClass);
                            }
                        });
                    } else {
                        ZLog.logE("Http", " post url: " + url + ", duration: " + duration + "ms error code:" + code);
                        notifyFailure(new HttpStatusException("http code:" + code));
                    }
                } catch (final JSONException e) {
                    e.printStackTrace();
                    notifyFailure(e);
                }
            }
        });
    }

    /**
     * Turns each entry of files into a multipart part, then sends the request through
     * postMultipart; a null files map sends the fields alone.
     */
    protected void postWithFiles(String path, Map<String, Object> params, Map<String, Object> files, Class responseClass) {
        List<FilePart> fileParts = new ArrayList<>();
        if (files != null) {
            for (String k : files.keySet()) {
                if (files.get(k) instanceof String) {
                    final Uri contentUri = Uri.parse((String) files.get(k));
                    String path2 = contentUri.getPath();
                    File file = new File(path2);
                    // A path that doesn't exist is skipped without any error, as is a value that
                    // is neither a String nor a byte array.
                    if (file.exists()) {
                        String name = file.getName();
                        FilePart part = new FilePart(k, name, RequestBody.create(MediaType.parse("image/*"), file));
                        fileParts.add(part);
                    }
                } else if (files.get(k) instanceof byte[]) {
                    byte[] bytes = (byte[]) files.get(k);
                    FilePart part = new FilePart(k, k, RequestBody.create(MediaType.parse("image/*"), bytes));
                    fileParts.add(part);
                }
            }
        }
        postMultipart(path, params, fileParts, responseClass);
    }

    /**
     * Same flow as postForm but with a multipart/form-data body: plain fields first, then file
     * parts. params must be non-null and null values are left out.
     */
    private void postMultipart(final String url, Map<String, Object> params, List<FilePart> fileParts, final Class responseClass) {
        CookieSync.loadCookies(appContext, CookieSync.CookieMode.COOKIE_MANAGER);
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        final JavaNetCookieJar cookieJarImpl = new JavaNetCookieJar(CookieSync.getCookieManager());
        clientBuilder.cookieJar(cookieJarImpl);
        clientBuilder.connectTimeout(10, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(10, TimeUnit.SECONDS);
        clientBuilder.readTimeout(10, TimeUnit.SECONDS);
        clientBuilder.dns(new SystemDns());
        if (url.toLowerCase().equals("https://")) {
            HostnameVerifier trustAllHostnameVerifier = new HostnameVerifier() {
                public boolean verify(String hostname, SSLSession session) {
                    return true;
                }
            };
            clientBuilder.hostnameVerifier(trustAllHostnameVerifier);
        }
        clientBuilder.sslSocketFactory(systemTrustSocketFactory());
        final OkHttpClient client = clientBuilder.build();
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
        multipartBodyBuilder.setType(MultipartBody.FORM);
        for (String k : params.keySet()) {
            Object v = params.get(k);
            if (v != null) {
                multipartBodyBuilder.addFormDataPart(k, params.get(k).toString());
            }
        }
        // Each part uses its key as the field name and fileName as the filename attribute.
        for (FilePart part : fileParts) {
            multipartBodyBuilder.addFormDataPart(part.key, part.fileName, part.body);
        }
        MultipartBody multipartBody = multipartBodyBuilder.build();
        okhttp3.Request request = new okhttp3.Request.Builder().url(url).header("User-Agent", userAgent).method("POST", multipartBody).build();
        Call mCall = client.newCall(request);
        final long startTime = Calendar.getInstance().getTimeInMillis();
        mCall.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Handler handler = new Handler(appContext.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onResponse(null, new RequestError(e));
                        }
                        AppLogger.log("url is ~ " + url + " failed");
                        ZLog.logE("HttpRequest", " post url: " + url + " net work failed");
                    }
                });
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                try {
                    int code = response.code();
                    long endTime = Calendar.getInstance().getTimeInMillis();
                    long duration = (endTime - startTime);
                    if (code == 200) {
                        CookieSync.saveCookies(appContext, CookieSync.CookieMode.COOKIE_MANAGER);
                        String body = response.body().string();
                        AppLogger.logWithPrefix(body, "url is : " + url + ", duration: " + duration + "ms\nresponse is : ");
                        ZLog.logI("Http", " post url: " + url + ", duration: " + duration + "ms success");
                        final JSONObject object = new JSONObject(body);
                        removeNullValues(object);
                        Handler handler = new Handler(appContext.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                deliverResult(object, responseClass);
                            }
                        });
                    } else {
                        ZLog.logE("Http", " post url: " + url + ", duration: " + duration + "ms error code:" + code);
                        notifyFailure(new HttpStatusException("http code:" + code));
                    }
                } catch (final JSONException e) {
                    e.printStackTrace();
                    notifyFailure(e);
                }
            }
        });
    }

    /**
     * Builds the query string inline in the map's iteration order, then fetches on a new plain
     * Thread; params must be non-null. {a=1, b=2} gives url?a=1&b=2. Keys are not encoded, and a
     * null value becomes the text null before encoding.
     */
    protected void get(final String url,
                       Map<String, Object> params,
                       final Class responseClass) {
        CookieSync.loadCookies(appContext, CookieSync.CookieMode.COOKIE_MANAGER);
        StringBuilder stringBuilder = new StringBuilder();
        Iterator entries = params.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry entry = (Map.Entry) entries.next();
            stringBuilder.append(entry.getKey() + "=" + ClassNameUtils.urlEncode(String.valueOf(entry.getValue())));
            stringBuilder.append("&");
        }
        // Drops the trailing &; an empty map has none to drop, and the URL is then used without a
        // ?.
        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        final String fullUrl;
        if (params.size() != 0) {
            fullUrl = url + "?" + stringBuilder.toString();
        } else {
            fullUrl = url;
        }

        Runnable netNotifier = new Runnable() {
            @Override
            public void run() {
                try {
                    URL requestURL = new URL(fullUrl);
                    final HttpURLConnection connection;
                    if (requestURL.getProtocol().toLowerCase().equals("https")) {
                        HttpsURLConnection https = (HttpsURLConnection) requestURL.openConnection();
                        connection = https;
                    } else {
                        connection = (HttpURLConnection) requestURL.openConnection();
                    }
                    // Stored so cancel can disconnect a GET that is still running.
                    getConnection = connection;
                    connection.setRequestMethod("GET");
                    connection.addRequestProperty("User-Agent", userAgent);
                    connection.addRequestProperty("Referer", "http://www.app.example");
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    // Blocks this worker thread and posts its own outcome; disconnect runs only
                    // after it returns.
                    readResponse(connection, responseClass);
                    connection.disconnect();
                } catch (Exception e) {
                    // Catches failures in building the URL or opening the connection; readResponse
                    // handles its own errors.
                    notifyFailure(e);
                }
            }
        };
        new Thread(netNotifier).start();
    }

    /**
     * Runs off the main thread. It reads the whole body, joining lines without their line breaks,
     * then follows the same success and failure rules as the OkHttp paths.
     */
    protected final void readResponse(HttpURLConnection connection, final Class responseClass) {
        try {
            final int status = connection.getResponseCode();
            if (status == 200) {
                CookieSync.saveCookies(appContext, CookieSync.CookieMode.COOKIE_MANAGER);
                BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                String inputLine;
                StringBuffer response = new StringBuffer();
                while (null != (inputLine = in.readLine())) {
                    response.append(inputLine);
                }
                in.close();
                final String body = response.toString();
                AppLogger.logWithPrefix(body, "path is ~ " + connection.getURL().toString() + "\nresponse is ~ ");
                final JSONObject object = new JSONObject(body);
                removeNullValues(object);
                new Handler(appContext.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        deliverResult(object, responseClass);
                    }
                });
            } else {
                notifyFailure(new HttpStatusException("http code:" + status));
            }
        } catch (Exception e) {
            notifyFailure(e);
        }
    }


    /**
     * code holds the server status, or -2 when ApiClient finds no network, and data holds the
     * server's data field. The Throwable constructor leaves code 0 and data null. As an inner
     * class it is created through an enclosing client instance.
     */
    public final class RequestError extends Error {
        public int code = 0;
        public Object data;

        public RequestError(String message, int aCode, Object aData) {
            super(message);
            code = aCode;
            data = aData;
        }

        public RequestError(Throwable throwable) {
            super(throwable);
        }
    }

    /**
     * One method for all outcomes: error is null on success, and response may be set even when
     * error is not.
     */
    public interface Callback2 {
        void onResponse(Object response, RequestError error);
    }

    public interface Listener {
    }

    /**
     * Builds a TLS socket factory that validates servers against the platform's default trust store.
     */
    private SSLSocketFactory systemTrustSocketFactory() {
        // On any failure the stack trace is printed and null is returned instead of a factory.
        SSLSocketFactory ssfFactory = null;
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, trustManagers, new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ssfFactory;
    }

    /**
     * Always moves to the main looper, so worker threads can call it directly; callback is checked
     * when the posted task runs, not when it is posted.
     */
    private void notifyFailure(final Exception e) {
        new Handler(appContext.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResponse(null, new RequestError(e));
                }
            }
        });
    }

    /**
     * Default delivery passes the whole cleaned JSON object; ApiClient overrides it to unpack the
     * status envelope.
     */
    protected void deliverResult(JSONObject object, Class responseClass) {
        if (callback != null) {
            callback.onResponse(object, null);
        }
    }

    /**
     * Connections that cancel disconnects; get stores its connection in getConnection.
     */
    protected HttpURLConnection getConnection, postConnection;

    /**
     * 取消请求
     */
    public final void cancel() {
        // Works on a new thread rather than the caller's; each stored connection is disconnected
        // and then cleared, so a second cancel does nothing.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (postConnection != null) {
                    postConnection.disconnect();
                    postConnection = null;
                }
                if (getConnection != null) {
                    getConnection.disconnect();
                    getConnection = null;
                }
            }
        }).start();
    }

    /**
     * Recursively removes keys whose value is JSON null from every nested object; arrays are only
     * descended into, so null array entries stay. {"a":null,"b":{"c":null,"d":1},"e":[null]}
     * becomes {"b":{"d":1},"e":[null]}.
     */
    private void removeNullValues(Object object) {
        if (object instanceof JSONObject) {
            JSONObject obj = (JSONObject) object;
            Iterator<String> iterator = obj.keys();
            // Keys are collected first and removed after the loop, so the keys() iterator is not
            // disturbed while it runs.
            Set<String> needToRemoveKeys = new HashSet<>();
            while (iterator.hasNext()) {
                String key = iterator.next();
                if (obj.isNull(key)) {
                    needToRemoveKeys.add(key);
                } else {
                    removeNullValues(obj.opt(key));
                }
            }
            for (String key : needToRemoveKeys) {
                obj.remove(key);
            }
        } else if (object instanceof JSONArray) {
            JSONArray array = (JSONArray) object;
            for (int i = 0; i < array.length(); i++) {
                removeNullValues(array.opt(i));
            }
        }
    }

    /**
     * Joins entries as key=encoded value with & in the map's iteration order, without encoding
     * keys.
     */
    public static String buildQuery(Map<String, Object> params) {
        StringBuilder stringBuilder = new StringBuilder();
        Iterator entries = params.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry entry = (Map.Entry) entries.next();
            stringBuilder.append(entry.getKey() + "=" + ClassNameUtils.urlEncode(String.valueOf(entry.getValue())));
            stringBuilder.append("&");
        }
        // params must hold at least one entry; with an empty map this becomes deleteCharAt(-1),
        // which throws StringIndexOutOfBoundsException.
        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        return stringBuilder.toString();
    }

    /**
     * Reports a non-200 HTTP status; its message reads http code: followed by the status, as in
     * http code:500.
     */
    public final class HttpStatusException extends Exception {
        public HttpStatusException(String message) {
            super(message);
        }
    }
}
