/*
 * Receives a QQ payment result: each incoming intent goes to the pay API from PayManager, which
 * calls onResponse. That method classifies the response, logs a summary, reports 1 for success or
 * 0 with an error message to PayManager, then closes the activity.
 */
package com.ralrelio.xiaodupi.utils.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import unnamed.LogUtil;
import unnamed.OpenApiResponse;
import unnamed.PayManager;
import unnamed.PayResponseListener;
import unnamed.QQPayApi;
import unnamed.QQPayResponse;

public class QQCallbackActivity extends Activity implements PayResponseListener {

	QQPayApi payApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		payApi = PayManager.getInstance().getQQPayApi();
		payApi.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent arg0) {
		super.onNewIntent(arg0);
		setIntent(arg0);
		// setIntent keeps getIntent() pointing at the newest intent; payApi relies on onCreate
		// having already run.
		payApi.handleIntent(arg0, this);
	}

	@Override
	public void onResponse(OpenApiResponse resp) {
		boolean isSuc = false;
		String errorMessage = "";
		String responseMessage = "";

		// With a null response onPayResult(0, null) runs here and again below with errorMessage,
		// because isSuc stays false.
		if (resp == null) {
			responseMessage = "response is null.";
			errorMessage = "\u652f\u4ed8\u56de\u8c03\u65e0\u54cd\u5e94\u8bf7\u91cd\u8bd5";
			PayManager.getInstance().onPayResult(0, null);
		} else if (resp instanceof QQPayResponse) {
			QQPayResponse response = (QQPayResponse) resp;

			responseMessage = " apiName:" + response.apiName + " serialnumber:" + response.serialNumber + " isSucess:" + response.isSuccess() + " retCode:" + response.retCode + " retMsg:" + response.retMsg;
			errorMessage = response.retMsg;

			// A cancelled response counts as failure even when isSuccess() is true, and retMsg is
			// reported as the error.
			if (response.isSuccess() && !response.isCancelled()) {
				responseMessage = responseMessage + " transactionId:" + response.transactionId + " payTime:" + response.payTime + " callbackUrl:" + response.callbackUrl + " totalFee:" + response.totalFee + " spData:" + response.spData;
				isSuc = true;
			}
		} else {
			responseMessage = "response is not PayResponse.";
			errorMessage = "\u672a\u77e5\u56de\u8c03\u8bf7\u91cd\u8bd5";
		}

		LogUtil.info("qq pay response message: " + responseMessage);

		if (isSuc) {
			PayManager.getInstance().onPayResult(1, null);
		} else {
			PayManager.getInstance().onPayResult(0, errorMessage);
		}

		finish();
	}

}
