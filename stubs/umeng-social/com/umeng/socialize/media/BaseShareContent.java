// A stand-in for the social SDK's share content: it keeps what is set on it.
package com.umeng.socialize.media;

public class BaseShareContent {
	protected String shareContent;
	protected String title;
	protected String targetUrl;
	protected UMImage shareMedia;

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	public void setShareMedia(UMImage shareMedia) {
		this.shareMedia = shareMedia;
	}
}
