// A stand-in for the social SDK's UMQQSsoHandler.
package com.umeng.socialize.sso;

import android.app.Activity;

public class UMQQSsoHandler extends UMSsoHandler {
	public UMQQSsoHandler(Activity activity, String appId, String appKey) {
		super(appId, appKey);
	}
}
