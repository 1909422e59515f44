/*
 * Shows one of two panels, phone-and-password login or phone-code registration, plus QQ, WeChat
 * and Weibo sign-in through the Umeng social SDK. Text watchers keep each submit button enabled
 * only while its fields pass simple checks. Each submit re-validates, builds a request map, adds
 * the AES-encrypted password in the encrypt callback and runs a ShowDialogTask whose background
 * listener parses a LoginResultEntity and saves the token and phone. Third-party sign-in chains
 * doOauthVerify, getPlatformInfo and nativeLogin, handing the uid and profile along through
 * fields. On success the flows broadcast the change, then finish or open the next screen.
 */
package com.player.supertoys.project.activity.login;

import static com.umeng.socialize.bean.SHARE_MEDIA.QQ;
import static com.umeng.socialize.bean.SHARE_MEDIA.SINA;
import static com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.player.supertoys.project.R;
import com.player.supertoys.project.activity.set.AgreementActivity;
import com.player.supertoys.project.base.BaseActivity;
import com.player.supertoys.project.listener.IOnEncryptListener;
import com.player.supertoys.project.model.login.LoginDataEntity;
import com.player.supertoys.project.model.login.LoginResultEntity;
import com.player.supertoys.project.model.login.ThirdEntity;
import com.player.supertoys.project.task.ShowDialogTask;
import com.player.supertoys.project.task.ShowDialogTask.OnBackgroundListener;
import com.player.supertoys.project.task.ShowDialogTask.OnDoneListener;
import com.player.supertoys.project.task.ShowDialogTask.OnErrorListener;
import com.player.supertoys.project.task.ShowDialogTask.OnOKListener;
import com.player.supertoys.project.tool.EncryTools;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.tool.popupwindow.PopupwindowTool;
import com.player.supertoys.project.util.AES.AES;
import com.player.supertoys.project.util.BaseConstant;
import com.player.supertoys.project.util.BaseConstant.TaskResult;
import com.player.supertoys.project.util.BroadCastUtils;
import com.player.supertoys.project.util.JacksonUtil;
import com.player.supertoys.project.util.LogUtil;
import com.player.supertoys.project.util.RegexUtils;
import com.player.supertoys.project.util.SharedUtil;
import com.player.supertoys.project.util.StringUtils;
import com.player.supertoys.project.util.UmengUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners.SocializeClientListener;
import com.umeng.socialize.controller.listener.SocializeListeners.UMAuthListener;
import com.umeng.socialize.controller.listener.SocializeListeners.UMDataListener;
import com.umeng.socialize.exception.SocializeException;

import java.util.Map;

public class LoginActivity extends BaseActivity {

	@InjectView(R.id.toy_ui_login_step1_tel)
	public EditText telEditText;
	@InjectView(R.id.toy_ui_login_step1_password)
	public EditText passwordEditText;
	@InjectView(R.id.toy_ui_login_step1_layout)
	public LinearLayout loginLayout;
	@InjectView(R.id.toy_ui_login_step2_layout)
	public LinearLayout registerLayout;

	@InjectView(R.id.toy_ui_login_pass_tel)
	public EditText tel2EditText;
	@InjectView(R.id.toy_ui_login_step2_invite)
	public EditText inviteEditText;
	@InjectView(R.id.toy_ui_login_pass_confirm_word)
	public EditText confirmEditText;
	@InjectView(R.id.toy_ui_login_pass_new)
	public EditText newPassEditText;

	@InjectView(R.id.toy_ui_login_pass_submit)
	public Button registerButton;
	@InjectView(R.id.toy_ui_login_step1_submit)
	public Button loginButton;
	@InjectView(R.id.toy_ui_login_step1_weixin)
	public LinearLayout wxLayout;

	/**
	 * Password-visibility flags: false means the next tap on the matching toggle switches that
	 * field to readable text.
	 */
	private boolean registerPassword = false;
	private boolean loginPassword = false;
	/**
	 * INTENT_TYPE from the launching intent, forwarded unchanged to UserInfoActivity after login
	 * or registration.
	 */
	private int mIntentFlag = 0;
	private String deviceId;
	private String deviceType;
	/**
	 * Platform uid from the last OAuth completion; the QQ branch of getUserInfo uses it as the
	 * openId.
	 */
	private String uid;
	/**
	 * Only the most recently shown loading popup is referenced, so dismissDialog can close only
	 * that one.
	 */
	private PopupWindow progressWindow;
	private boolean progressShow = false;
	/**
	 * Written on the task's background path by nativeLogin and read in its onOK to choose between
	 * phone binding and finishing.
	 */
	private LoginDataEntity loginDataEntity;
	/**
	 * True from the start of an OAuth verification until its error, completion or cancel callback;
	 * the three platform click handlers return early while it is set.
	 */
	private boolean isLoading = false;
	/**
	 * Profile collected in getUserInfo, read by nativeLogin and passed to BindingTelActivity when
	 * the server returns no token.
	 */
	private ThirdEntity thirdModel = new ThirdEntity();
	private String action;
	private UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
	private UmengUtils umengUtils;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The class name becomes taskTag, which every ShowDialogTask created here receives.
		setTaskTag(getClass().getSimpleName());
		setContentView(R.layout.toy_ui_login);
	}

	@Override
	public void initView() {
		showBackLayout();
		setTitleText(getString(R.string.toy_login16));
		// Both title texts are made visible here; changeLogin and changeRegister then mark one of
		// them selected as the active tab.
		leftTitleText.setVisibility(View.VISIBLE);
		rightTitleText.setVisibility(View.VISIBLE);
		leftTitleText.setText(getString(R.string.toy_login16));
		rightTitleText.setText(getString(R.string.toy_login18));
	}

	@Override
	public void initData() {
		// Defaults to 0 when the caller sets no INTENT_TYPE.
		mIntentFlag = getIntent().getIntExtra(BaseConstant.INTENT_TYPE, 0);
		deviceId = PublicTools.getDeviceId(this);
		deviceType = "android";
		action = getIntent().getStringExtra("action");
		// The login panel is shown first, so initial focus goes to telEditText.
		changeLogin();

		// 手机号码输入监听
		tel2EditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Copies the registration phone into confirmTel on every edit; afterTextChanged
				// then re-checks the register button like the shared watcher.
				confirmTel = s.toString();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				changeRegisterBtnState();
			}
		});
		// 输入监听
		inviteEditText.addTextChangedListener(registerTextWatcher);
		confirmEditText.addTextChangedListener(registerTextWatcher);
		newPassEditText.addTextChangedListener(registerTextWatcher);
		telEditText.addTextChangedListener(loginTextWatcher);
		passwordEditText.addTextChangedListener(loginTextWatcher);
		initConfirm();
		showConfirmStatus(true);
		// The buttons are evaluated once explicitly because watchers fire only on later edits. The
		// setText calls below trigger the watchers again with the prefilled numbers.
		changeLoginBtnState();
		changeRegisterBtnState();
		// 第三方登录
		umengUtils = new UmengUtils(this, mController);
		// 数据显示
		telEditText.setText(SharedUtil.getUserTel(this));
		PublicTools.setCursor2Last(telEditText);
		tel2EditText.setText(PublicTools.getPhoneNumber(this));
		PublicTools.setCursor2Last(tel2EditText);
	}

	/**初始化图形验证码*/
	public void initConfirm() {
		setConfirmCodeType("0");
	}

	/**选中忘记密码页面*/
	@OnClick(R.id.toy_ui_login_step1_forget)
	public void setForgetPasswordIntent() {
		Intent intent = new Intent(LoginActivity.this, LoginPassActivity.class);
		// LoginPassActivity receives a title string and INTENT_TYPE 0; this screen stays open
		// underneath.
		intent.putExtra(BaseConstant.INTENT_CONTENT, getString(R.string.toy_login11));
		intent.putExtra(BaseConstant.INTENT_TYPE, 0);
		startActivity(intent);
	}

	/**选中用户协议页面*/
	@OnClick(R.id.toy_ui_login_step2_agreement)
	public void setAgreementIntent() {
		Intent intent = new Intent(LoginActivity.this, AgreementActivity.class);
		// Here INTENT_TYPE carries the display string and INTENT_CONTENT the agreement constant,
		// the reverse of how setForgetPasswordIntent uses the two keys.
		intent.putExtra(BaseConstant.INTENT_TYPE, getString(R.string.toy_agree_register2));
		intent.putExtra(BaseConstant.INTENT_CONTENT, BaseConstant.toy_agree_register);
		startActivity(intent);
	}

	/**选中到注册页面*/
	@OnClick(R.id.toy_ui_login_step1_register)
	public void setRegisterIntent() {
		changeRegister();
	}

	/** 返回按钮 */
	@OnClick(R.id.toy_ui_title_back_layout)
	public void onBackPage() {
		PublicTools.closeKeyBoard(this);
		finishSelf();
	}

	/**显示不显示注册密码*/
	@OnClick(R.id.toy_ui_login_pass_hide)
	public void setRegisterPasswordVisibility() {
		// Each tap flips the flag and swaps the transformation: PasswordTransformationMethod masks
		// the text and HideReturnsTransformationMethod shows it. Example: flag false becomes true
		// and the new password turns readable.
		if (registerPassword) {
			registerPassword = false;
			newPassEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
		} else {
			registerPassword = true;
			newPassEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		}
	}

	/**显示不显示登录密码*/
	@OnClick(R.id.toy_ui_login_pass_hide2)
	public void setLoginPasswordVisibility() {
		if (loginPassword) {
			loginPassword = false;
			passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
		} else {
			loginPassword = true;
			passwordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		}
	}

	/**登录总体全局页面*/
	@OnClick(R.id.toy_ui_title_choice_left)
	public void changeLogin() {
		// The selected state on the two title texts marks the active tab, and exactly one of the
		// two panels is visible afterwards.
		leftTitleText.setSelected(true);
		rightTitleText.setSelected(false);
		loginLayout.setVisibility(View.VISIBLE);
		registerLayout.setVisibility(View.GONE);
		telEditText.requestFocus();
	}

	/**注册总体全局页面*/
	@OnClick(R.id.toy_ui_title_choice_right)
	public void changeRegister() {
		leftTitleText.setSelected(false);
		rightTitleText.setSelected(true);
		loginLayout.setVisibility(View.GONE);
		registerLayout.setVisibility(View.VISIBLE);
		tel2EditText.requestFocus();
	}

	/**qq登录*/
	@OnClick(R.id.toy_ui_login_step1_qq)
	public void qqLogin() {
		// Ignored while an earlier OAuth verification has not reported back.
		if (isLoading) {
			return;
		}
		loginThird(QQ);
	}

	/**微信登录*/
	@OnClick(R.id.toy_ui_login_step1_weixin)
	public void wxLogin() {
		if (isLoading) {
			return;
		}
		loginThird(WEIXIN);
	}

	/**微博登录*/
	@OnClick(R.id.toy_ui_login_step1_weibo)
	public void wbLogin() {
		if (isLoading) {
			return;
		}
		loginThird(SINA);
	}

	/**注册按钮可操作性*/
	private void changeRegisterBtnState() {
		String tel = tel2EditText.getText().toString();
		String confirm = confirmEditText.getText().toString();
		// The phone and code are not trimmed but the password is, so a phone of only spaces counts
		// as filled while a password of spaces does not. The invite code is never checked,
		// although its watcher also calls this.
		String newPassword = newPassEditText.getText().toString().trim();
		boolean isGrey = false;
		if (tel.isEmpty()) {
			isGrey = true;
		}
		if (confirm.isEmpty()) {
			isGrey = true;
		}
		if (!RegexUtils.checkStringLength(newPassword, 6, 36)) {
			isGrey = true;
		}

		if (isGrey) {
			registerButton.setEnabled(false);
		} else {
			registerButton.setEnabled(true);
		}
	}

	/**登录按钮可操作性*/
	private void changeLoginBtnState() {
		String tel = telEditText.getText().toString();
		String newPassword = passwordEditText.getText().toString().trim();
		boolean isGrey = false;
		if (tel.isEmpty()) {
			isGrey = true;
		}
		// The same length check with bounds 6 and 36 that submitLogin applies, here on the trimmed
		// password.
		if (!RegexUtils.checkStringLength(newPassword, 6, 36)) {
			isGrey = true;
		}

		if (isGrey) {
			loginButton.setEnabled(false);
		} else {
			loginButton.setEnabled(true);
		}
	}

	/**
	 * Shared by the invite, code and new-password fields. Work happens only in afterTextChanged,
	 * when the Editable already holds the new text.
	 */
	private TextWatcher registerTextWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			changeRegisterBtnState();
		}
	};

	/**
	 * Shared by both login fields so that either edit re-evaluates loginButton.
	 */
	private TextWatcher loginTextWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			changeLoginBtnState();
		}
	};

	/**登录网络请求*/
	@OnClick(R.id.toy_ui_login_step1_submit)
	public void submitLogin() {
		PublicTools.closeKeyBoard(this);

		final String tel = telEditText.getText().toString();// 获取手机号码
		final String password = passwordEditText.getText().toString();// 获取密码

		// Checks run in order, mobile format then password length; the first failure shows its
		// toast and nothing is sent.
		if (!RegexUtils.checkMobile(tel)) {
			PublicTools.addToast(this, getString(R.string.toy_tip21));
		} else if (!RegexUtils.checkStringLength(password, 6, 36)) {
			PublicTools.addToast(this, getString(R.string.toy_tip22));
		} else {
			// Only tel, deviceId and deviceType go in now; the password is added later through the
			// encrypt callback.
			Map<String, Object> argMap = EncryTools.getEncryMap(this);
			argMap.put("tel", tel);
			argMap.put("deviceId", deviceId);
			argMap.put("deviceType", deviceType);
			String httpUrl = BaseConstant.LOGIN;// 登录的URL
			ShowDialogTask showDialogTask = new ShowDialogTask(this, taskTag, telEditText, "", true, httpUrl, argMap, 1);
			showDialogTask.setiOnEncryptListener(new IOnEncryptListener() {
				@Override
				public void onEncrypt(Map<String, Object> argMap) {
					try {
						AES aes = new AES();
						// Adds appPass as the AES-encrypted password bytes. If encryption throws,
						// the trace is printed and the map is sent without appPass.
						String appPass = aes.encrypt(password.getBytes());
						argMap.put("appPass", appPass);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			showDialogTask.setOnBackgroundListener(new OnBackgroundListener() {
				@Override
				public TaskResult onBackground(ShowDialogTask task) {
					// Outcome: an unparsable response gives CANCELLED; judgeResult false gives
					// ERROR with the server message; true gives OK after saving token, phone and
					// register status.
					TaskResult taskResult = TaskResult.NOTHING;
					JacksonUtil jacksonUtil = JacksonUtil.getInstance();
					LoginResultEntity res = jacksonUtil.readValue(task.getResultsString(),
							LoginResultEntity.class);
					if (res != null) {
						// Concatenating with "" turns a null message into the text "null" rather
						// than a null reference.
						task.setErrorMsg("" + res.getMsg());
						if (PublicTools.judgeResult(LoginActivity.this, res.getCode())) {
							taskResult = TaskResult.OK;
							SharedUtil.saveToken(LoginActivity.this, res.getData().getToken());
							SharedUtil.saveUserTel(LoginActivity.this, tel);
							if (!StringUtils.isEmpty(res.getData().getAlias())) {
								// The second status flag is true only when the returned alias is
								// non-empty.
								SharedUtil.saveRegisterStatus(LoginActivity.this, true, true);
							} else {
								SharedUtil.saveRegisterStatus(LoginActivity.this, true, false);
							}
						} else {
							taskResult = TaskResult.ERROR;
							task.setErrorMsg(res.getMsg());
						}
					} else {
						taskResult = TaskResult.CANCELLED;
					}
					return taskResult;
				}
			});

			showDialogTask.setOnOKListener(new OnOKListener() {
				@Override
				public void onOK(ShowDialogTask task) {
					sendSuccessBroadCast();
					// getRegisterDone decides between finishing at once and first opening
					// UserInfoActivity with the caller's INTENT_TYPE.
					if (SharedUtil.getRegisterDone(LoginActivity.this)) {
						// 信息已完善
						finishSelf();
					} else {
						try {
							Intent intent = new Intent(LoginActivity.this, UserInfoActivity.class);
							intent.putExtra(BaseConstant.INTENT_TYPE, mIntentFlag);
							startActivity(intent);
							finishSelf();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			});
			showDialogTask.setOnERRORListener(new OnErrorListener() {
				@Override
				public void onError(ShowDialogTask task) {
					// The button stays disabled after an error until the next edit in either login
					// field re-enables it through loginTextWatcher, if the inputs still pass.
					loginButton.setEnabled(false);
				}
			});
			showDialogTask.execute();
		}
	}

	/**注册网络请求*/
	@OnClick(R.id.toy_ui_login_pass_submit)
	public void submitRegister() {// 注册方法
		PublicTools.closeKeyBoard(this);

		final String tel = tel2EditText.getText().toString();// 获取手机号码
		final String confirm = confirmEditText.getText().toString();// 获取验证码
		final String invite = inviteEditText.getText().toString();// 获取推荐码
		final String newPassword = newPassEditText.getText().toString().trim();// 获取密码

		// Checks in order: mobile format, code length with bounds 1 and 36, then trimmed password
		// with 6 and 36. The first failure shows its toast and stops.
		if (!RegexUtils.checkMobile(tel)) {
			PublicTools.addToast(this, getString(R.string.toy_tip21));
		} else if (!RegexUtils.checkStringLength(confirm, 1, 36)) {
			PublicTools.addToast(this, getString(R.string.toy_tip24));
		} else if (!RegexUtils.checkStringLength(newPassword, 6, 36)) {
			PublicTools.addToast(this, getString(R.string.toy_tip22));
		} else {
			Map<String, Object> argMap = EncryTools.getEncryMap(this);
			// The invite code is sent even when empty.
			argMap.put("inviteCode", invite);
			argMap.put("verificationCode", confirm);
			argMap.put("tel", tel);				
			argMap.put("deviceId", deviceId);
			argMap.put("deviceType", deviceType);
			String httpUrl = BaseConstant.REGISTER;// 注册的URL
			ShowDialogTask showDialogTask = new ShowDialogTask(this, taskTag, telEditText, "", true, httpUrl, argMap, 1);
			showDialogTask.setiOnEncryptListener(new IOnEncryptListener() {
				@Override
				public void onEncrypt(Map<String, Object> argMap) {
					try {
						AES aes = new AES();
						String encryptedPass = aes.encrypt(newPassword.getBytes());						
						// The encrypted password goes under plainPass here, while login sends it
						// as appPass.
						argMap.put("plainPass", encryptedPass);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			showDialogTask.setOnBackgroundListener(new OnBackgroundListener() {
				@Override
				public TaskResult onBackground(ShowDialogTask task) {
					TaskResult taskResult = TaskResult.NOTHING;
					JacksonUtil jacksonUtil = JacksonUtil.getInstance();
					LoginResultEntity res = jacksonUtil.readValue(task.getResultsString(),
							LoginResultEntity.class);
					if (res != null) {
						task.setErrorMsg("" + res.getMsg());
						// Unlike login, success here saves only token and phone; onOK writes the
						// register status.
						if (PublicTools.judgeResult(LoginActivity.this, res.getCode())) {
							taskResult = TaskResult.OK;
							SharedUtil.saveToken(LoginActivity.this, res.getData().getToken());
							SharedUtil.saveUserTel(LoginActivity.this, tel);
						} else {
							taskResult = TaskResult.ERROR;
							task.setErrorMsg(res.getMsg());
						}
					} else {
						taskResult = TaskResult.CANCELLED;
					}
					return taskResult;
				}
			});

			showDialogTask.setOnOKListener(new OnOKListener() {
				@Override
				public void onOK(ShowDialogTask task) {
					try {
						sendSuccessBroadCast();
						// A new account is saved as saveRegisterStatus(true, false) and always
						// continues to UserInfoActivity before this screen finishes.
						SharedUtil.saveRegisterStatus(LoginActivity.this, true, false);
						Intent intent = new Intent(LoginActivity.this, UserInfoActivity.class);
						intent.putExtra(BaseConstant.INTENT_TYPE, mIntentFlag);
						startActivity(intent);
						finishSelf();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			showDialogTask.setOnERRORListener(new OnErrorListener() {

				@Override
				public void onError(ShowDialogTask task) {
					// As with login, the disabled button is re-evaluated on the next edit in a
					// registration field.
					registerButton.setEnabled(false);
				}
			});
			showDialogTask.execute();
		}
	}

	/**发送登录，注册成功的广播*/
	private void sendSuccessBroadCast() {
		// 发送用户信息更新广播
		BroadCastUtils.sendUserBroad(this);
		// 发送购物车更新广播
		BroadCastUtils.sendCartBroad(this);
		// 发送商品收藏列表更新广播
		BroadCastUtils.sendGoodsBroad(this);
		// 发送订单更新广播
		BroadCastUtils.sendOrderBroad(this, 1);
	}

	/**第三方登录总框架*/
	protected void showLoginDialog() {
		// Each call builds a new popup anchored to backLayout and replaces progressWindow.
		progressShow = true;
		PopupwindowTool tool = new PopupwindowTool(this);
		progressWindow = tool.showLoadWindow(this, backLayout, getString(R.string.task_item3), 0, 0, 0, 0);
	}

	/**隐藏框架*/
	public void dismissDialog() {
		try {
			// A null window means no popup was shown, so the call does nothing; exceptions from
			// dismiss are printed, not thrown.
			if (progressWindow != null) {
				progressWindow.dismiss();
				progressShow = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**第三方处理*/
	private void loginThird(final SHARE_MEDIA platform) {
		PublicTools.closeKeyBoard(this);
		// isLoading is set before the OAuth call and cleared in every callback except onStart.
		// Only wxLayout is disabled visually; the QQ and Weibo handlers rely on the isLoading
		// check alone.
		isLoading = true;
		wxLayout.setEnabled(false);
		mController.doOauthVerify(this, platform, new UMAuthListener() {
			@Override
			public void onError(SocializeException e, SHARE_MEDIA platform) {
				isLoading = false;
				wxLayout.setEnabled(true);
			}

			@Override
			public void onComplete(Bundle value, SHARE_MEDIA platform) {
				isLoading = false;
				wxLayout.setEnabled(true);
				uid = value.getString("uid");
				// A non-empty uid moves on to the profile fetch and shows the loading popup; an
				// empty or missing uid shows a toast and stops.
				if (!TextUtils.isEmpty(uid)) {
					getUserInfo(platform);
					showLoginDialog();
				} else {
					PublicTools.addToast(LoginActivity.this, getString(R.string.umen_tip6));
				}
			}

			@Override
			public void onCancel(SHARE_MEDIA platform) {
				isLoading = false;
				wxLayout.setEnabled(true);
			}

			@Override
			public void onStart(SHARE_MEDIA platform) {
			}
		});
	}

	/**退出登录*/
	private void logout(final SHARE_MEDIA platform) {
		mController.deleteOauth(this, platform, new SocializeClientListener() {
			@Override
			public void onStart() {
			}

			@Override
			public void onComplete(int status, SocializeEntity entity) {
				// The toast joins umen_tip2, the platform name and umen_tip3; for any status other
				// than 200 it joins umen_tip4, the status and a closing bracket instead.
				String showText = getString(R.string.umen_tip2) + platform.toString() + getString(R.string.umen_tip3);
				if (status != 200) {
					showText = getString(R.string.umen_tip2) + platform.toString()
							+ getString(R.string.umen_tip4) + status + "]";
				}
				Toast.makeText(LoginActivity.this, showText, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**获取第三方用户信息*/
	private void getUserInfo(final SHARE_MEDIA platform) {
		PublicTools.closeKeyBoard(this);
		mController.getPlatformInfo(this, platform, new UMDataListener() {
			@Override
			public void onStart() {
			}

			@Override
			public void onComplete(int status, Map<String, Object> info) {
				// The popup is dismissed first, whatever the status.
				dismissDialog();
				LogUtil.e("info= " + info);

				// Only status 200 proceeds. Each platform reads its own profile keys, and "" +
				// value turns a missing key into the text "null". Gender becomes "1" when the
				// value equals umen_tip5 or "1", otherwise "2".
				if (status == 200) {
					// QQ uses the OAuth uid as openId with type "1", WeChat reads openid from the
					// profile with type "0", and Weibo reads uid from the profile with type "2";
					// the same type goes to nativeLogin.
					if (platform == QQ) {
						thirdModel.setHeadImg("" + info.get("profile_image_url"));
						thirdModel.setNick("" + info.get("screen_name"));
						if (("" + info.get("gender")).equals(getResources().getString(R.string.umen_tip5))
								|| ("" + info.get("gender")).equals("1")) {
							thirdModel.setGender("1");
						} else {
							thirdModel.setGender("2");
						}
						thirdModel.setOpenId("" + uid);
						thirdModel.setType("1");
						nativeLogin("1");
					} else if (platform == WEIXIN) {
						thirdModel.setHeadImg("" + info.get("headimgurl"));
						thirdModel.setNick("" + info.get("nickname"));
						if (("" + info.get("sex")).equals(getResources().getString(R.string.umen_tip5))
								|| ("" + info.get("sex")).equals("1")) {
							thirdModel.setGender("1");
						} else {
							thirdModel.setGender("2");
						}
						thirdModel.setOpenId("" + info.get("openid"));
						thirdModel.setType("0");
						nativeLogin("0");
					} else if (platform == SINA) {
						thirdModel.setHeadImg("" + info.get("profile_image_url"));
						thirdModel.setNick("" + info.get("screen_name"));
						if (("" + info.get("gender")).equals(getResources().getString(R.string.umen_tip5))
								|| ("" + info.get("gender")).equals("1")) {
							thirdModel.setGender("1");
						} else {
							thirdModel.setGender("2");
						}
						thirdModel.setOpenId("" + info.get("uid"));
						thirdModel.setType("2");
						nativeLogin("2");
					}
				} else {
					// A non-200 status shows a toast and sends no login request.
					String tip = getString(R.string.umen_tip1);
					PublicTools.addToast(getApplicationContext(), tip);
				}
			}
		});
	}

	/**登录转发处理*/
	private void nativeLogin(String type) {
		String nick = thirdModel.getNick() + "";
		String sex = thirdModel.getGender() + "";
		String head = thirdModel.getHeadImg() + "";
		String url = BaseConstant.LOGINOTHER;// 转发的URL
		Map<String, Object> argMap = EncryTools.getEncryMap(this);
		argMap.put("type", "" + type);
		argMap.put("openid", thirdModel.getOpenId() + "");
		argMap.put("nick", nick + "");
		argMap.put("headImage", head + "");
		// Gender is normalized again, so only "1" or "2" is sent and thirdModel is rewritten to
		// match what was sent.
		if (sex.equals(getResources().getString(R.string.umen_tip5)) || sex.equals("1")) {
			argMap.put("sex", "1");
			thirdModel.setGender("1");
		} else {
			argMap.put("sex", "2");
			thirdModel.setGender("2");
		}
		// Shows another loading popup; the onDone listener below dismisses it.
		showLoginDialog();
		final ShowDialogTask showDialogTask = new ShowDialogTask(this, taskTag, backLayout,
				getResources().getString(R.string.task_item3), false, url, argMap, 1);
		showDialogTask.setOnBackgroundListener(new OnBackgroundListener() {
			@Override
			public TaskResult onBackground(ShowDialogTask task) {
				TaskResult taskResult = TaskResult.NOTHING;
				JacksonUtil jacksonUtil = JacksonUtil.getInstance();
				LoginResultEntity res = jacksonUtil.readValue(task.getResultsString(),
						LoginResultEntity.class);
				if (res != null) {
					task.setErrorMsg("" + res.getMsg());
					if (PublicTools.judgeResult(LoginActivity.this, res.getCode())) {
						taskResult = TaskResult.OK;
						// The data is kept for onOK, and the saved phone is set to an empty string
						// because this request carries no phone number.
						loginDataEntity = res.getData();
						SharedUtil.saveToken(LoginActivity.this, res.getData().getToken());
						SharedUtil.saveUserTel(LoginActivity.this, "");
					} else {
						taskResult = TaskResult.ERROR;
						task.setErrorMsg(res.getMsg());
					}
				} else {
					taskResult = TaskResult.CANCELLED;
				}
				return taskResult;
			}
		});
		showDialogTask.setOnDoneListener(new OnDoneListener() {
			@Override
			public void onDone(ShowDialogTask task) {
				dismissDialog();
			}
		});
		showDialogTask.setOnOKListener(new OnOKListener() {
			@Override
			public void onOK(ShowDialogTask task) {
				try {
					// With data present, an empty token opens BindingTelActivity carrying
					// thirdModel and a non-empty token broadcasts success; both cases then finish.
					// If loginDataEntity is null, this screen stays open.
					if (loginDataEntity != null) {
						if (StringUtils.isEmpty(loginDataEntity.getToken())) {
							Intent intent = new Intent(LoginActivity.this, BindingTelActivity.class);
							intent.putExtra(BaseConstant.INTENT_CONTENT, thirdModel);
							startActivity(intent);
						} else {
							sendSuccessBroadCast();
						}				
						finishSelf();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		showDialogTask.execute();
	}

}
