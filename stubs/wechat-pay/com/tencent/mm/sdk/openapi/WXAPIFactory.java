// A stand-in for the chat app's API factory (billing). The app is not installed in this build: the handle
// registers nothing and sends no request, so no payment happens and no payment result ever comes back.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {
	/**
	 * Both arguments are ignored in this stub.
	 */
	public static IWXAPI createWXAPI(Context context, String appId) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String appId) {
				return false;
			}

			@Override
			public boolean sendReq(PayReq req) {
				return false;
			}
		};
	}
}
