/*
 * Wraps a UMSocialService so an Activity can register sharing platforms, fill per-platform share
 * content and open the share panel. A static helper also records analytics events. The constructor
 * registers the platforms and sets the default target link, and setShareContent copies that link
 * into each content object. For a new link to take effect, setTargetUrl must be called before
 * setShareContent; share then opens the panel with whatever content was last set.
 */
package com.player.supertoys.project.util;

import android.app.Activity;
import android.content.Context;

import com.player.supertoys.project.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

public class UmengUtils {
	private Activity activity;
	private UMSocialService mController;
	/**
	 * This link is attached to every content object built in setShareContent.
	 */
	private String targetUrl=null;

	public UmengUtils(Activity activity, UMSocialService mController) {
		this.activity = activity;
		this.mController = mController;
		// Platforms are registered on the controller before any content is set or the panel is
		// opened.
		configPlatforms();
		
		/**默认分享的地址**/
		this.targetUrl=BaseConstant.toy_download_apk;
	}

	/*****************************************************************************
	 * 
	 * 方    法：setShareContent
	 * 功    能：设置分享的内容
	 * 参数说明：@param titles
	 * 参数说明：@param contents
	 * 参数说明：@param imgUrl
	 ****************************************************************************/
	public void setShareContent(String titles, String contents, String imgUrl) {
		// A null contents skips all setup, leaving the controller with any content from an earlier
		// call, while an empty string is still used.
		if (contents != null) {
			try {
				// The title falls back to the toy_share1 string and the image to the bundled
				// app_logo2 drawable when StringUtils.isEmpty reports the argument empty.
				String titlesString = activity.getString(R.string.toy_share1);
				if (!StringUtils.isEmpty(titles)) {
					titlesString = titles;
				}
				String contentsString = contents;
				UMImage urlImage = new UMImage(activity, R.drawable.app_logo2);
				if (!StringUtils.isEmpty(imgUrl)) {
					urlImage = new UMImage(activity, "" + imgUrl);
				}
				// 1:微信
				WeiXinShareContent weixinContent = new WeiXinShareContent();
				weixinContent.setShareContent(contentsString);
				weixinContent.setTitle(titlesString);
				weixinContent.setTargetUrl(targetUrl);
				weixinContent.setShareMedia(urlImage);
				mController.setShareMedia(weixinContent);
				// 微信圈子
				CircleShareContent circleMedia = new CircleShareContent();
				circleMedia.setShareContent(contentsString);
				// The circle entry uses the contents text as its title, not titlesString.
				circleMedia.setTitle(contentsString);
				circleMedia.setShareMedia(urlImage);
				circleMedia.setTargetUrl(targetUrl);
				mController.setShareMedia(circleMedia);
				// 2:空间
				urlImage.setTargetUrl(targetUrl);
				QZoneShareContent qzone = new QZoneShareContent();
				qzone.setShareContent(contentsString);
				qzone.setTargetUrl(targetUrl);
				qzone.setTitle(titlesString);
				qzone.setShareMedia(urlImage);
				mController.setShareMedia(qzone);
				// 3:QQ
				QQShareContent qqShareContent = new QQShareContent();
				qqShareContent.setShareContent(contentsString);
				qqShareContent.setTitle(titlesString);
				qqShareContent.setTargetUrl(targetUrl);
				mController.setShareMedia(qqShareContent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/*****************************************************************************
	 * 
	 * 方    法：share
	 * 功    能：打开分享面板
	 ****************************************************************************/
	public void share() {
		try {
			// Opens the panel with the content last set; any exception is printed and swallowed.
			mController.openShare(activity, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/****************************************************************/

	/**
	 * 配置分享平台
	 */
	private void configPlatforms() {
		// 添加腾讯微博SSO
		mController.getConfig().setSsoHandler(new TencentWBSsoHandler());

		addCustomPlatforms();

	}

	/**
	 * 自定制的平台
	 */
	private void addCustomPlatforms() {

		addWXPlatform();
		addQQQZonePlatform();
		// 支持微信、微信朋友圈、qq、qq空间、新浪微博、腾讯微博

		mController
				.getConfig()
				.setPlatforms(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
						SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE
						, SHARE_MEDIA.SINA, SHARE_MEDIA.TENCENT
				);
	}

	/**
	 * @功能描述 : 添加微信平台分享
	 */
	private void addWXPlatform() {
		String appId = "YOUR_WEIXIN_APP_ID";
		String appSecret = "YOUR_WEIXIN_APP_SECRET";
		// 添加微信平台
		UMWXHandler wxHandler = new UMWXHandler(activity, appId, appSecret);
		wxHandler.addToSocialSDK();

		// 支持微信朋友圈
		UMWXHandler wxCircleHandler = new UMWXHandler(activity, appId,
				appSecret);
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();
	}

	/**
	 * @功能描述 : 添加QQ和QQ空间平台支持
	 */
	private void addQQQZonePlatform() {
		String appId = "YOUR_QQ_APP_ID";
		String appKey = "YOUR_QQ_APP_KEY";

		// 添加QQ支持
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(activity, appId, appKey);
		qqSsoHandler.addToSocialSDK();

		// 添加QZone平台
		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(activity, appId,
				appKey);
		qZoneSsoHandler.addToSocialSDK();
	}

	/**************************************************************************************/
	/**
	 * 友盟统计事件
	 * @param mContext
	 * @param eventId 事件id
	 */
	public static void onEvent(Context mContext, String eventId) {
		try {
			// Records the event through MobclickAgent, then logs the id. Failures are printed and
			// swallowed, so an analytics error never interrupts the caller.
			MobclickAgent.onEvent(mContext, eventId);
			LogUtil.e("id=   " + eventId);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**************************************************************************************/
	public String getTargetUrl() {
		return targetUrl;
	}

	/**
	 * Affects only content built by later setShareContent calls.
	 */
	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}
}
