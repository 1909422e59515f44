// A stand-in for the social SDK's share and sign-in service. No platform is reachable in this build:
// sharing tells the user nothing was shared, sign-in signs nobody in (the listener's onError runs),
// and the platform-info and sign-out calls answer with a failure status.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.listener.SocializeListeners.SocializeClientListener;
import com.umeng.socialize.controller.listener.SocializeListeners.UMAuthListener;
import com.umeng.socialize.controller.listener.SocializeListeners.UMDataListener;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.media.BaseShareContent;

public class UMSocialService {
	/** Status answered when no platform is reachable (anything but 200 is a failure to the callers). */
	public static final int STATUS_UNAVAILABLE = -1;

	private final SocializeConfig config = new SocializeConfig();

	public SocializeConfig getConfig() {
		return config;
	}

	public void setShareMedia(BaseShareContent content) {
	}

	public void openShare(Activity activity, boolean forceToSelectPlatform) {
		Toast.makeText(activity, "分享不可用，未分享", Toast.LENGTH_SHORT).show();
	}

	public void doOauthVerify(Context context, SHARE_MEDIA platform, UMAuthListener listener) {
		listener.onStart(platform);
		listener.onError(new SocializeException("no " + platform + " sign-in in this build"), platform);
	}

	public void deleteOauth(Context context, SHARE_MEDIA platform, SocializeClientListener listener) {
		listener.onStart();
		listener.onComplete(STATUS_UNAVAILABLE, null);
	}

	public void getPlatformInfo(Context context, SHARE_MEDIA platform, UMDataListener listener) {
		listener.onStart();
		listener.onComplete(STATUS_UNAVAILABLE, null);
	}
}
