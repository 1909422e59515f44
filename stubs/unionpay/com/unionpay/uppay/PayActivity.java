// A stand-in for the bank-card payment SDK's pay screen (billing). No payment is made in this build: it
// closes at once with the result extra "pay_result" = "fail" (the SDK's values: success, fail, cancel).
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_OK, new Intent().putExtra("pay_result", "fail"));
		finish();
	}
}
