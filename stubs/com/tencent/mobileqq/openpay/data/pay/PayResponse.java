// Stand-in for the QQ wallet pay SDK, which is not here (nor the QQ app): every payment comes back unpaid; the answer to a payment.
package com.tencent.mobileqq.openpay.data.pay;

import com.tencent.mobileqq.openpay.data.base.BaseResponse;

public class PayResponse extends BaseResponse {
    public String transactionId;
    public String payTime;
    public String totalFee;
    public String callbackUrl;
    public String spData;
    public int payState;

    /** The QQ app could not confirm whether the payment went through. */
    public boolean isUnconfirmed() {
        return payState == 2;
    }
}
