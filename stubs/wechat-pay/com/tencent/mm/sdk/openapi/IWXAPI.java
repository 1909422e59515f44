// A stand-in for the chat app's API handle (payment).
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {
	/** False when the app is not there to register with. */
	boolean registerApp(String appId);

	/** False when the request was not sent: nothing is paid. */
	boolean sendReq(PayReq req);
}
