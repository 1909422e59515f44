// A stand-in for the QR scanner screen (a camera device). The scanned text comes from the system property
// "supertoys.scan": with it the screen returns RESULT_OK and the text as the extra "result"; without it,
// RESULT_CANCELED. It closes at once.
package com.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {
	public static final String SCAN_PROPERTY = "supertoys.scan";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Unlike the real scanner, no camera is opened.
		String text = System.getProperty(SCAN_PROPERTY);
		if (text != null && text.length() > 0) {
			setResult(RESULT_OK, new Intent().putExtra("result", text));
		} else {
			setResult(RESULT_CANCELED);
		}
		finish();
	}
}
