// Stand-in for the QQ wallet pay SDK, which is not here (nor the QQ app): every payment comes back unpaid; as QQ is not installed, each request is answered at once, through the app's callback scheme, with "not paid".
package com.tencent.mobileqq.openpay.api;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tencent.mobileqq.openpay.data.base.BaseApi;
import com.tencent.mobileqq.openpay.data.pay.PayResponse;

public class OpenApiFactory {
    /** The SDK's code for a payment that did not happen. */
    static final int ERROR_NOT_PAID = -1;

    public static IOpenApi getInstance(final Context context, final String appId) {
        return new IOpenApi() {
            @Override
            public boolean execApi(BaseApi api) {
                if (!api.checkParams()) {
                    return false;
                }
                Intent answer = new Intent(Intent.ACTION_VIEW, Uri.parse(api.callbackScheme + "://pay"))
                        .setPackage(context.getPackageName())
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("_mqqpay_apiname", "pay")
                        .putExtra("_mqqpay_serial_number", api.serialNumber)
                        .putExtra("_mqqpay_retcode", ERROR_NOT_PAID)
                        .putExtra("_mqqpay_retmsg", "QQ is not installed");
                context.startActivity(answer);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IOpenApiListener listener) {
                if (intent == null || !intent.hasExtra("_mqqpay_retcode")) {
                    return false;
                }
                PayResponse response = new PayResponse();
                response.apiName = intent.getStringExtra("_mqqpay_apiname");
                response.serialNumber = intent.getStringExtra("_mqqpay_serial_number");
                response.retCode = intent.getIntExtra("_mqqpay_retcode", ERROR_NOT_PAID);
                response.retMsg = intent.getStringExtra("_mqqpay_retmsg");
                listener.onOpenResponse(response);
                return true;
            }

            @Override
            public boolean isMobileQQInstalled() {
                return false;
            }

            @Override
            public boolean isMobileQQSupportApi(String apiName) {
                return false;
            }
        };
    }
}
