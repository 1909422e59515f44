/*
 * Loads the user's profile over HTTP through a ShowLoadTask, caches it and hands it to a listener.
 * getUserInfo parses the response in onBackground, which stores the record in the ORM DAO, saves
 * the id, phone and raw response through SharedUtil, and keeps the data in a field. onOK then
 * passes that field to the listener, and onDone ends the swipe-refresh animation. The retry
 * listener reruns the same request with the loading view shown.
 */
package com.player.supertoys.project.util;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import com.j256.ormlite.dao.Dao;
import com.player.supertoys.project.listener.IOnUserListener;
import com.player.supertoys.project.model.user.UserInfoEntity;
import com.player.supertoys.project.model.user.UserResultEntity;
import com.player.supertoys.project.task.ShowLoadTask;
import com.player.supertoys.project.tool.EncryTools;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.tool.popupwindow.ViewTool;

import java.util.Map;

public class UserInfoUtils {

	private Activity activity;
	private View viewContainLayout;
	private LinearLayout viewLoadLayout;
	private String taskTag;
	/**
	 * Public, so callers may replace it; onDone reads it at completion time and skips it when
	 * null.
	 */
	public SwipeRefreshLayout swipeRefreshLayout;
	private IOnUserListener iOnUserListener;
	/**
	 * Written by the background callback and read by the OK callback, so it holds the data of the
	 * latest successful request.
	 */
	private UserResultEntity.UserDataEntity userDataEntity;
	private Dao<UserInfoEntity, String> userInfoDao;

	public UserInfoUtils(Activity activity, View viewContainLayout,
			LinearLayout viewLoadLayout, String taskTag,
			Dao<UserInfoEntity, String> userInfoDao,
			SwipeRefreshLayout swipeRefreshLayout) {
		this.activity = activity;
		this.viewContainLayout = viewContainLayout;
		this.viewLoadLayout = viewLoadLayout;
		this.taskTag = taskTag;
		this.userInfoDao = userInfoDao;
		this.swipeRefreshLayout = swipeRefreshLayout;
	}

	public void refresh(boolean showLoad) {
		getUserInfo(showLoad);
	}

	/**
	 * 获取个人中心
	 */
	public void getUserInfo(boolean showLoad) {
		String httpUrl = BaseConstant.USERINFO;
		// Arguments come from EncryTools.getEncryMap(activity). onTryClickListener is set at field
		// initialization, so it is already non-null here.
		Map<String, Object> argMap = EncryTools.getEncryMap(activity);
		ShowLoadTask task = new ShowLoadTask(activity, taskTag,
				viewContainLayout, viewLoadLayout, "", showLoad,
				onTryClickListener, httpUrl, argMap, 1);
		task.setOnBackgroundListener(new ShowLoadTask.OnBackgroundListener() {

			@Override
			public BaseConstant.TaskResult onBackground(final ShowLoadTask showLoadTask) {
				// Every branch below replaces NOTHING, so the outcome is OK, ERROR or CANCELLED.
				BaseConstant.TaskResult result = BaseConstant.TaskResult.NOTHING;
				JacksonUtil json = JacksonUtil.getInstance();
				UserResultEntity res = json.readValue(
						showLoadTask.getResultsString(),
						UserResultEntity.class);
				// A null parse result yields CANCELLED without setting an error message.
				if (res != null) {
					showLoadTask.setErrorMsg("" + res.getMsg());
					if (PublicTools.judgeResult(activity, res.getCode())) {
						result = BaseConstant.TaskResult.OK;
						userDataEntity = res.getData();
						/**
						 * 1.保存当前用户信息到sqlLite 2.保存SharePreferance
						 */
						try {
							// If getData() or getUserInfo() is null, the exception is caught here.
							// The raw response is still saved below, and the listener later
							// receives that data value.
							userInfoDao.createOrUpdate(userDataEntity.getUserInfo());
							SharedUtil.saveUserId(activity,userDataEntity.getUserInfo().getUserId());
							SharedUtil.saveUserTel(activity,userDataEntity.getUserInfo().getTel());
						} catch (Exception e) {
							e.printStackTrace();
						}
						SharedUtil.saveUserInfo(activity,showLoadTask.getResultsString());
					} else {
						result = BaseConstant.TaskResult.ERROR;
						// The failed code is passed to judgeLoginInvalid as a string, after the
						// error message has been set.
						showLoadTask.judgeLoginInvalid(""+res.getCode());
					}
				} else {
					result = BaseConstant.TaskResult.CANCELLED;
				}
				return result;
			}
		});
		task.setOnOKListener(new ShowLoadTask.OnLoadOKListener() {

			@Override
			public void onOK(ShowLoadTask showLoadTask) {
				// Skipped when no listener was set; the value passed may be null if the response
				// held no data.
				if (iOnUserListener!=null) {
					iOnUserListener.onUser(userDataEntity);
				}
			}
		});
		
		task.setOnDoneListener(new ShowLoadTask.OnDoneListener() {
			
			@Override
			public void onDone(ShowLoadTask showLoadTask) {
				if (swipeRefreshLayout!=null) {
					PublicTools.setSwipeRefreshFinish(swipeRefreshLayout);
				}
			}
		});
		task.execute();

	}
	/**
	 * 重新加载
	 */
	private ViewTool.OnTryClickListener onTryClickListener = new ViewTool.OnTryClickListener() {

		@Override
		public void onClick(int loadtag) {
			// Retries always show the loading view, whatever showLoad the first call used.
			getUserInfo(true);
		}
	};
	
	public void setiOnUserListener(IOnUserListener iOnUserListener) {
		this.iOnUserListener = iOnUserListener;
	}
	
}
