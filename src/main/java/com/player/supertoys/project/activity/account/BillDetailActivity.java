/*
 * Shows one bill record passed in through the launching Intent. initData() reads the serialized
 * BillListEntity from the INTENT_CONTENT extra and hands it to updateInfo(). updateInfo() picks
 * the icon, signed amount, colour and order-row visibility from the record's type, then fills the
 * text fields shared by every type.
 */
package com.player.supertoys.project.activity.account;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.player.supertoys.project.R;
import com.player.supertoys.project.base.BaseActivity;
import com.player.supertoys.project.model.bill.BillListEntity;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.tool.TimeTools;
import com.player.supertoys.project.util.BaseConstant;

public class BillDetailActivity extends BaseActivity {

	/**
	 * Null when the Intent carried no such extra, in which case updateInfo() leaves every view as
	 * the layout defines it.
	 */
	private BillListEntity billListEntity;

	@InjectView(R.id.toy_ui_bill_detail_order_layout)
	public LinearLayout orderLayout;
	@InjectView(R.id.toy_ui_bill_detail_type)
	public TextView typeText;
	@InjectView(R.id.toy_ui_bill_detail_order_num)
	public TextView orderNumText;
	@InjectView(R.id.toy_ui_bill_detail_fee)
	public TextView feeText;
	@InjectView(R.id.toy_ui_bill_detail_pay_type)
	public TextView payTypeText;
	@InjectView(R.id.toy_ui_bill_detail_time)
	public TextView dateText;
	@InjectView(R.id.toy_ui_bill_detail_trade_num)
	public TextView tradeNumText;
	@InjectView(R.id.toy_ui_bill_detail_trade_content)
	public TextView tradeContentText;
	@InjectView(R.id.toy_ui_bill_detail_icon)
	public ImageView iconImg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTaskTag(this.getClass().getSimpleName());
		setContentView(R.layout.toy_ui_bill_detail);
	}

	@Override
	public void initView() {
		showBackLayout();
		showTitleName();

		setTitleText(getString(R.string.toy_bill_detail_title));
	}

	@Override
	public void initData() {
		// This cast sits outside updateInfo's try block, so an extra of another Serializable type
		// throws ClassCastException here.
		billListEntity = (BillListEntity) getIntent().getSerializableExtra(
				BaseConstant.INTENT_CONTENT);
		updateInfo();
	}

	private void updateInfo() {
		try {
			if (billListEntity != null) {
				// A switch on a null type throws NullPointerException, which the catch below
				// absorbs, leaving every field unset. A type other than "1" or "2" skips both
				// branches but still fills the text fields.
				switch (billListEntity.getType()) {
				case "1":// 充值
					iconImg.setImageResource(R.drawable.toy_bill_recharge);
					// The amount shows as the price prefix followed by the formatted total, in
					// red, and the order-number row is hidden.
					feeText.setText(getString(R.string.toy_pro_price_ex)
							+ PublicTools.formatMoneyPoint(billListEntity
									.getTotal()));
					feeText.setTextColor(getResources().getColor(
							R.color.text_red));
					orderLayout.setVisibility(View.GONE);
					break;
				case "2":// 消费
					iconImg.setImageResource(R.drawable.toy_bill_pay);
					// A leading minus goes before the same prefix and amount, shown in green. This
					// is the only branch that shows and fills the order-number row.
					feeText.setText("-"
							+ getString(R.string.toy_pro_price_ex)
							+ PublicTools.formatMoneyPoint(billListEntity
									.getTotal()));
					feeText.setTextColor(getResources().getColor(
							R.color.text_green));
					orderLayout.setVisibility(View.VISIBLE);
					orderNumText.setText(billListEntity.getOrderNum());
					break;
				}
				typeText.setText(billListEntity.getTitle());
				payTypeText.setText(billListEntity.getPayType());
				dateText.setText(TimeTools.formatServiceTime2(billListEntity
						.getPayTime()));
				tradeNumText.setText(billListEntity.getTradeId());
				tradeContentText.setText(billListEntity.getContent());
			}
		} catch (Exception e) {
			// Any failure while filling views is only printed, so the screen can stay partly
			// filled.
			e.printStackTrace();
		}
	}

}
