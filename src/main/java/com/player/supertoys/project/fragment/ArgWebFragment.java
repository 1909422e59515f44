/*
 * Shows one web page, such as product details or parameters, inside the product detail screen.
 * onCreateView inflates the layout only on the first call and hands back the same root view later,
 * after detaching it from any old parent. initView reads the page index and URL from the
 * arguments, and initData sets up the WebView and loads that URL. Each touch on the WebView
 * reports this page's index and its current vertical scroll to the hosting ProductTestActivity.
 */
package com.player.supertoys.project.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.player.supertoys.project.R;
import com.player.supertoys.project.activity.product.ProductTestActivity;
import com.player.supertoys.project.base.BaseFragment;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.util.BaseConstant;

/**
 * 商品详情页中的网页：INTENT_TYPE 为页序号（0 商品详情，1 产品参数），INTENT_CONTENT 为网址
 */
public class ArgWebFragment extends BaseFragment {
	public View rootView;
	private WebView webView;
	private int index = 0;
	private String webUrl;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		setTaskTag(getClass().getSimpleName());
		// Reusing the inflated view means the WebView and its loaded page are kept when the
		// fragment is asked for its view again, instead of being reloaded.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.toy_fragment_arg_web, null);
			rootView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			ButterKnife.inject(this, rootView);
			initView();
			initData();
		}
		// A reused view may still be attached to its old container, and adding a view that already
		// has a parent throws IllegalStateException, so it is detached first.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void initView() {
		webView = (WebView) rootView.findViewById(R.id.toy_fragment_arg_web_webview);
		// If there are no arguments, getArguments returns null and the catch leaves index at 0 and
		// webUrl at null; a missing INTENT_TYPE key also gives 0.
		try {
			index = getArguments().getInt(BaseConstant.INTENT_TYPE, 0);
			webUrl = getArguments().getString(BaseConstant.INTENT_CONTENT);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 告诉详情页本页是否在顶部，以决定由谁滚动
		webView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The cast fails when the host is not a ProductTestActivity, and getActivity
				// returns null once the fragment is detached; both cases are caught so the touch
				// is still handled.
				try {
					((ProductTestActivity) getActivity()).setArgTop(index, webView.getScrollY());
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Returning false leaves the event unconsumed, so the WebView itself still scrolls
				// and handles clicks.
				return false;
			}
		});
	}

	@Override
	public void initData() {
		PublicTools.setWebsetting(webView);
		try {
			webView.loadUrl("" + webUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
