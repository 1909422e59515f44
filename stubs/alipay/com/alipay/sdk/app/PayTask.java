// A stand-in for the payment SDK's pay call (billing). No payment is made in this build: pay answers
// "not paid" in the SDK's result form resultStatus={..};memo={..};result={..}, status 6001 (cancelled).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	public static final String UNPAID = "resultStatus={6001};memo={未支付};result={}";

	public PayTask(Activity activity) {
	}

	/** Called from a worker thread by the app; answers at once. */
	public String pay(String orderInfo) {
		// Always unpaid at once; the SDK first shows its payment screen.
		return UNPAID;
	}
}
