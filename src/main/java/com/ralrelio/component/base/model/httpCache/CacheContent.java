package com.ralrelio.component.base.model.httpCache;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * One row of the HTTP response cache, keyed by request path plus serialized params.
 */
@Table(name = "CacheContent")
public class CacheContent {
    @Column(name = "path")
    private String path;

    @Column(name = "params")
    private String paramsStr;

    /**
     * Database-generated primary key; there is no getter or setter, so the row id is not exposed.
     */
    @Column(name = "id", isId = true, autoGen = true)
    private int id;

    @Column(name = "cacheType")
    private String cacheType;

    /**
     * The cached response body is stored as text.
     */
    @Column(name = "receiveCache")
    private String receiveCache;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getParamsStr() {
        return paramsStr;
    }

    public void setParamsStr(String paramsStr) {
        this.paramsStr = paramsStr;
    }

    public String getCacheType() {
        return cacheType;
    }

    public void setCacheType(String cacheType) {
        this.cacheType = cacheType;
    }

    public String getReceiveCache() {
        return receiveCache;
    }

    public void setReceiveCache(String receiveCache) {
        this.receiveCache = receiveCache;
    }
}
