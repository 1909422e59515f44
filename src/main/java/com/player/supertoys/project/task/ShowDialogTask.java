/*
 * Request task for user actions that can show a modal progress dialog while running. onPreExecute
 * shows the dialog only when requested and the context is a live Activity. In the background,
 * onBackground uses the caller's background listener if one is set, otherwise the shared code/msg
 * parse. On the main thread, onResult closes the dialog. On success it calls the OK listener; on
 * any failure it toasts the message and calls the error listener. The done listener runs last
 * either way. Cancellation only closes the dialog.
 */
package com.player.supertoys.project.task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.player.supertoys.project.R;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.util.BaseConstant.TaskResult;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * 操作类任务：showDialog 时显示带 msg 的进度框；成功回调 OK，
 * 失败时提示错误信息，再回调 ERROR 监听。
 */
public class ShowDialogTask extends BaseTask {

	private String msg;
	private boolean showDialog;
	private ProgressDialog progressDialog;
	private OnBackgroundListener onBackgroundListener;
	private OnOKListener onOKListener;
	private OnErrorListener onErrorListener;
	private OnDoneListener onDoneListener;

	public interface OnBackgroundListener {
		TaskResult onBackground(ShowDialogTask showDialogTask);
	}

	public interface OnOKListener {
		void onOK(ShowDialogTask showDialogTask);
	}

	public interface OnErrorListener {
		void onError(ShowDialogTask showDialogTask);
	}

	public interface OnDoneListener {
		void onDone(ShowDialogTask showDialogTask);
	}

	/**
	 * @param view 发起操作的界面视图（进度框不需要锚点，未使用）
	 */
	public ShowDialogTask(Context context, String taskTag, View view, String msg, boolean showDialog,
			String httpUrl, Map<String, Object> argMap, int type) {
		// Passes null files and fileKey, so this constructor is meant for non-upload types.
		this(context, taskTag, view, msg, showDialog, httpUrl, argMap, null, null, type);
	}

	/**
	 * 带文件上传：files 逐个以 fileKey 为字段名发送，type 为 TYPE_UPLOAD(4)
	 */
	public ShowDialogTask(Context context, String taskTag, View view, String msg, boolean showDialog,
			String httpUrl, Map<String, Object> argMap, List<File> files, String fileKey, int type) {
		super(context, taskTag, httpUrl, argMap, files, fileKey, type);
		this.msg = msg;
		this.showDialog = showDialog;
	}

	@Override
	protected void onPreExecute() {
		// A dialog needs a live Activity window; a finishing Activity or a non-Activity context
		// gets no dialog, and the request still runs.
		if (showDialog && context instanceof Activity && !((Activity) context).isFinishing()) {
			progressDialog = new ProgressDialog(context);
			// An empty or null msg falls back to the base_loading text.
			progressDialog.setMessage(TextUtils.isEmpty(msg) ? context.getString(R.string.base_loading) : msg);
			// Only taps outside the dialog are blocked. The back key can still dismiss it, and
			// that does not stop the request.
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.show();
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
		// The dialog is dismissed before any listener runs, so listeners can show other UI.
		dismissDialog();
		switch (result) {
			case OK:
				if (onOKListener != null) {
					onOKListener.onOK(this);
				}
				break;
			case ERROR:
			case NETERROR:
			case CANCELLED:
				// All three failure kinds toast first, using the server msg or a fallback, then
				// call the error listener.
				PublicTools.addToast(context, getShowMsg());
				if (onErrorListener != null) {
					onErrorListener.onError(this);
				}
				break;
			default:
				break;
		}
		// Runs after both the OK and the failure branches, so it suits cleanup that must happen in
		// either case.
		if (onDoneListener != null) {
			onDoneListener.onDone(this);
		}
	}

	@Override
	protected void onCancel() {
		// Only the dialog is closed on cancel; no OK, error or done listener runs.
		dismissDialog();
	}

	private void dismissDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			try {
				// dismiss can throw if the owning window is already gone; the exception is logged
				// and ignored.
				progressDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void setOnBackgroundListener(OnBackgroundListener onBackgroundListener) {
		this.onBackgroundListener = onBackgroundListener;
	}

	public void setOnOKListener(OnOKListener onOKListener) {
		this.onOKListener = onOKListener;
	}

	public void setOnERRORListener(OnErrorListener onErrorListener) {
		this.onErrorListener = onErrorListener;
	}

	public void setOnDoneListener(OnDoneListener onDoneListener) {
		this.onDoneListener = onDoneListener;
	}
}
