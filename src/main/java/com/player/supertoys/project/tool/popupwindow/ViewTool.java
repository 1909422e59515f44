/*
 * Switches a loading LinearLayout among three states (loading, error with a retry button, and
 * hidden) and shows or hides the content view the opposite way. Each public method first calls
 * removeErrorView, which drops any error view left from an earlier call and makes the layout's own
 * children visible again. switchLoad then sets the visibility. showErrorView also hides those
 * original children and adds a freshly inflated error view tagged with ERROR_TAG. Its retry button
 * reports the caller's loadtag back through OnTryClickListener.
 */
package com.player.supertoys.project.tool.popupwindow;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.player.supertoys.project.R;

/**
 * 加载视图切换：viewLoadLayout（base_view_load）显示加载中或加载失败（带重试），
 * 与内容布局 viewContainLayout 互相切换。内容布局若包着加载布局（FrameLayout），
 * 则不隐藏内容布局，加载布局盖在上面。
 */
public class ViewTool {

	/**
	 * Tag set on the inflated error view so that removeErrorView can find it with findViewWithTag
	 * and remove it on the next state change.
	 */
	private static final String ERROR_TAG = "view_tool_error";

	/**
	 * 重新加载；loadtag 为任务的请求类型
	 */
	public interface OnTryClickListener {
		void onClick(int loadtag);
	}

	/**
	 * 显示加载中
	 */
	public static void showLoadView(View contain, LinearLayout load) {
		if (load == null) {
			return;
		}
		// Dropping a leftover error view and restoring the children means the loading state shows
		// the layout's own loading content, not a stale error.
		removeErrorView(load);
		switchLoad(contain, load, true);
	}

	/**
	 * 显示加载失败和重试按钮
	 */
	public static void showErrorView(Context context, View contain, LinearLayout load, String msg,
			final OnTryClickListener listener, final int loadtag) {
		if (load == null) {
			return;
		}
		removeErrorView(load);
		// removeErrorView has just made every child visible, so this loop hides them again and
		// leaves the error view as the visible content.
		for (int i = 0; i < load.getChildCount(); i++) {
			load.getChildAt(i).setVisibility(View.GONE);
		}
		// Inflated with attachToRoot false so it gets layout params from the loading layout but is
		// added only after it is tagged and wired.
		View errorView = LayoutInflater.from(context).inflate(R.layout.view_tool_error, load, false);
		errorView.setTag(ERROR_TAG);
		// An empty or null msg keeps whatever text the error layout defines.
		if (!TextUtils.isEmpty(msg)) {
			((TextView) errorView.findViewById(R.id.view_tool_error_text)).setText(msg);
		}
		errorView.findViewById(R.id.view_tool_error_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With a null listener the retry button does nothing.
				if (listener != null) {
					listener.onClick(loadtag);
				}
			}
		});
		load.addView(errorView);
		switchLoad(contain, load, true);
	}

	/**
	 * 加载完成，显示内容
	 */
	public static void hideLoadView(View contain, LinearLayout load) {
		if (load == null) {
			return;
		}
		removeErrorView(load);
		switchLoad(contain, load, false);
	}

	private static void switchLoad(View contain, LinearLayout load, boolean showLoad) {
		load.setVisibility(showLoad ? View.VISIBLE : View.GONE);
		// Skipped when contain is null or is an ancestor of load, because hiding an ancestor would
		// also hide the loading layout.
		if (contain != null && !isAncestor(contain, load)) {
			contain.setVisibility(showLoad ? View.GONE : View.VISIBLE);
		}
	}

	private static void removeErrorView(LinearLayout load) {
		View errorView = load.findViewWithTag(ERROR_TAG);
		if (errorView != null) {
			load.removeView(errorView);
		}
		// Undoes the hiding done in showErrorView for all remaining children.
		for (int i = 0; i < load.getChildCount(); i++) {
			load.getChildAt(i).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Walks up the parent chain from view and returns true as soon as contain appears. A detached
	 * view has no parent and gives false.
	 */
	private static boolean isAncestor(View contain, View view) {
		ViewParent parent = view.getParent();
		while (parent != null) {
			if (parent == contain) {
				return true;
			}
			parent = parent.getParent();
		}
		return false;
	}
}
