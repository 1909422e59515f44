/*
 * Runs one HTTP request off the main thread and hands the outcome back on the main thread.
 * execute() registers the task with TaskManager under taskTag and starts it on the shared pool.
 * doInBackground checks the network, lets an optional encrypt listener edit argMap, sends a form
 * or multipart post, then asks the subclass's onBackground to turn resultsString into a
 * TaskResult. onPostExecute or onCancelled unregisters the task, then calls onResult or onCancel.
 * When a parse finds the login-invalid code, the saved token is cleared in the background and the
 * login screen opens after onResult.
 */
package com.player.supertoys.project.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.player.supertoys.project.R;
import com.player.supertoys.project.activity.login.LoginActivity;
import com.player.supertoys.project.listener.IOnEncryptListener;
import com.player.supertoys.project.manager.ScreenManager;
import com.player.supertoys.project.manager.TaskManager;
import com.player.supertoys.project.net.HttpUtil;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.util.BaseConstant;
import com.player.supertoys.project.util.BaseConstant.TaskResult;
import com.player.supertoys.project.util.SharedUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * 请求任务基类：后台发送请求并解析，结果回到主线程处理。
 * 任务按 taskTag 登记到 TaskManager，界面销毁时一并取消。
 * 最后一个参数 type 选择请求方式：TYPE_UPLOAD(4) 为带文件的 multipart 上传，其余（1）为 POST 表单。
 */
public abstract class BaseTask extends AsyncTask<Void, Void, TaskResult> {

	public static final int TYPE_POST = 1;
	public static final int TYPE_UPLOAD = 4;
	/** 登录失效的返回码 */
	public static final String CODE_LOGIN_INVALID = "401";

	protected Context context;
	protected String taskTag;
	protected String httpUrl;
	protected Map<String, Object> argMap;
	protected List<File> files;
	protected String fileKey;
	protected int type;
	private String resultsString;
	private String errorMsg = "";
	private boolean loginInvalid = false;
	private IOnEncryptListener iOnEncryptListener;

	public BaseTask(Context context, String taskTag, String httpUrl, Map<String, Object> argMap,
			List<File> files, String fileKey, int type) {
		this.context = context;
		this.taskTag = taskTag;
		this.httpUrl = httpUrl;
		this.argMap = argMap;
		this.files = files;
		this.fileKey = fileKey;
		this.type = type;
	}

	/**
	 * 登记后在线程池中执行，多个请求可同时进行
	 */
	public BaseTask execute() {
		// Registration comes before starting so whoever holds the tag can cancel the task; both
		// completion paths remove it again.
		TaskManager.getTaskManagerInstance().addTask(taskTag, this);
		// THREAD_POOL_EXECUTOR lets several tasks run in parallel, unlike the serial executor that
		// AsyncTask.execute() would use.
		executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		return this;
	}

	@Override
	protected TaskResult doInBackground(Void... params) {
		// When offline, no request is sent and errorMsg is set to the network tip, so getShowMsg
		// shows that text.
		if (!HttpUtil.isnet(context)) {
			setErrorMsg(context.getString(R.string.net_tip));
			return TaskResult.NETERROR;
		}
		try {
			// 发送前交给调用方补充加密参数
			if (iOnEncryptListener != null) {
				// The listener changes argMap in place on the background thread, just before it is
				// sent.
				iOnEncryptListener.onEncrypt(argMap);
			}
			if (type == TYPE_UPLOAD) {
				resultsString = HttpUtil.postFiles(context, httpUrl, argMap, files, fileKey);
			} else {
				resultsString = HttpUtil.post(context, httpUrl, argMap);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception from sending, including one thrown by the encrypt listener, becomes
			// NETERROR with the generic failure text.
			setErrorMsg(context.getString(R.string.task_net_fail));
			return TaskResult.NETERROR;
		}
		// Checked after the request returns, so a task cancelled mid-request skips parsing.
		// AsyncTask then calls onCancelled instead of onPostExecute.
		if (isCancelled()) {
			return TaskResult.CANCELLED;
		}
		try {
			return onBackground();
		} catch (Exception e) {
			e.printStackTrace();
			// An exception thrown while parsing, by the subclass or a background listener, is
			// reported as CANCELLED. errorMsg keeps whatever was set before the exception.
			return TaskResult.CANCELLED;
		}
	}

	/**
	 * 后台解析结果：有后台监听时交给监听，否则按 code/msg 公共格式判断
	 */
	protected abstract TaskResult onBackground();

	/**
	 * 主线程处理结果
	 */
	protected abstract void onResult(TaskResult result);

	/**
	 * 任务取消（界面销毁）时收尾
	 */
	protected void onCancel() {
	}

	/**
	 * 公共格式解析：code 为 "200" 成功；否则记下 msg，并判断登录是否失效
	 */
	protected TaskResult parseResult() {
		try {
			JSONObject json = new JSONObject(resultsString);
			String code = json.optString("code");
			// msg is stored even when the code means success, so getErrorMsg can hold server text
			// on OK results too.
			setErrorMsg(json.optString("msg"));
			if (PublicTools.judgeResult(context, code)) {
				return TaskResult.OK;
			}
			// Only reached for non-success codes; it may set loginInvalid, which onPostExecute
			// reads.
			judgeLoginInvalid(code);
			return TaskResult.ERROR;
		} catch (JSONException e) {
			e.printStackTrace();
			// A body that is not a JSON object is reported as CANCELLED, which both subclasses
			// treat like ERROR.
			return TaskResult.CANCELLED;
		}
	}

	@Override
	protected void onPostExecute(TaskResult result) {
		TaskManager.getTaskManagerInstance().removeTask(taskTag, this);
		onResult(result);
		// The redirect runs after onResult, so the subclass finishes its own UI handling first.
		if (loginInvalid) {
			intent2Login();
		}
	}

	@Override
	protected void onCancelled() {
		TaskManager.getTaskManagerInstance().removeTask(taskTag, this);
		onCancel();
	}

	/**
	 * 登录失效：清除保存的登录，结果回到主线程后打开登录页
	 */
	public void judgeLoginInvalid(String code) {
		if (CODE_LOGIN_INVALID.equals(code)) {
			// Overwrites the saved token with an empty string. The flag set next is read on the
			// main thread in onPostExecute.
			SharedUtil.saveToken(context, "");
			loginInvalid = true;
		}
	}

	private void intent2Login() {
		// 同时失效的多个请求只打开一个登录页
		if (ScreenManager.getScreenManagerInstance().existClass(LoginActivity.class)) {
			return;
		}
		Intent intent = new Intent(context, LoginActivity.class);
		intent.putExtra(BaseConstant.INTENT_TYPE, 0);
		// A non-Activity context has no task stack of its own, so Android requires
		// FLAG_ACTIVITY_NEW_TASK to start an activity from it.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/**
	 * 失败时给用户看的文字：无消息时用通用的加载失败
	 */
	protected String getShowMsg() {
		// Both null and "" fall back to the generic view_tool_error text.
		if (TextUtils.isEmpty(errorMsg)) {
			return context.getString(R.string.view_tool_error);
		}
		return errorMsg;
	}

	public String getResultsString() {
		return resultsString;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public void setiOnEncryptListener(IOnEncryptListener iOnEncryptListener) {
		this.iOnEncryptListener = iOnEncryptListener;
	}
}
