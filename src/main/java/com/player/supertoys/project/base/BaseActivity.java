/*
 * Base for the app's screens: onCreate registers the activity with the shared ScreenManager and
 * tints the system bars, and setContentView binds the optional views and then calls the subclass's
 * initView and initData in that order. Work started through addTask is tagged with taskTag and
 * cancelled in onDestroy together with the countdown timer. The verification-code flow runs
 * changeConfirmWord, which checks confirmTel, then getConfirmWord, which sends the request in a
 * ShowDialogTask, then startMessageTimer on success, which counts down on confirmBtn. Analytics
 * and push calls are thin wrappers that print and swallow exceptions.
 */
package com.player.supertoys.project.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import cn.jpush.android.api.JPushInterface;

import com.player.supertoys.project.R;
import com.player.supertoys.project.listener.IOnCallListener;
import com.player.supertoys.project.manager.ScreenManager;
import com.player.supertoys.project.manager.SystemBarTintManager;
import com.player.supertoys.project.manager.TaskManager;
import com.player.supertoys.project.task.BaseTask;
import com.player.supertoys.project.task.ShowDialogTask;
import com.player.supertoys.project.tool.EncryTools;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.tool.popupwindow.PopupwindowTool;
import com.player.supertoys.project.util.BaseConstant;
import com.player.supertoys.project.util.BroadCastUtils;
import com.player.supertoys.project.util.MechatUtils;
import com.player.supertoys.project.util.RegexUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @描述: Activity 基类
 * 
 */
public abstract class BaseActivity extends Activity {

	/**
	 * Key under which addTask registers and cancelTasks cancels this screen's tasks;
	 * getConfirmWord also passes it to ShowDialogTask.
	 */
	public String taskTag = "BaseActivity";// 均使用类名，以便于取消
	/**
	 * Shared singletons, so every screen pushes onto and is closed through the same stack and task
	 * registry.
	 */
	protected ScreenManager screenManager = ScreenManager
			.getScreenManagerInstance();
	public TaskManager taskManager = TaskManager.getTaskManagerInstance();
	@InjectView(R.id.toy_ui_title_back_layout)
	@Optional
	public LinearLayout backLayout;// 返回
	@InjectView(R.id.toy_ui_title_call_layout)
	@Optional
	public LinearLayout callLayout;
	@InjectView(R.id.toy_ui_title_share_layout)
	@Optional
	public LinearLayout shareLayout;// 分享
	@InjectView(R.id.base_view_contain_frameLayout)
	@Optional
	public FrameLayout viewContainFrameLayout;
	@InjectView(R.id.base_view_contain_layout)
	@Optional
	public LinearLayout viewContainLayout;// viewContain 主布局
	@InjectView(R.id.base_view_load_layout)
	@Optional
	public LinearLayout viewLoadLayout;// viewContain 加载布局
	@InjectView(R.id.toy_include_empty_layout)
	@Optional
	public LinearLayout emptyLayout;// 空网络布局
	@InjectView(R.id.toy_include_empty_img)
	@Optional
	public ImageView emptyImg;// 空网络图片
	@InjectView(R.id.toy_include_empty_tip)
	@Optional
	public TextView emptyText;// 空网络操作提示
	@InjectView(R.id.toy_include_empty_btn)
	@Optional
	public Button emptyBtn;// 空网络加载点击事件
	@InjectView(R.id.toy_ui_title_name)
	@Optional
	public TextView titleText;
	@InjectView(R.id.toy_ui_title_previews)
	@Optional
	public TextView previewsTitle;
	@InjectView(R.id.toy_ui_title_choice_left)
	@Optional
	public TextView leftTitleText;
	@InjectView(R.id.toy_ui_title_choice_right)
	@Optional
	public TextView rightTitleText;
	@InjectView(R.id.loan_include_confirm_word)
	@Optional
	public Button confirmBtn;
	@InjectView(R.id.toy_ui_title_text_left_layout)
	@Optional
	public LinearLayout menuLeftLayout;
	@InjectView(R.id.toy_ui_title_text_right_layout)
	@Optional
	public LinearLayout menuRightLayout;

	public SystemBarTintManager mTintManager;
	/**
	 * Set by showConfirmStatus: true while the button offers a new code, false during the
	 * countdown.
	 */
	public boolean canRequestCode = true;// 是否能点击获取验证码
	/**
	 * Reset to TIMER_SECONDS on each startMessageTimer and decremented on the timer thread once
	 * per tick.
	 */
	private int confirmSeconds = BaseConstant.TIMER_SECONDS;// 改变验证码秒数
	/**
	 * Phone number, code type and URL used by changeConfirmWord and getConfirmWord; subclasses set
	 * them through the setters before the button is pressed.
	 */
	public String confirmTel = "";
	public String confirmCodeType = "0";
	public String confirmHttpUrl = BaseConstant.CONFIRMWORD;
	/**
	 * Both are replaced on every startMessageTimer call; onDestroy cancels the timer so no ticks
	 * arrive after the screen is gone.
	 */
	private Timer confirmTimer;
	private Handler confirmHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registering here is what lets finishSelf close this activity through
		// ScreenManager.closeActivity.
		screenManager.pushActivity(this);
		applyKitKatTranslucency(R.color.title_color);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Injection must follow super.setContentView because the views only exist once the layout
		// is inflated; initView and initData then run with the fields already bound.
		ButterKnife.inject(this);
		initView();
		initData();
	}

	public abstract void initView();

	public abstract void initData();

	@Override
	protected void onPause() {
		super.onPause();
		// Analytics are reported only outside debug builds.
		if (!BaseConstant.DEBUGING) {
			MobclickAgent.onPause(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!BaseConstant.DEBUGING) {
			MobclickAgent.onResume(this);
		}
	}

	@Override
	protected void onDestroy() {
		// Tasks and the countdown timer are stopped before super.onDestroy, so no handler message
		// tries to update confirmBtn on a destroyed screen.
		cancelTasks();
		try {
			if (confirmTimer != null) {
				confirmTimer.cancel();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	// 添加任务
	protected void addTask(BaseTask task) {
		try {
			taskManager.addTask(taskTag, task);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Task封装
	protected void cancelTasks() {
		taskManager.cancelLimitTasks(taskTag);
	}

	// 取消本界面入栈
	public void finishSelf() {
		try {
			// Closes through the shared ScreenManager rather than calling finish directly; any
			// exception is printed and ignored.
			screenManager.closeActivity(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 供界面调用区分任务
	public String getTaskTag() {
		return taskTag;
	}

	public void setTaskTag(String taskTag) {
		this.taskTag = taskTag;
	}

	// 监听返回信号
	@OnClick(R.id.toy_ui_title_back_layout)
	@Optional
	public void onBackLayout() {
		// The keyboard is hidden before closing so it does not stay open over the next screen.
		PublicTools.closeKeyBoard(this);
		finishSelf();
	}
	

	@OnClick(R.id.base_title_back)
	@Optional
	public void onBackLayout2() {
		PublicTools.closeKeyBoard(this);
		finishSelf();
	}

	// 拨打客服电话
	@OnClick(R.id.toy_ui_title_call_layout)
	@Optional
	public void call(View v) {
		// A new popup is built on every click and anchored to the clicked view. The phone option
		// dials the number from the toy_call_number resource, and the online option starts a
		// MechatUtils conversation.
		PopupwindowTool popupwindowTool = new PopupwindowTool(this);
		popupwindowTool.showCallWindow(this, v);
		popupwindowTool.setiOnCallListener(new IOnCallListener() {

			@Override
			public void onPhoneClick() {
				PublicTools.call(BaseActivity.this,
						getString(R.string.toy_call_number));
			}

			@Override
			public void onLineClick() {
				MechatUtils.startConversation(BaseActivity.this);
			}
		});

	}

	/**
	 * Requires emptyText, emptyImg and emptyBtn in the layout; if one is missing, the exception is
	 * caught and the remaining steps, including resetting visibility, are skipped. It ends by
	 * showing the content, so callers call showEmptyLayout(true) when they want the empty view.
	 */
	public void initEmpty(String text, int img, boolean showBtn) {
		try {
			emptyText.setText(text);
			emptyImg.setImageResource(img);
			if (showBtn) {
				emptyBtn.setVisibility(View.VISIBLE);
			} else {
				emptyBtn.setVisibility(View.GONE);
			}
			showEmptyLayout(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 置gone只加载空网布局
	 */
	public void showEmptyLayout(boolean visiable) {
		// The two layouts are always toggled in opposite ways, so exactly one is visible. Both
		// must exist in the layout, because nothing here catches a missing view.
		if (visiable) {
			viewContainLayout.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
		} else {
			viewContainLayout.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 加载
	 */
	@OnClick(R.id.toy_include_empty_btn)
	@Optional
	public void onEmptyBtn() {
		// Sends the home broadcast with value 1 to ask for a reload.
		BroadCastUtils.sendHomeBroad(this, 1);
	}

	public void setTitleText(String text) {
		titleText.setText(text);
	}

	public void setConfirmTel(String confirmTel) {
		this.confirmTel = confirmTel;
	}

	public void setConfirmCodeType(String confirmCodeType) {
		this.confirmCodeType = confirmCodeType;
	}

	public void setConfirmHttpUrl(String confirmUrl) {
		this.confirmHttpUrl = confirmUrl;
	}

	/**
	 * Both branches set the same colour, but only the true branch restores the request label; in
	 * the false branch the countdown handler writes the text.
	 */
	public void showConfirmStatus(boolean hasConfirm) {
		if (confirmBtn != null) {
			if (hasConfirm) {// 获取验证码
				confirmBtn.setText(getString(R.string.toy_login3));
				confirmBtn.setTextColor(getResources().getColor(
						R.color.text_deep));
				canRequestCode = true;
			} else {
				confirmBtn.setTextColor(getResources().getColor(
						R.color.text_deep));
				canRequestCode = false;
			}
		}
	}

	/**
	 * Ticks fire on the Timer thread and are forwarded through confirmHandler, which is bound to
	 * the looper of the thread calling this method, so button updates happen there. For example,
	 * with TIMER_SECONDS of 3, ticks at 100, 1100 and 2100 ms send 2, 1 and 0, and the 0 restores
	 * the button and cancels the timer.
	 */
	public void startMessageTimer() {
		confirmSeconds = BaseConstant.TIMER_SECONDS;
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				confirmSeconds--;
				Message message = new Message();
				message.what = confirmSeconds;
				confirmHandler.sendMessage(message);
			}
		};
		// The handler is assigned before schedule below, so the first tick, 100 ms later, never
		// finds confirmHandler unset.
		confirmHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				try {
					if (confirmBtn != null) {
						// A countdown at or below zero re-enables the button and stops the timer;
						// any other value disables it and shows the remaining seconds plus the
						// toy_login5 suffix.
						if (msg.what <= 0) {
							showConfirmStatus(true);
							confirmBtn.setClickable(true);
							confirmTimer.cancel();
						} else {
							showConfirmStatus(false);
							confirmBtn.setClickable(false);
							confirmBtn.setText(msg.what
									+ getResources().getString(
											R.string.toy_login5));
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		// A daemon timer, so its thread does not keep the process alive.
		confirmTimer = new Timer(true);
		confirmTimer.schedule(task, 100, 1000);
	}

	@OnClick(R.id.loan_include_confirm_word)
	@Optional
	public void changeConfirmWord() {
		// The number is checked before any request; an invalid one only shows the toy_tip21 toast.
		if (!RegexUtils.checkMobile(confirmTel)) {
			PublicTools.addToast(BaseActivity.this,
					BaseActivity.this.getString(R.string.toy_tip21));
		} else {
			getConfirmWord(confirmTel);
		}
	}

	public void getConfirmWord(String tel) {
		// The encrypted base parameters are extended with tel and the current confirmCodeType and
		// posted to confirmHttpUrl. The countdown starts only when the task reports OK.
		Map<String, Object> argMap = EncryTools
				.getEncryMap(BaseActivity.this);
		argMap.put("tel", tel);
		argMap.put("type", confirmCodeType);
		ShowDialogTask task = new ShowDialogTask(BaseActivity.this, taskTag,
				confirmBtn,
				BaseActivity.this.getString(R.string.toy_tip25), true,
				confirmHttpUrl, argMap, 1);
		task.setOnOKListener(new ShowDialogTask.OnOKListener() {
			@Override
			public void onOK(ShowDialogTask showDialogTask) {
				startMessageTimer();
			}
		});
		task.execute();
	}

	/**
	 * These show helpers require the matching view in the layout; they are not guarded against its
	 * absence.
	 */
	public void showBackLayout() {
		backLayout.setVisibility(View.VISIBLE);
	}

	public void showCallLayout() {
		callLayout.setVisibility(View.VISIBLE);
	}

	public void showShareLayout() {
		shareLayout.setVisibility(View.VISIBLE);
	}

	public void showTitleName() {
		titleText.setVisibility(View.VISIBLE);
	}

	/**
	 * 初始化推送
	 */
	protected void initPush() {
		try {
			// Push initialisation uses the application context so it does not hold this activity;
			// failures are printed and ignored, as in the other push wrappers.
			JPushInterface.init(getApplicationContext());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 停止推送
	 */
	protected void stopPush() {
		try {
			JPushInterface.stopPush(getApplicationContext());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void resumePush() {
		try {
			JPushInterface.resumePush(getApplicationContext());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void pausePush() {
		try {
			JPushInterface.onPause(getApplicationContext());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置透明的状态栏和导航栏
	 */
	public void applyKitKatTranslucency(int colorId) {
		// On API 19 and above, the status bar is made translucent and both bars are tinted with
		// the given colour resource; older versions are left unchanged.
		if (Build.VERSION.SDK_INT >= 19) {
			setTranslucentStatus(true);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setNavigationBarTintEnabled(true);
			tintManager.setTintColor(getResources().getColor(colorId));
		}
	}

	@TargetApi(19)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		// Only the translucent-status bit is set or cleared, so the other window flags are kept,
		// and setAttributes is needed for the change to take effect.
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}
}
