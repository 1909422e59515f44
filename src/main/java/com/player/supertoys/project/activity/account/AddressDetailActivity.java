/*
 * Shows one shipping address and lets the user edit it, make it the default or delete it. The
 * address arrives as a serializable intent extra and is drawn by updateInfo. It is fetched again
 * by id on each resume when a network is available, so changes made on the edit screen appear on
 * return. The three server calls share one pattern: a base map from EncryTools.getEncryMap plus
 * the address id, a task tagged with taskTag, and an OK callback that refreshes, toasts or closes
 * the screen. Every call reads addressListEntity, so it must already be set.
 */
package com.player.supertoys.project.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.player.supertoys.project.R;
import com.player.supertoys.project.base.BaseActivity;
import com.player.supertoys.project.listener.IOnSureListener;
import com.player.supertoys.project.model.address.AddressDetailResultEntity;
import com.player.supertoys.project.model.address.AddressListEntity;
import com.player.supertoys.project.net.HttpUtil;
import com.player.supertoys.project.task.ShowDialogTask;
import com.player.supertoys.project.task.ShowLoadTask;
import com.player.supertoys.project.tool.EncryTools;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.tool.popupwindow.PopupwindowTool;
import com.player.supertoys.project.tool.popupwindow.ViewTool;
import com.player.supertoys.project.util.BaseConstant;
import com.player.supertoys.project.util.JacksonUtil;

import java.util.Map;

/**
 * 收货地址详情
 */
public class AddressDetailActivity extends BaseActivity {
	@InjectView(R.id.toy_ui_title_edit_layout)
	public LinearLayout editLayout;
	@InjectView(R.id.toy_ui_title_cart_done)
	public TextView cartDone;
	@InjectView(R.id.toy_ui_address_detail_default)
	public Button detaultBtn;
	@InjectView(R.id.toy_ui_address_detail_delete)
	public Button deleteBtn;

	@InjectView(R.id.toy_ui_address_add_name)
	public TextView nameText;
	@InjectView(R.id.toy_ui_address_add_tel)
	public TextView telText;
	@InjectView(R.id.toy_ui_address_add_city)
	public TextView cityText;
	@InjectView(R.id.toy_ui_address_add_area)
	public TextView areaText;
	@InjectView(R.id.toy_ui_address_add_address)
	public TextView addressText;

	/**
	 * Retry action for the load task's error view; it passes true, whereas the refresh in onResume
	 * passes false.
	 */
	private ViewTool.OnTryClickListener onTryClickListener = new ViewTool.OnTryClickListener() {
		@Override
		public void onClick(int position) {
			getAddressDetail(true);
		}
	};

	/**
	 * The address on screen: taken from the intent in initData, replaced by the server copy after
	 * a successful fetch, and marked default locally after setDefaultAddress succeeds.
	 */
	private AddressListEntity addressListEntity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTaskTag(getClass().getSimpleName());
		setContentView(R.layout.toy_ui_address_detail);
	}

	@Override
	public void onResume() {
		super.onResume();
		// With no network, no request is made and the views keep the data from the intent or the
		// last fetch.
		if (HttpUtil.isnet(this)) {
			getAddressDetail(false);
		}
	}

	@Override
	public void initView() {
		showTitleName();
		showBackLayout();
		cartDone.setText(getString(R.string.toy_address_edit));
		cartDone.setVisibility(View.VISIBLE);
		editLayout.setVisibility(View.VISIBLE);
		setTitleText(getString(R.string.toy_address_title));

	}

	@Override
	public void initData() {
		addressListEntity = (AddressListEntity) getIntent()
				.getSerializableExtra(BaseConstant.INTENT_CONTENT);
		updateInfo();
	}

	@OnClick(R.id.toy_ui_title_edit_layout)
	public void edit() {
		Intent intent = new Intent(this, AddressEditActivity.class);
		// The whole entity is passed to the edit screen; onResume fetches it again by id when this
		// screen comes back.
		intent.putExtra(BaseConstant.INTENT_CONTENT, addressListEntity);
		startActivity(intent);
	}

	@OnClick(R.id.toy_ui_address_detail_default)
	public void setDefault() {
		setDefaultAddress();
	}

	@OnClick(R.id.toy_ui_address_detail_delete)
	public void delete() {
		PopupwindowTool popupwindowTool = new PopupwindowTool(this);
		// Deletion waits for confirmation: only this popup's sure-click calls deleteAddress.
		popupwindowTool.showSureWindow(this, titleText,
				getString(R.string.dialog_item0), ""
						+ getString(R.string.toy_tip_delete_address), true,
				true, false, 0);
		popupwindowTool.setiOnSureListener(new IOnSureListener() {

			@Override
			public void onSureClick() {
				deleteAddress();
			}
		});
	}

	private void updateInfo() {
		try {
			if (addressListEntity != null) {
				nameText.setText(addressListEntity.getUsername());
				telText.setText(addressListEntity.getTel());
				cityText.setText(addressListEntity.getCity());
				areaText.setText(addressListEntity.getDistrict());
				addressText.setText(addressListEntity.getAddress());
				// parseBoolean is true only for "true" in any letter case; null or a value such as
				// "1" gives false, which shows both buttons. A default address hides both
				// set-default and delete.
				boolean isDefault = Boolean.parseBoolean(addressListEntity
						.getIsDefault());
				if (isDefault) {
					detaultBtn.setVisibility(View.GONE);
					deleteBtn.setVisibility(View.GONE);
				} else {
					deleteBtn.setVisibility(View.VISIBLE);
					detaultBtn.setVisibility(View.VISIBLE);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void getAddressDetail(Boolean showLoad) {
		String httpUrl = BaseConstant.ADDRESSDETAIL;
		Map<String, Object> argMap = EncryTools.getEncryMap(this);
		// Only the id is added to the shared argument map; prefixing it with "" turns it into a
		// string.
		argMap.put("id", "" + addressListEntity.getId());
		ShowLoadTask task = new ShowLoadTask(this, taskTag,
				viewContainLayout, viewLoadLayout, "", showLoad,
				onTryClickListener, httpUrl, argMap,
				1);
		task.setOnBackgroundListener(new ShowLoadTask.OnBackgroundListener() {

			@Override
			public BaseConstant.TaskResult onBackground(ShowLoadTask showLoadTask) {
				BaseConstant.TaskResult result = BaseConstant.TaskResult.NOTHING;
				JacksonUtil json = JacksonUtil.getInstance();
				AddressDetailResultEntity res = json.readValue(
						showLoadTask.getResultsString(),
						AddressDetailResultEntity.class);
				// Three outcomes: no parsable body gives CANCELLED, a code accepted by judgeResult
				// gives OK and swaps in the server's address, and any other code gives ERROR with
				// the server's message.
				if (res != null) {
					showLoadTask.setErrorMsg("" + res.getMsg());
					if (PublicTools.judgeResult(AddressDetailActivity.this,
							res.getCode())) {
						result = BaseConstant.TaskResult.OK;
						addressListEntity = res.getData().getAddress();
					} else {
						result = BaseConstant.TaskResult.ERROR;
						showLoadTask.setErrorMsg(res.getMsg());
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
				// Runs on the OK result, so updateInfo draws the address the listener above has
				// just stored.
				updateInfo();
			}
		});
		task.execute();
	}

	public void deleteAddress() {
		String httpUrl = BaseConstant.ADDRESSDELETE;
		Map<String, Object> argMap = EncryTools.getEncryMap(this);
		argMap.put("id", "" + addressListEntity.getId());
		ShowDialogTask task = new ShowDialogTask(this, taskTag,
				titleText, getString(R.string.task_item3), true, httpUrl,
				argMap, 1);
		task.setOnOKListener(new ShowDialogTask.OnOKListener() {

			@Override
			public void onOK(ShowDialogTask showDialogTask) {
				// Once the server confirms the delete, this screen closes.
				finishSelf();
			}
		});
		task.execute();
	}

	public void setDefaultAddress() {
		String httpUrl = BaseConstant.ADDRESSDEFAULT;
		Map<String, Object> argMap = EncryTools.getEncryMap(this);
		argMap.put("id", "" + addressListEntity.getId());
		ShowDialogTask task = new ShowDialogTask(this, taskTag,
				titleText, getString(R.string.task_item3), true, httpUrl,
				argMap, 1);
		task.setOnOKListener(new ShowDialogTask.OnOKListener() {

			@Override
			public void onOK(ShowDialogTask showDialogTask) {
				// The flag is set locally instead of fetched again: true + "" is "true", which
				// updateInfo reads as true, so both buttons are hidden.
				addressListEntity.setIsDefault(true + "");
				updateInfo();
				PublicTools.addToast(AddressDetailActivity.this,
						getString(R.string.toy_tip_success2));
			}
		});
		task.execute();
	}

}
