// A stand-in for the social SDK's platform handler: it records the platform id and key; adding it to the SDK does nothing.
package com.umeng.socialize.sso;

public class UMSsoHandler {
	protected String appId;
	protected String appKey;

	public UMSsoHandler() {
	}

	public UMSsoHandler(String appId, String appKey) {
		this.appId = appId;
		this.appKey = appKey;
	}

	public void addToSocialSDK() {
	}
}
