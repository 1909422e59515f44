/*
 * Shows a web page in a WebView under a title, both taken from the launching intent, and can offer
 * a share button for that page. initData loads into the WebView that initView finds, so it relies
 * on initView having run first.
 */
package com.player.supertoys.project.activity.set;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.player.supertoys.project.R;
import com.player.supertoys.project.base.BaseActivity;
import com.player.supertoys.project.util.BaseConstant;
import com.player.supertoys.project.util.UmengUtils;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

/**
 * 帮助、协议、关于等网页：INTENT_TYPE 标题，INTENT_CONTENT 网址，INTENT_ARG 是否可分享
 */
public class AgreementActivity extends BaseActivity {

	public WebView webView;
	private String title;
	private String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTaskTag(getClass().getSimpleName());
		setContentView(R.layout.toy_ui_agreement);
	}

	@Override
	public void initView() {
		showBackLayout();
		showTitleName();
		webView = (WebView) findViewById(R.id.toy_ui_agreement_webview);
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// a browser.
		webView.setWebViewClient(new WebViewClient());
	}

	@Override
	public void initData() {
		title = getIntent().getStringExtra(BaseConstant.INTENT_TYPE);
		url = getIntent().getStringExtra(BaseConstant.INTENT_CONTENT);
		// A missing title leaves the title bar empty.
		setTitleText(title == null ? "" : title);
		// Sharing stays hidden unless the intent sets this flag to true.
		if (getIntent().getBooleanExtra(BaseConstant.INTENT_ARG, false)) {
			showShareLayout();
			shareLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
					UmengUtils umengUtils = new UmengUtils(AgreementActivity.this, mController);
					// Shares the page url as the target and passes the title twice as share
					// content.
					umengUtils.setTargetUrl(url);
					umengUtils.setShareContent(title, title, null);
					umengUtils.share();
				}
			});
		}
		// Without a url the WebView stays blank.
		if (url != null) {
			webView.loadUrl(url);
		}
	}

}
