// A stand-in for the social SDK's QZoneSsoHandler.
package com.umeng.socialize.sso;

import android.app.Activity;

public class QZoneSsoHandler extends UMSsoHandler {
	public QZoneSsoHandler(Activity activity, String appId, String appKey) {
		super(appId, appKey);
	}
}
