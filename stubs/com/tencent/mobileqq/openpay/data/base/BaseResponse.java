// Stand-in for the QQ wallet pay SDK, which is not here (nor the QQ app): every payment comes back unpaid; an answer.
package com.tencent.mobileqq.openpay.data.base;

public class BaseResponse {
    public String apiName;
    public String serialNumber;
    public int retCode;
    public String retMsg;

    public boolean isSuccess() {
        return retCode == 0;
    }
}
