/*
 * Request task for loading a page's content, using a load layout that covers the content view. If
 * showLoad is set, ViewTool shows the load layout before the request. On success the layout is
 * hidden and the OK listener runs. On failure, ViewTool turns the layout into an error view with a
 * retry listener if the layout is in use; otherwise the user just gets a toast. Parsing works as
 * in the dialog task: the background listener runs if set, otherwise the shared parse.
 */
package com.player.supertoys.project.task;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.tool.popupwindow.ViewTool;
import com.player.supertoys.project.util.BaseConstant.TaskResult;

import java.util.Map;

/**
 * 页面加载任务：showLoad 时用加载布局盖住内容；成功显示内容，
 * 失败时加载布局里显示错误和重试（不显示加载时改为提示）。
 */
public class ShowLoadTask extends BaseTask {

	private View viewContainLayout;
	private LinearLayout viewLoadLayout;
	private boolean showLoad;
	private ViewTool.OnTryClickListener onTryClickListener;
	private OnBackgroundListener onBackgroundListener;
	private OnLoadOKListener onLoadOKListener;
	private OnDoneListener onDoneListener;

	public interface OnBackgroundListener {
		TaskResult onBackground(ShowLoadTask showLoadTask);
	}

	public interface OnLoadOKListener {
		void onOK(ShowLoadTask showLoadTask);
	}

	public interface OnDoneListener {
		void onDone(ShowLoadTask showLoadTask);
	}

	/**
	 * @param msg 加载提示（加载布局自带文字，未使用）
	 */
	public ShowLoadTask(Context context, String taskTag, View viewContainLayout,
			LinearLayout viewLoadLayout, String msg, boolean showLoad,
			ViewTool.OnTryClickListener onTryClickListener, String httpUrl,
			Map<String, Object> argMap, int type) {
		// No files or file key are passed, so uploads are not supported here.
		super(context, taskTag, httpUrl, argMap, null, null, type);
		this.viewContainLayout = viewContainLayout;
		this.viewLoadLayout = viewLoadLayout;
		this.showLoad = showLoad;
		this.onTryClickListener = onTryClickListener;
	}

	@Override
	protected void onPreExecute() {
		if (showLoad) {
			// Without showLoad the content stays visible during the request.
			ViewTool.showLoadView(viewContainLayout, viewLoadLayout);
		}
	}

	@Override
	protected TaskResult onBackground() {
		if (onBackgroundListener != null) {
			return onBackgroundListener.onBackground(this);
		}
		return parseResult();
	}

	@Override
	protected void onResult(TaskResult result) {
		switch (result) {
			case OK:
				ViewTool.hideLoadView(viewContainLayout, viewLoadLayout);
				if (onLoadOKListener != null) {
					onLoadOKListener.onOK(this);
				}
				break;
			case ERROR:
			case NETERROR:
			case CANCELLED:
				// 已在显示加载布局时换成错误视图，否则只提示
				if (showLoad || (viewLoadLayout != null && viewLoadLayout.getVisibility() == View.VISIBLE)) {
					// type is passed through to ViewTool along with the retry listener, so the
					// retry can rebuild the same kind of request.
					ViewTool.showErrorView(context, viewContainLayout, viewLoadLayout, getShowMsg(),
							onTryClickListener, type);
				} else {
					PublicTools.addToast(context, getShowMsg());
				}
				break;
			default:
				// Any other TaskResult value just hides the load layout.
				ViewTool.hideLoadView(viewContainLayout, viewLoadLayout);
				break;
		}
		// Called after every non-cancelled result. A cancelled task uses the base no-op onCancel,
		// so the load layout is left as it was.
		if (onDoneListener != null) {
			onDoneListener.onDone(this);
		}
	}

	public void setOnBackgroundListener(OnBackgroundListener onBackgroundListener) {
		this.onBackgroundListener = onBackgroundListener;
	}

	public void setOnOKListener(OnLoadOKListener onLoadOKListener) {
		this.onLoadOKListener = onLoadOKListener;
	}

	public void setOnDoneListener(OnDoneListener onDoneListener) {
		this.onDoneListener = onDoneListener;
	}
}
