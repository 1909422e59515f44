/*
 * Shows and edits the user's profile: nickname, baby sex, baby birthday and avatar. A cached copy
 * from shared preferences is drawn first, then each resume with a network fetches a fresh copy
 * through UserInfoUtils; both land in userDataEntity and are drawn by updateInfo. Each edit writes
 * into that one entity, redraws, and posts the whole profile with submit. The avatar takes its own
 * path: camera or gallery, then crop, then a saved JPEG that is uploaded, with the returned server
 * path stored in the entity. Nickname editing is delegated to AccountEditActivity, whose result
 * comes back through onActivityResult.
 */
package com.player.supertoys.project.activity.account;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.j256.ormlite.dao.Dao;
import com.player.supertoys.project.R;
import com.player.supertoys.project.base.BaseActivity;
import com.player.supertoys.project.database.DataBaseHelper;
import com.player.supertoys.project.listener.IOnItemClickListener;
import com.player.supertoys.project.listener.IOnPickerListener;
import com.player.supertoys.project.listener.IOnUserListener;
import com.player.supertoys.project.model.login.UploadHeadResultEntity;
import com.player.supertoys.project.model.user.UserInfoEntity;
import com.player.supertoys.project.model.user.UserResultEntity;
import com.player.supertoys.project.net.HttpUtil;
import com.player.supertoys.project.task.ShowDialogTask;
import com.player.supertoys.project.tool.EncryTools;
import com.player.supertoys.project.tool.ImageTools;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.tool.TimeTools;
import com.player.supertoys.project.tool.image.ImageChooseTools;
import com.player.supertoys.project.tool.popupwindow.PopupwindowTool;
import com.player.supertoys.project.util.BaseConstant;
import com.player.supertoys.project.util.BaseConstant.TaskResult;
import com.player.supertoys.project.util.JacksonUtil;
import com.player.supertoys.project.util.SharedUtil;
import com.player.supertoys.project.util.StringUtils;
import com.player.supertoys.project.util.UserInfoUtils;
import com.player.supertoys.project.util.fresco.FrescoUtils;
import com.player.supertoys.project.util.fresco.InstrumentedDraweeView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AccountActivity extends BaseActivity {

	@InjectView(R.id.toy_ui_account_birthday)
	public TextView birthdayText;

	@InjectView(R.id.toy_ui_account_nick)
	public TextView nickText;

	@InjectView(R.id.toy_ui_account_rls)
	public TextView babySexText;
	@InjectView(R.id.base_fresco_oval_imageview)
	public InstrumentedDraweeView headImageView;

	private DataBaseHelper dataBaseHelper;

	/**
	 * Stays null if the lookup in initData throws; it is then passed to UserInfoUtils as is.
	 */
	private Dao<UserInfoEntity, String> userInfoDao;

	/**
	 * Null until the cached profile or a server refresh arrives; the relation and birthday handlers
	 * do nothing while it or its user info is missing, and the nickname one catches the failure.
	 */
	private UserResultEntity.UserDataEntity userDataEntity;

	/**
	 * Kept as a field because changeHead starts the capture and onActivityResult later asks this
	 * same instance for the captured URI through getTakeUri.
	 */
	private ImageChooseTools imageChooseTools = new ImageChooseTools();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTaskTag(getClass().getSimpleName());
		setContentView(R.layout.toy_ui_account);
	}

	@Override
	public void onResume() {
		super.onResume();
		// When offline no fetch is made and the screen keeps whatever loadLocalData drew.
		if (HttpUtil.isnet(AccountActivity.this)) {
			// This is the only call to getUserInfo, and its false goes straight to
			// UserInfoUtils.refresh.
			getUserInfo(false);
		}
	}

	@Override
	public void initView() {
		showBackLayout();
		showTitleName();
		setTitleText(getString(R.string.toy_user_acc));
	}

	@Override
	public void initData() {
		dataBaseHelper = DataBaseHelper.getHelper(AccountActivity.this);
		try {
			// If this throws, the stack trace is printed and userInfoDao stays null, but the
			// cached profile below is still loaded and drawn.
			userInfoDao = dataBaseHelper.getUserInfoDao();
		} catch (Exception e) {
			e.printStackTrace();
		}
		loadLocalData();
	}

	@OnClick(R.id.toy_ui_account_head_layout)
	public void changeHead(View view) {
		String[] pics = getResources().getStringArray(R.array.picture);
		PopupwindowTool popupwindowTool = new PopupwindowTool(
				AccountActivity.this);
		popupwindowTool.showListWindow(AccountActivity.this, view, "", pics);
		popupwindowTool
				.setiOnItemClickListener(new IOnItemClickListener() {

					@Override
					public void onItemClick(int position) {
						// Item 0 of the picture array starts the camera and any other item opens
						// the gallery; the image that comes back is handled in onActivityResult.
						if (position == 0) {
							imageChooseTools.doTakePhoto(AccountActivity.this);
						} else {
							ImageChooseTools
									.doGalleryPhoto(AccountActivity.this);
						}
					}
				});

	}

	@OnClick(R.id.toy_ui_account_nick_layout)
	public void changeNick(View view) {
		try {
			Intent intent = new Intent(AccountActivity.this,
					AccountEditActivity.class);
			intent.putExtra(BaseConstant.INTENT_CONTENT, userDataEntity
					.getUserInfo().getAliasname());
			// REQUEST_NICK is the request code matched in onActivityResult to take the edited
			// nickname back.
			startActivityForResult(intent, BaseConstant.REQUEST_NICK);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@OnClick(R.id.toy_ui_account_rls_layout)
	public void changeBabySex(View view) {
		String[] sexs = getResources().getStringArray(R.array.sex);
		PopupwindowTool popupwindowTool = new PopupwindowTool(
				AccountActivity.this);
		popupwindowTool.showListWindow(AccountActivity.this, view, "", sexs);
		popupwindowTool.setiOnItemClickListener(new IOnItemClickListener() {

			@Override
			public void onItemClick(int position) {
				if (userDataEntity == null || userDataEntity.getUserInfo() == null) {
					return;
				}
				// Item 0 stores sex code "2" and any other item "1"; the code is posted as is and
				// turned into a label by PublicTools.getGenderStr.
				if (position == 0) {
					userDataEntity.getUserInfo().setSex("2");
				} else {
					userDataEntity.getUserInfo().setSex("1");
				}
				// updateInfo redraws the labels from the entity before submit posts the full
				// profile.
				updateInfo();
				submit();
			}
		});
	}

	@OnClick(R.id.toy_ui_account_birthday_layout)
	public void changeBirthday(View view) {

		if (userDataEntity == null || userDataEntity.getUserInfo() == null) {
			return;
		}
		// With no stored birthday the picker opens at the current time in milliseconds; otherwise
		// it opens at the stored value, for example "1234567890000".
		String timeStr = System.currentTimeMillis() + "";
		if (userDataEntity.getUserInfo().getBabyBirth() != null
				&& !userDataEntity.getUserInfo().getBabyBirth().isEmpty()) {
			timeStr = userDataEntity.getUserInfo().getBabyBirth();
		}
		PopupwindowTool popupwindowTool = new PopupwindowTool(
				AccountActivity.this);
		popupwindowTool.showPickerWindow(AccountActivity.this, view, true,
				timeStr);

		popupwindowTool.setiOnPickerListener(new IOnPickerListener() {

			@Override
			public void onSureClick(String time) {
				// The picked value is reformatted with the toy_format string before it replaces
				// the stored birthday.
				String timeStr = TimeTools.tranFormatTime(time,
						getString(R.string.toy_format));
				userDataEntity.getUserInfo().setBabyBirth(timeStr);
				updateInfo();
				submit();
			}
		});
	}

	@OnClick(R.id.toy_ui_account_receive_layout)
	public void changeReceive() {
		Intent intent = new Intent(AccountActivity.this, AddressActivity.class);
		startActivity(intent);
	}

	private void loadLocalData() {
		String str = SharedUtil.getUserInfo(AccountActivity.this);
		if (!StringUtils.isEmpty(str)) {
			JacksonUtil json = JacksonUtil.getInstance();
			// A null parse result, or a code that judgeResult rejects, leaves userDataEntity
			// unchanged and nothing is drawn.
			UserResultEntity res = json.readValue(str, UserResultEntity.class);
			if (res != null) {
				if (PublicTools.judgeResult(AccountActivity.this, res.getCode())) {
					userDataEntity = res.getData();
					updateInfo();
				}
			}
		}
	}

	private void updateInfo() {
		try {
			if (userDataEntity != null && userDataEntity.getUserInfo() != null) {
				String birthInfo = userDataEntity.getUserInfo().getBabyBirth();
				// A 10-character birthday is read as seconds and padded to milliseconds, e.g.
				// "1234567890" becomes "1234567890000". The padded value is posted at once, and
				// since it then has 13 characters later calls leave it alone.
				if (!StringUtils.isEmpty(birthInfo)
						&& birthInfo.length() == 10) {
					birthInfo += "000";
					userDataEntity.getUserInfo().setBabyBirth(birthInfo);
					submit();
				}
				// An exception from any step below is printed, and the views not yet set keep
				// their previous content.
				nickText.setText(userDataEntity.getUserInfo().getAliasname());
				birthdayText.setText(TimeTools
						.formatServiceTime1(userDataEntity.getUserInfo()
								.getBabyBirth()));
				babySexText.setText(PublicTools.getGenderStr(
						AccountActivity.this, userDataEntity.getUserInfo()
								.getSex()));
				// The avatar is requested at 80 dp square, converted to pixels for this screen's
				// density.
				FrescoUtils.displayImage(headImageView, PublicTools
						.judgeImageUrl(userDataEntity.getUserInfo()
								.getAvatarThumb()), ImageTools
						.dip2px(AccountActivity.this, 80), ImageTools.dip2px(
						AccountActivity.this, 80));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取用户信息
	 */
	private void getUserInfo(boolean first) {
		UserInfoUtils userInfoUtils = new UserInfoUtils(AccountActivity.this,
				viewContainLayout, viewLoadLayout, taskTag, userInfoDao, null);
		userInfoUtils.setiOnUserListener(new IOnUserListener() {
			@Override
			public void onUser(UserResultEntity.UserDataEntity userDataEntity) {
				// The fetched entity replaces the cached one outright, and the screen is redrawn
				// from it.
				AccountActivity.this.userDataEntity = userDataEntity;
				updateInfo();
			}
		});
		userInfoUtils.refresh(first);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			// Cancelled or failed results skip the switch and go straight to super.
			if (resultCode == RESULT_OK) {
				// The camera and gallery results both go on to cropping, and the crop result is the
				// image that gets saved and uploaded.
				switch (requestCode) {
					case ImageChooseTools.REQUEST_TAKE:
						imageChooseTools.doCropPhoto(AccountActivity.this, imageChooseTools.getTakeUri(), true);
						break;
					case ImageChooseTools.REQUEST_GALLERY:
						imageChooseTools.doCropPhoto(AccountActivity.this, imageChooseTools.getGalleryUri(AccountActivity.this, data), true);
						break;
					case ImageChooseTools.REQUEST_CROP:
						Bitmap bitmap = ImageChooseTools.getCropBitmap(data);
						// The crop is saved as IMAGELITTLEPATH plus the current milliseconds plus
						// ".jpg" at quality 100, so each crop gets its own file; the directory is
						// created first if missing.
						String cropImagePath = BaseConstant.IMAGELITTLEPATH + System.currentTimeMillis() + ".jpg";
						File file = new File(BaseConstant.IMAGELITTLEPATH);
						if (!file.exists()) {
							file.mkdirs();
						}
						boolean savejpg = ImageChooseTools.saveJPGE_After(bitmap, 100, cropImagePath);
						if (savejpg) {
							uploadPicture(cropImagePath);
						} else {
							// When saving fails nothing is uploaded; only this toast tells the
							// user.
							PublicTools.addToast(AccountActivity.this, getResources().getString(R.string.toy_tip_pic));
						}
						break;
					case BaseConstant.REQUEST_NICK:
						String nick = data.getStringExtra(BaseConstant.INTENT_CONTENT);
						userDataEntity.getUserInfo().setAliasname(nick);
						updateInfo();
						submit();
						break;
				}
			}
			// super runs after this class's own handling, but an exception thrown in the switch
			// jumps to the catch and skips it.
			super.onActivityResult(requestCode, resultCode, data);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Server path of the latest uploaded avatar. onBackground writes it only when the upload
	 * reply's code passes judgeResult, and onOK reads it.
	 */
	private String headImagePath;

	private void uploadPicture(final String imagepath) {
		try {
			String linkUrl = BaseConstant.USERINFOHEAD;
			Map<String, Object> URLmap = EncryTools
					.getEncryMap(AccountActivity.this);
			// The one cropped file is sent under the form field name "headImg".
			List<File> list = new ArrayList<File>();
			File file = new File(imagepath);
			list.add(file);
			final ShowDialogTask showDialogTask = new ShowDialogTask(
					AccountActivity.this, taskTag, backLayout, "", true,
					linkUrl, URLmap, list, "headImg", 4);
			showDialogTask
					.setOnBackgroundListener(new ShowDialogTask.OnBackgroundListener() {
						@Override
						public TaskResult onBackground(
								ShowDialogTask showDialogTask) {
							// NOTHING is replaced on every path: CANCELLED when the reply does not
							// parse, OK when judgeResult accepts its code, and ERROR otherwise,
							// with the server message set as the error text.
							TaskResult result = TaskResult.NOTHING;
							JacksonUtil json = JacksonUtil.getInstance();
							UploadHeadResultEntity uploadResult = json.readValue(
									showDialogTask.getResultsString(),
									UploadHeadResultEntity.class);
							if (uploadResult != null) {
								showDialogTask.setErrorMsg("" + uploadResult.getMsg());
								if (PublicTools.judgeResult(
										AccountActivity.this, "" + uploadResult.getCode())) {
									result = TaskResult.OK;
									headImagePath = uploadResult.getData().getPath();
								} else {
									result = TaskResult.ERROR;
									// 错误提示
									showDialogTask.setErrorMsg(uploadResult.getMsg());
								}
							} else {
								result = TaskResult.CANCELLED;
							}
							return result;
						}
					});
			showDialogTask.setOnOKListener(new ShowDialogTask.OnOKListener() {

				@Override
				public void onOK(ShowDialogTask showDialogTask) {
					try {
						// The new path becomes the avatar thumbnail and updateInfo redraws it;
						// submit does not post the avatar.
						userDataEntity.getUserInfo().setAvatarThumb(
								headImagePath);
						updateInfo();
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});
			showDialogTask.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 提交个人资料
	 */
	public void submit() {
		// If userDataEntity or its user info is null, the first getter below throws, the catch
		// prints it, and no request is made.
		try {
			PublicTools.closeKeyBoard(AccountActivity.this);
			String http_url = BaseConstant.USERINFOMODIFY;
			Map<String, Object> URLmap = EncryTools
					.getEncryMap(AccountActivity.this);
			// Each field falls back to an empty string when null, so all three keys are always
			// added to the map from EncryTools.getEncryMap.
			if (userDataEntity.getUserInfo().getAliasname() != null) {
				URLmap.put("aliasname", userDataEntity.getUserInfo()
						.getAliasname());
			} else {
				URLmap.put("aliasname", "");
			}
			if (userDataEntity.getUserInfo().getSex() != null) {
				URLmap.put("sex", userDataEntity.getUserInfo().getSex());
			} else {
				URLmap.put("sex", "");
			}
			if (userDataEntity.getUserInfo().getBabyBirth() != null) {
				URLmap.put("babyBirth", userDataEntity.getUserInfo()
						.getBabyBirth() + "");
			} else {
				URLmap.put("babyBirth", "");
			}
			ShowDialogTask showDialogTask = new ShowDialogTask(
					AccountActivity.this, taskTag, backLayout, "", false,
					http_url, URLmap, 1);
			// Success needs no handling here, because the screen already shows the values that
			// were posted.
			showDialogTask.setOnOKListener(new ShowDialogTask.OnOKListener() {

				@Override
				public void onOK(ShowDialogTask showDialogTask) {
				}
			});
			showDialogTask.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
