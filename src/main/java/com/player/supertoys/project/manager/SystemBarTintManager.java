package com.player.supertoys.project.manager;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * 状态栏着色：在透明状态栏下方的位置放一块与状态栏等高的色块。
 * 导航栏只在窗口设了透明导航栏时才着色。
 */
public class SystemBarTintManager {

	private final Activity activity;
	private View statusBarView;
	private View navigationBarView;

	public SystemBarTintManager(Activity activity) {
		this.activity = activity;
	}

	public void setStatusBarTintEnabled(boolean enabled) {
		if (enabled && statusBarView == null) {
			statusBarView = addTintView(getDimen("status_bar_height"), Gravity.TOP);
		}
		if (statusBarView != null) {
			statusBarView.setVisibility(enabled ? View.VISIBLE : View.GONE);
		}
	}

	public void setNavigationBarTintEnabled(boolean enabled) {
		boolean translucent = (activity.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) != 0;
		if (enabled && translucent && navigationBarView == null) {
			navigationBarView = addTintView(getDimen("navigation_bar_height"), Gravity.BOTTOM);
		}
		if (navigationBarView != null) {
			navigationBarView.setVisibility(enabled ? View.VISIBLE : View.GONE);
		}
	}

	public void setTintColor(int color) {
		if (statusBarView != null) {
			statusBarView.setBackgroundColor(color);
		}
		if (navigationBarView != null) {
			navigationBarView.setBackgroundColor(color);
		}
	}

	private View addTintView(int height, int gravity) {
		ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
		View view = new View(activity);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, height);
		params.gravity = gravity;
		view.setLayoutParams(params);
		decorView.addView(view);
		return view;
	}

	private int getDimen(String name) {
		int resId = activity.getResources().getIdentifier(name, "dimen", "android");
		return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
	}
}
