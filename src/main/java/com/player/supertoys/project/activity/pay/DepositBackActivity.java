/*
 * Shows the deposit amount passed in the starting Intent and lets the user pick one of two refund
 * routes; each choice opens DepositBackEditActivity with INTENT_TYPE "0" or "1" and forwards the
 * same amount string unchanged.
 */
package com.player.supertoys.project.activity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.player.supertoys.project.R;
import com.player.supertoys.project.base.BaseActivity;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.util.BaseConstant;

/**
 * Function: 退保证金类型选择
 */
public class DepositBackActivity extends BaseActivity
{

	@InjectView(R.id.toy_ui_deposit_view1_money)
	public TextView moneyText;

	/**
	 * Raw amount from INTENT_CONTENT, kept unformatted so it can be handed on to the edit screen.
	 */
	private String moneyStr;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setTaskTag(getClass().getSimpleName());
		setContentView(R.layout.toy_ui_deposit_view1);
	}

	@Override
	public void initView()
	{
		showBackLayout();
		showTitleName();
		showCallLayout();
		setTitleText(getString(R.string.toy_recharge16));
	}

	@Override
	public void initData()
	{
		moneyStr = this.getIntent().getStringExtra(BaseConstant.INTENT_CONTENT);
		// Only the displayed text gets the price prefix and PublicTools.formatMoneyPoint; moneyStr
		// itself stays as received.
		moneyText.setText(getString(R.string.toy_pro_price_ex) + PublicTools.formatMoneyPoint(moneyStr));
	}

	@OnClick(R.id.toy_ui_deposit_view1_zfb_layout)
	public void zfbEdit()
	{
		Intent intent = new Intent(this, DepositBackEditActivity.class);
		// Type "0" makes the edit screen load toy_ui_deposit_view2 and use the fields of the first
		// form.
		intent.putExtra(BaseConstant.INTENT_TYPE, "0");
		intent.putExtra(BaseConstant.INTENT_CONTENT, moneyStr);
		startActivity(intent);
	}

	@OnClick(R.id.toy_ui_deposit_view1_yl_layout)
	public void ylEdit()
	{
		Intent intent = new Intent(this, DepositBackEditActivity.class);
		intent.putExtra(BaseConstant.INTENT_TYPE, "1");
		intent.putExtra(BaseConstant.INTENT_CONTENT, moneyStr);
		startActivity(intent);
	}
}
