/*
 * getInstance returns null until init has run, and each init replaces the instance with a new
 * IOpenApi for the given app id. The two checks ask QQ's open API on every call, and nothing is
 * cached.
 */
package unnamed;

import android.content.Context;

import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;

/**
 * The QQ wallet client of the app (set up by init with the QQ app id): whether QQ is there and
 * can pay.
 */
public final class PayManager {
    private static PayManager instance;
    private final IOpenApi qqPayApi;

    private PayManager(IOpenApi qqPayApi) {
        this.qqPayApi = qqPayApi;
    }

    public static void init(Context context, String appId) {
        instance = new PayManager(OpenApiFactory.getInstance(context, appId));
    }

    public static PayManager getInstance() {
        return instance;
    }

    public boolean isQQInstalled() {
        return qqPayApi.isMobileQQInstalled();
    }

    public boolean isQQPaySupported() {
        return qqPayApi.isMobileQQSupportApi("pay");
    }
}
