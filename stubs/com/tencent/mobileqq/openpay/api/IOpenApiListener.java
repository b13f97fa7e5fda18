// Stand-in for the QQ wallet pay SDK, which is not here (nor the QQ app): every payment comes back unpaid; told the answer.
package com.tencent.mobileqq.openpay.api;

import com.tencent.mobileqq.openpay.data.base.BaseResponse;

public interface IOpenApiListener {
    void onOpenResponse(BaseResponse response);
}
