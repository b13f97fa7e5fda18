/*
 * Keeps a local database of HTTP request caches: RECEIVE rows hold the last response for a path
 * and parameter string, and SEND rows hold posts queued to be sent later. checkCacheVersion wipes
 * both kinds whenever the app version or the logged-in user differs from the stored CacheInfo row.
 * start loads the SEND rows, cancels requests still in flight, posts the first row and registers a
 * connectivity receiver. Each reply, success or error, deletes that row and posts the next, so the
 * queue drains one request at a time.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;

import com.ralrelio.component.base.model.httpCache.CacheContent;
import com.ralrelio.component.base.model.httpCache.CacheInfo;
import com.ralrelio.component.base.model.user.User;
import com.ralrelio.component.base.network.ConnectionChangedReceiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

/**
 * 用于管理http请求缓存和离线发送
 */
public final class HttpCacheManager {
    /**
     * Connectivity receiver, created once and registered with the application context on every
     * start call.
     */
    public BroadcastReceiver connectionReceiver;
    /**
     * Requests posted from the SEND queue that have not been answered yet; start cancels and
     * clears them before replaying.
     */
    public ArrayList<ApiClient> pendingRequests = new ArrayList<>();

    private static HttpCacheManager instance;
    private DbManager db;
    /**
     * SEND rows loaded by start and consumed from the front as each reply arrives.
     */
    private List<CacheContent> cachedSends;
    private RequestManager engine;

    private HttpCacheManager() {
        // Opens HttpCache.db at version 1 and turns on write-ahead logging when it opens, which
        // lets reads run alongside writes.
        DbManager.DaoConfig daoConfig = new DbManager.DaoConfig();

        daoConfig.setDbName("HttpCache.db")
                .setDbVersion(1)
                .setDbOpenListener(new DbManager.DbOpenListener() {
                    @Override
                    public void onDbOpened(DbManager db) {
                        db.getDatabase().enableWriteAheadLogging();
                    }
                });
        db = org.xutils.x.getDb(daoConfig);
    }

    /**
     * Creates the singleton lazily on first call; getInstance does not synchronize.
     */
    public static HttpCacheManager getInstance() {
        if (instance == null) {
            instance = new HttpCacheManager();
        }
        return instance;
    }

    /**
     * Does nothing without a logged-in user. With one, it compares the stored version and user id
     * with the current ones; a mismatch on either resets the cache, and a missing CacheInfo row
     * causes one to be created. If both differ, resetCache runs twice and ends in the same state.
     */
    public final void checkCacheVersion(Context context) {
        try {
            User user = UserManager.INSTANCE.getUser(context);
            if (user != null) {
                CacheInfo info = db.findFirst(CacheInfo.class);
                String appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;

                if (info != null) {
                    if (info.getAppVersion().compareTo(appVersion) != 0) {
                        resetCache(appVersion, user.userId);
                    }
                    if (!user.userId.equals(info.getUserId())) {
                        resetCache(appVersion, user.userId);
                    }
                } else {
                    resetCache(appVersion, user.userId);
                }
            }
        } catch (PackageManager.NameNotFoundException | DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes every cached row of both types and the CacheInfo row, then saves a new CacheInfo for
     * the given version and user, so at most one CacheInfo row exists afterwards.
     */
    private void resetCache(String appVersion, String userId) {
        try {
            db.delete(CacheContent.class);
            db.delete(CacheInfo.class);
            CacheInfo newInfo = new CacheInfo();
            newInfo.setAppVersion(appVersion);
            newInfo.setUserId(userId);
            db.save(newInfo);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes the network state, loads the SEND rows and creates the RequestManager on the first
     * call, then starts the chain with the first row. The receiver is registered after the
     * database work even if that work threw.
     */
    public final void start(final Context context) {
        NetworkState.INSTANCE.updateConnectionState(context);
        try {
            cachedSends = db.selector(CacheContent.class).where("cacheType", "=", "SEND").findAll();
            if (engine == null) {
                engine = new RequestManager(context);
            }
            // Earlier requests are cancelled before replaying so that two copies of the same
            // queued post do not run at once.
            if (pendingRequests.size() != 0) {
                for (ApiClient request : pendingRequests) {
                    request.cancel();
                }
                pendingRequests.clear();
            }

            if (cachedSends != null && cachedSends.size() > 0) {
                sendRequest(cachedSends.get(0));
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(android.net.ConnectivityManager.CONNECTIVITY_ACTION);
        if (connectionReceiver == null) {
            connectionReceiver = new ConnectionChangedReceiver();
        }
        context.getApplicationContext().registerReceiver(connectionReceiver, filter);
    }

    /**
     * Rebuilds the parameter map from the stored JSON string and posts it. A row whose JSON cannot
     * be parsed is neither sent nor removed, and the chain stops at that row.
     */
    private void sendRequest(final CacheContent content) {
        Map<String, String> params;
        try {
            params = parseParams(new JSONObject(content.getParamsStr()));
            if (params != null) {
                // Success and error are handled the same way: the row is dropped and the next one
                // is posted, so a failed send is not retried.
                ApiClient request = engine.postHTTPData(content.getPath(), params, null, false, false, new RequestManager.DataCallback() {
                    @Override
                    public void onData(Object dataObject) {
                        Map<String, String> paramMap;
                        try {
                            paramMap = parseParams(new JSONObject(content.getParamsStr()));
                            for (ApiClient r : pendingRequests) {
                                if (r.path.equals(content.getPath()) && r.params == paramMap) {
                                    pendingRequests.remove(r);
                                }
                            }
                            // Deleting by path, params and type removes the row from the database,
                            // and removing it from cachedSends makes the next get(0) the following
                            // row.
                            deleteCache(content.getPath(), content.getParamsStr(), "SEND");
                            cachedSends.remove(content);
                            if (cachedSends.size() > 0) {
                                sendRequest(cachedSends.get(0));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new RequestManager.ErrorCallback() {
                    @Override
                    public void onError(BaseHttpClient.RequestError error) {
                        Map<String, String> paramMap;
                        try {
                            paramMap = parseParams(new JSONObject(content.getParamsStr()));
                            for (ApiClient r : pendingRequests) {
                                if (r.path.equals(content.getPath()) && r.params == paramMap) {
                                    pendingRequests.remove(r);
                                }
                            }
                            deleteCache(content.getPath(), content.getParamsStr(), "SEND");
                            cachedSends.remove(content);
                            if (cachedSends.size() > 0) {
                                sendRequest(cachedSends.get(0));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

                pendingRequests.add(request);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up one row by exact path, parameter string and type; returns null when none matches or
     * the query fails.
     */
    public final CacheContent findCache(String path, String params, String cacheType) {
        CacheContent cache = null;
        try {
            cache = db.selector(CacheContent.class).where(WhereBuilder.b("path", "=", path)
                    .and("params", "=", params))
                    .and("cacheType", "=", cacheType).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }

        return cache;
    }

    /**
     * Keeps one RECEIVE row per path and parameter string: inserts it when missing, and rewrites
     * receiveCache only when the new body differs, which skips a write for an unchanged response.
     */
    public final void saveReceiveCache(String path, String params, String receiveCache) {
        try {
            CacheContent content = db.selector(CacheContent.class).where(WhereBuilder.b("path", "=", path)
                    .and("params", "=", params))
                    .and("cacheType", "=", "RECEIVE").findFirst();
            if (content == null) {
                content = new CacheContent();
                content.setPath(path);
                content.setParamsStr(params);
                content.setCacheType("RECEIVE");
                content.setReceiveCache(receiveCache);
                db.save(content);
            } else if (!content.getReceiveCache().equals(receiveCache)) {
                content.setReceiveCache(receiveCache);
                db.update(content, "receiveCache");
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps one SEND row per path whatever its parameters. A newer post to the same path replaces
     * the stored params, so only the latest pending post for a path is replayed.
     */
    public final void saveSendCache(String path, String params) {
        try {
            CacheContent content = db.selector(CacheContent.class).where(WhereBuilder.b("path", "=", path)
                    .and("cacheType", "=", "SEND")).findFirst();
            if (content != null && !params.equals(content.getParamsStr())) {
                content.setParamsStr(params);
                db.update(content, "params");
            } else if (content == null) {
                content = new CacheContent();
                content.setPath(path);
                content.setParamsStr(params);
                content.setCacheType("SEND");
                db.save(content);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    private void deleteCache(String path, String params, String cacheType) {
        try {
            db.delete(CacheContent.class, WhereBuilder.b("path", "=", path).and("params", "=", params).and("cacheType", "=", cacheType));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies each top-level JSON key into a string map, turning nested values into their JSON
     * text. For example, {"a":1,"b":{"c":2}} becomes a="1" and b="{"c":2}". Returns null if
     * reading a key fails.
     */
    private static Map<String, String> parseParams(JSONObject jObject) {
        Map<String, String> params = null;
        try {
            params = new HashMap<>();
            @SuppressWarnings("unchecked")
            Iterator<String> keys = jObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                params.put(key, jObject.get(key).toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            params = null;
        }
        return params;
    }
}
