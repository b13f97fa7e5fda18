// Stand-in for the QQ wallet pay SDK, which is not here (nor the QQ app): every payment comes back unpaid; a payment request.
package com.tencent.mobileqq.openpay.data.pay;

import android.text.TextUtils;

import com.tencent.mobileqq.openpay.data.base.BaseApi;

public class PayApi extends BaseApi {
    public String tokenId;
    public String pubAcc;
    public String pubAccHint;
    public String nonce;
    public long timeStamp;
    public String bargainorId;
    public String sig;
    public String sigType;

    @Override
    public boolean checkParams() {
        return !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(serialNumber) && !TextUtils.isEmpty(callbackScheme)
                && !TextUtils.isEmpty(tokenId) && !TextUtils.isEmpty(nonce) && !TextUtils.isEmpty(bargainorId)
                && !TextUtils.isEmpty(sig) && !TextUtils.isEmpty(sigType) && timeStamp > 0;
    }
}
