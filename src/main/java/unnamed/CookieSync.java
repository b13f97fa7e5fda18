/*
 * Saves, restores, reads and clears login cookies by storing them as a JSON array under the
 * preference key PreferenceCookie. saveCookies fills that array either from the shared java.net
 * CookieManager or from the SDK WebView cookie string for ApiClient.baseUrl. loadCookies writes
 * the stored entries back into one of those two stores, so a save in one mode can feed a load in
 * the other. getSessionCookie reads the stored array directly, and clearCookies empties both
 * stores and removes the preference.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.webkit.ValueCallback;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URL;

import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.MethodInvoker;
import com.tencent.smtt.sdk.ReflectUtil;
import com.tencent.smtt.sdk.TbsCoreManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cookie Sync between {@link CookieManager} and the WebView cookie store
 * ({@link android.webkit.CookieManager}), persisted in preferences.
 */

public final class CookieSync {

    /**
     * Mode values passed to saveCookies and loadCookies to choose which cookie store is read or
     * written.
     */
    public static final class CookieMode {
        public static final int WEB_VIEW = 1;
        public static final int COOKIE_MANAGER = 2;

        private static final int[] modes = new int[]{WEB_VIEW, COOKIE_MANAGER};

        protected CookieMode() {
        }
    }

    /**
     * Shared in-memory java.net cookie store that accepts every cookie; because it has no
     * persistent backing store, saveCookies and loadCookies carry its contents between runs.
     */
    static CookieManager cookieManager = new CookieManager(null, CookiePolicy.ACCEPT_ALL);

    public static CookieManager getCookieManager() {
        return cookieManager;
    }

    /**
     * The JSON array is written even when reading fails partway, because exceptions are only
     * printed; entries collected before the failure are kept, and "[]" is written if there are
     * none.
     */
    public static void saveCookies(Context context, int mode) {
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject;
        String cookieStr;
        URL url;
        try {
            if (mode == CookieMode.COOKIE_MANAGER) {
                if (cookieManager != null) {
                    // Each HttpCookie is copied with its own domain, path and version.
                    for (HttpCookie cookie : cookieManager.getCookieStore().getCookies()) {
                        JSONObject obj = new JSONObject();
                        obj.put("name", cookie.getName());
                        obj.put("value", cookie.getValue());
                        obj.put("domain", cookie.getDomain());
                        obj.put("path", cookie.getPath());
                        obj.put("version", cookie.getVersion());
                        jsonArray.put(obj);
                    }
                }

            } else {
                com.tencent.smtt.sdk.CookieManager cookieStore = com.tencent.smtt.sdk.CookieManager.getInstance();
                cookieStr = cookieStore.getCookie(ApiClient.baseUrl);

                if (cookieStr != null) {
                    // The WebView returns one header-style string such as "a=1; b=2"; splitting on
                    // ';' and then '=' gives the name/value pairs. A value that itself contains
                    // '=' splits into more than two parts and is skipped. Domain and path come
                    // from ApiClient.baseUrl rather than from the cookie, and no version is
                    // stored.
                    String[] cookieArray = cookieStr.split(";");
                    for (String singleCookie : cookieArray) {
                        String[] cookieSet = singleCookie.split("=");
                        if (cookieSet.length == 2) {
                            String name = cookieSet[0].trim();
                            String value = cookieSet[1].trim();

                            jsonObject = new JSONObject();
                            url = new URL(ApiClient.baseUrl);
                            jsonObject.put("name", name);
                            jsonObject.put("value", value);
                            jsonObject.put("domain", url.getHost());
                            jsonObject.put("path", url.getPath());
                            jsonArray.put(jsonObject);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cookieStr = jsonArray.toString();
        PreferenceUtils.put(context, "PreferenceCookie", (Object) cookieStr);
    }

    public static void loadCookies(Context context, int mode) {
        com.tencent.smtt.sdk.CookieManager cookieStore = com.tencent.smtt.sdk.CookieManager.getInstance();
        String cookieStr = (String) PreferenceUtils.get(context, "PreferenceCookie", (Object) "");
        // In COOKIE_MANAGER mode nothing is loaded when the in-memory store already holds cookies,
        // so saved values never overwrite live ones there; WEB_VIEW mode always writes.
        if (mode == CookieMode.COOKIE_MANAGER && cookieManager.getCookieStore().getCookies().size() != 0) {
            return;

        }
        try {
            if (!cookieStr.equals("")) {
                JSONArray jsonArray = new JSONArray(cookieStr);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    // Missing fields become empty strings, and a missing version becomes 0,
                    // through optString and optInt.
                    HttpCookie cookie = new HttpCookie(obj.optString("name"), obj.optString("value"));
                    cookie.setDomain(obj.optString("domain"));
                    cookie.setPath(obj.optString("path"));
                    cookie.setVersion(obj.optInt("version"));

                    // A max age of -1 makes each restored cookie a session cookie instead of
                    // giving it an expiry.
                    cookie.setMaxAge(-1);

                    // The WebView receives only name=value with quotes stripped, so domain, path
                    // and version are dropped on that side and ApiClient.baseUrl decides the
                    // scope.
                    String cookieString = cookie.getName() + "=" + cookie.getValue();
                    if (mode == CookieMode.WEB_VIEW) {
                        cookieStore.setCookie(ApiClient.baseUrl, cookieString.replace("\"", ""));
                    }
                    if (mode == CookieMode.COOKIE_MANAGER) {
                        cookieManager.getCookieStore().add(new URI(ApiClient.baseUrl), cookie);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the stored value of the first entry named XDPWS. It returns an empty string when
     * nothing is stored, when no entry has that name or when the JSON cannot be parsed.
     */
    public static String getSessionCookie(Context context) {
        String cookieStr = (String) PreferenceUtils.get(context, "PreferenceCookie", (Object) "");
        String value;
        try {
            if (!cookieStr.equals("")) {
                JSONArray jsonArray = new JSONArray(cookieStr);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    String name = obj.optString("name");
                    value = obj.optString("value");
                    AppLogger.info("name is " + name);

                    if (name.equals("XDPWS")) {
                        return value;
                    }
                }
            }
            value = "";
        } catch (JSONException e) {
            e.printStackTrace();
            value = "";
        }
        return value;
    }

    /**
     * Empties the in-memory store, the SDK cookie map and the WebView cookie database, then
     * deletes the saved preference so that a later loadCookies restores nothing.
     */
    public static void clearCookies(Context context) {
        if (cookieManager != null) {
            if (cookieManager.getCookieStore().getCookies().size() > 0) {
                cookieManager.getCookieStore().removeAll();
            }
        }

        // From API 22 on, cookies are removed through removeAllCookies with a null callback and
        // then flushed. Older releases go through CookieSyncManager: startSync, removeAllCookie,
        // then sync before stopSync.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            com.tencent.smtt.sdk.CookieManager cookieStore = com.tencent.smtt.sdk.CookieManager.getInstance();
            if (cookieStore.cookieMap != null) {
                cookieStore.cookieMap.clear();
            }

            TbsCoreManager coreManager = TbsCoreManager.getInstance();

            // Clear through the X5 core when it is loaded, otherwise through the system CookieManager
            if (coreManager != null && coreManager.isLoaded()) {
                MethodInvoker invoker = coreManager.getWebCoreProxy().invoker;
                invoker.invoke("com.tencent.tbs.tbsshell.WebCoreProxy", "cookieManager_removeAllCookies",
                        new Class[]{ValueCallback.class}, new Object[]{null});
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    android.webkit.CookieManager nativeCookieManager = android.webkit.CookieManager.getInstance();
                    ReflectUtil.invokeMethod(nativeCookieManager, "removeAllCookies", new Class[]{ValueCallback.class}, new Object[]{null});
                }
            }
            com.tencent.smtt.sdk.CookieManager.getInstance();
            com.tencent.smtt.sdk.CookieManager.flush();
        } else {
            // createInstance runs before getInstance so that the sync manager exists for the
            // startSync, sync and stopSync calls below.
            CookieSyncManager.createInstance(context);
            CookieSyncManager.getInstance().startSync();

            com.tencent.smtt.sdk.CookieManager cookieStore = com.tencent.smtt.sdk.CookieManager.getInstance();
            if (cookieStore.cookieMap != null) {
                cookieStore.cookieMap.clear();
            }

            TbsCoreManager coreManager = TbsCoreManager.getInstance();
            if (coreManager != null && coreManager.isLoaded()) {
                MethodInvoker invoker = coreManager.getWebCoreProxy().invoker;
                invoker.invoke("com.tencent.tbs.tbsshell.WebCoreProxy", "cookieManager_removeAllCookie", new Class[]{});
            } else {
                android.webkit.CookieManager.getInstance().removeAllCookie();
            }
            CookieSyncManager.getInstance().sync();
            CookieSyncManager.getInstance().sync();
            CookieSyncManager.getInstance().stopSync();
        }

        PreferenceUtils.remove(context, "PreferenceCookie");
    }

}
