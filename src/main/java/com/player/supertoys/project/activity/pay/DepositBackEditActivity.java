/*
 * Collects refund details for one of two routes and submits them to BaseConstant.BACKDEPOSITE. The
 * INTENT_TYPE extra, read in onCreate into type, picks the layout, the title, which fields get the
 * shared TextWatcher and which submit button is toggled: "0" uses the two-field form, anything
 * else the four-field form. Each edit calls changeBtnState, which enables submit only while
 * required fields are non-empty. Submitting validates again, sends the request through
 * ShowDialogTask, and on success shows a tip window whose confirm click updates the global deposit
 * state and returns to the home tab.
 */
package com.player.supertoys.project.activity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.player.supertoys.project.R;
import com.player.supertoys.project.activity.BaseHomeTabActivity;
import com.player.supertoys.project.activity.set.AgreementActivity;
import com.player.supertoys.project.base.BaseActivity;
import com.player.supertoys.project.listener.IOnSureListener;
import com.player.supertoys.project.task.ShowDialogTask;
import com.player.supertoys.project.tool.EncryTools;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.tool.popupwindow.PopupwindowTool;
import com.player.supertoys.project.util.BaseConstant;
import com.player.supertoys.project.util.BroadCastUtils;
import com.player.supertoys.project.util.RegexUtils;

import java.util.Map;

/**
 * Function: 退保证金编辑界面
 */
public class DepositBackEditActivity extends BaseActivity
{

	/**
	 * Fields of the first form; filled only when toy_ui_deposit_view2 is loaded, otherwise null.
	 */
	@InjectView(R.id.toy_ui_deposit_view2_zfb)
	@Optional
	public EditText accountText1;
	@InjectView(R.id.toy_ui_deposit_view2_name)
	@Optional
	public EditText nameText1;
	@InjectView(R.id.toy_ui_deposit_view2_submit)
	@Optional
	public Button submitBtn1;

	/**
	 * Fields of the second form; filled only when toy_ui_deposit_view3 is loaded, otherwise null.
	 */
	@InjectView(R.id.toy_ui_deposit_view3_num)
	@Optional
	public EditText accountText2;
	@InjectView(R.id.toy_ui_deposit_view3_name)
	@Optional
	public EditText nameText2;
	@InjectView(R.id.toy_ui_deposit_view3_bank)
	@Optional
	public EditText bankText2;
	@InjectView(R.id.toy_ui_deposit_view3_tel)
	@Optional
	public EditText telText2;
	@InjectView(R.id.toy_ui_deposit_view3_submit)
	@Optional
	public Button submitBtn2;

	/**
	 * Route code from INTENT_TYPE, "0" or "1"; every later branch compares against it.
	 */
	private String type;
	/**
	 * Amount string handed over by DepositBackActivity and sent unchanged as liveDeposit.
	 */
	private String moneyStr;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setTaskTag(getClass().getSimpleName());

		type = getIntent().getStringExtra(BaseConstant.INTENT_TYPE);
		// The chosen layout decides which optional fields the injector can fill.
		if (type.equals("0"))
			setContentView(R.layout.toy_ui_deposit_view2);
		else if (type.equals("1"))
			setContentView(R.layout.toy_ui_deposit_view3);
	}

	@Override
	public void initView()
	{
		showBackLayout();
		showTitleName();
		if (type.equals("0"))
			setTitleText(getString(R.string.toy_recharge15));
		else if (type.equals("1"))
			setTitleText(getString(R.string.toy_recharge17));
		// The submit button starts disabled; only changeBtnState turns it on once the required
		// text is present.
		setButtonEnable(false);
	}

	@Override
	public void initData()
	{
		moneyStr = this.getIntent().getStringExtra(BaseConstant.INTENT_CONTENT);
		// Only the loaded form's EditTexts get the watcher, since the other form's fields are
		// null.
		if (type.equals("0"))
		{
			accountText1.addTextChangedListener(mTextWatcher);
			nameText1.addTextChangedListener(mTextWatcher);
		}
		else
		{
			accountText2.addTextChangedListener(mTextWatcher);
			nameText2.addTextChangedListener(mTextWatcher);
			bankText2.addTextChangedListener(mTextWatcher);
			telText2.addTextChangedListener(mTextWatcher);
		}
	}

	/**
	 * Routes the enabled flag to submitBtn1 for type "0" and to submitBtn2 for any other type.
	 */
	private void setButtonEnable(boolean flag)
	{
		if (flag)
		{
			if (type.equals("0"))
				submitBtn1.setEnabled(true);
			else
				submitBtn2.setEnabled(true);
		}
		else
		{
			if (type.equals("0"))
				submitBtn1.setEnabled(false);
			else
				submitBtn2.setEnabled(false);
		}
	}

	private void changeBtnState()
	{
		// greyFlag becomes true if any required field is empty, e.g. name filled but account empty
		// gives true and a disabled button.
		boolean greyFlag = false;
		if (type.equals("0"))
		{
			String account = accountText1.getText().toString();
			String name = nameText1.getText().toString();
			if (account.isEmpty())
				greyFlag = true;
			if (name.isEmpty())
				greyFlag = true;
		}
		else
		{
			// On the bank form only account, name and bank decide the state; the tel text does not
			// affect greyFlag.
			String account = accountText2.getText().toString();
			String name = nameText2.getText().toString();
			String bank = bankText2.getText().toString();
			telText2.getText().toString();
			if (account.isEmpty())
				greyFlag = true;
			if (name.isEmpty())
				greyFlag = true;
			if (bank.isEmpty())
				greyFlag = true;
		}
		if (greyFlag)
			setButtonEnable(false);
		else
			setButtonEnable(true);
	}

	/**
	 * Both agreement handlers open AgreementActivity with the same title and content, one per form
	 * layout.
	 */
	@OnClick(R.id.toy_ui_deposit_view2_agreement)
	@Optional
	public void onAgree2()
	{
		Intent intent = new Intent(this, AgreementActivity.class);
		intent.putExtra(BaseConstant.INTENT_TYPE, getString(R.string.toy_agree_service2));
		intent.putExtra(BaseConstant.INTENT_CONTENT, BaseConstant.toy_agree_service);
		startActivity(intent);
	}

	@OnClick(R.id.toy_ui_deposit_view3_agreement)
	@Optional
	public void onAgree3()
	{
		Intent intent = new Intent(this, AgreementActivity.class);
		intent.putExtra(BaseConstant.INTENT_TYPE, getString(R.string.toy_agree_service2));
		intent.putExtra(BaseConstant.INTENT_CONTENT, BaseConstant.toy_agree_service);
		startActivity(intent);
	}

	@OnClick(R.id.toy_ui_deposit_view2_submit)
	@Optional
	public void submitAlipayRefund()
	{
		// Checks run in order and only the first failure shows a toast, so an empty account is
		// reported before an empty name.
		PublicTools.closeKeyBoard(this);
		String account = accountText1.getText().toString();
		String name = nameText1.getText().toString();
		if (account.isEmpty())
			PublicTools.addToast(this, getString(R.string.toy_recharge11));
		else if (name.isEmpty())
			PublicTools.addToast(this, getString(R.string.toy_recharge13));
		else
		{
			String httpUrl = BaseConstant.BACKDEPOSITE;
			// EncryTools.getEncryMap supplies the base argument map; the route fields go on top of
			// it, with type "0" marking this route.
			Map<String, Object> argMap = EncryTools.getEncryMap(this);
			argMap.put("account", account);
			argMap.put("realName", name);
			argMap.put("type", "0");
			argMap.put("liveDeposit", moneyStr + "");
			// ShowDialogTask is built with httpUrl and argMap; the OK and error listeners are
			// attached before execute so they are in place when the task reports back.
			ShowDialogTask task = new ShowDialogTask(this, taskTag, titleText, "",
				true, httpUrl, argMap, 1);
			task.setOnOKListener(new ShowDialogTask.OnOKListener()
			{
				@Override
				public void onOK(ShowDialogTask dialogTask)
				{
					// 跳转首页并刷新
					PopupwindowTool popupwindowTool = new PopupwindowTool(DepositBackEditActivity.this);
					// The home tip window is shown first; the deposit state changes only when the
					// user confirms it.
					popupwindowTool.showHomeTipWindow(DepositBackEditActivity.this, titleText, getString(R.string.toy_tip_refund_title),
						getString(R.string.toy_tip_refund_content));
					popupwindowTool.setiOnSureListener(new IOnSureListener()
					{
						@Override
						public void onSureClick()
						{
							// 改变保证金状态
							BaseConstant.DEPOSITSTATE = 4;
							// DEPOSITSTATE and DEPOSITDESC are static, so state 4 and its text are
							// visible to any other screen reading BaseConstant.
							BaseConstant.DEPOSITDESC = getString(R.string.toy_recharge_state4);
							// 发送广播更改首页的状态
							BroadCastUtils.sendHomeBroad(DepositBackEditActivity.this, 0); // 发送广播去更新首页
							// 关闭该页面，刷新首页
							screenManager.closeAllExceptOne(BaseHomeTabActivity.class);
						}
					});
				}
			});
			task.setOnERRORListener(new ShowDialogTask.OnErrorListener()
			{
				@Override
				public void onError(ShowDialogTask task)
				{
					// After a failed request the first form's submit button is disabled; only a
					// later text change, through changeBtnState, enables it again.
					submitBtn1.setEnabled(false);
				}
			});
			task.execute();
		}
	}

	@OnClick(R.id.toy_ui_deposit_view3_submit)
	@Optional
	public void submitBankRefund()
	{
		PublicTools.closeKeyBoard(this);
		String account = accountText2.getText().toString();
		String name = nameText2.getText().toString();
		String bank = bankText2.getText().toString();
		telText2.getText().toString();
		// The account must pass checkStringLength with bounds 2 and 20 and then checkBankCard,
		// either failure showing toy_recharge19; an account that checkCard accepts is rejected
		// with toy_recharge29 instead.
		if (!RegexUtils.checkStringLength(account, 2, 20))
			PublicTools.addToast(this, getString(R.string.toy_recharge19));
		else if (!RegexUtils.checkBankCard(account))
			PublicTools.addToast(this, getString(R.string.toy_recharge19));
		else if (RegexUtils.checkCard(account))
			PublicTools.addToast(this, getString(R.string.toy_recharge29));
		else if (name.isEmpty())
			PublicTools.addToast(this, getString(R.string.toy_recharge20));
		else if (bank.isEmpty())
			PublicTools.addToast(this, getString(R.string.toy_recharge22));
		else
		{
			String httpUrl = BaseConstant.BACKDEPOSITE;
			Map<String, Object> argMap = EncryTools.getEncryMap(this);
			argMap.put("account", account);
			argMap.put("realName", name);
			// Same arguments as the first route plus bankName, with type "1".
			argMap.put("bankName", bank);
			argMap.put("type", "1");
			argMap.put("liveDeposit", moneyStr + "");
			ShowDialogTask task = new ShowDialogTask(this, taskTag, titleText, "",
				true, httpUrl, argMap, 1);
			task.setOnOKListener(new ShowDialogTask.OnOKListener()
			{
				@Override
				public void onOK(ShowDialogTask dialogTask)
				{
					PopupwindowTool popupwindowTool = new PopupwindowTool(DepositBackEditActivity.this);
					popupwindowTool.showHomeTipWindow(DepositBackEditActivity.this, titleText, getString(R.string.toy_tip_refund_title),
						getString(R.string.toy_tip_refund_content));
					popupwindowTool.setiOnSureListener(new IOnSureListener()
					{
						@Override
						public void onSureClick()
						{
							// 改变保证金状态
							BaseConstant.DEPOSITSTATE = 4;
							BaseConstant.DEPOSITDESC = getString(R.string.toy_recharge_state4);
							// 发送广播更改首页的状态
							BroadCastUtils.sendHomeBroad(DepositBackEditActivity.this, 0); // 发送广播去更新首页
							// 关闭该页面，刷新首页
							screenManager.closeAllExceptOne(BaseHomeTabActivity.class);
						}
					});
				}
			});
			task.setOnERRORListener(new ShowDialogTask.OnErrorListener()
			{
				@Override
				public void onError(ShowDialogTask task)
				{
					// Mirrors the first route: a failed request disables submitBtn2 until the next
					// text change.
					submitBtn2.setEnabled(false);
				}
			});
			task.execute();
		}
	}

	/**
	 * One watcher shared by every watched field; only afterTextChanged does work, re-evaluating
	 * the button after each edit.
	 */
	private TextWatcher mTextWatcher = new TextWatcher()
	{
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{
		}

		@Override
		public void afterTextChanged(Editable s)
		{
			changeBtnState();
		}
	};

}
