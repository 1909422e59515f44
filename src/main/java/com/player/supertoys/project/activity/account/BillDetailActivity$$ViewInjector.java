/*
 * Binds the bill detail screen's views onto a BillDetailActivity and releases them again. inject()
 * runs the superclass injector first, then looks up each required view by id in the source and
 * casts it into the matching public field. reset() runs the superclass reset and nulls the same
 * nine fields, so the activity stops holding its views.
 */
package com.player.supertoys.project.activity.account;

import android.view.View;

import butterknife.ButterKnife;

import com.player.supertoys.project.R;
import com.player.supertoys.project.base.BaseActivity$$ViewInjector;

/**
 * The type bound lets this injector serve BillDetailActivity and its subclasses.
 */
public class BillDetailActivity$$ViewInjector<T extends com.player.supertoys.project.activity.account.BillDetailActivity>
		extends BaseActivity$$ViewInjector<T> {
	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		super.inject(finder, target, source);

		View view;
		// findRequiredView fails when the id is absent from the layout, and the quoted text names
		// the field in that failure. castView then converts the view to the field's declared type,
		// here LinearLayout.
		view = (View) finder.findRequiredView(source,
				R.id.toy_ui_bill_detail_order_layout,
				"field 'orderLayout'");
		target.orderLayout = finder.castView(view,
				R.id.toy_ui_bill_detail_order_layout,
				"field 'orderLayout'");

		view = (View) finder.findRequiredView(source,
				R.id.toy_ui_bill_detail_type, "field 'typeText'");
		target.typeText = finder.castView(view,
				R.id.toy_ui_bill_detail_type, "field 'typeText'");
		view = (View) finder.findRequiredView(source,
				R.id.toy_ui_bill_detail_order_num,
				"field 'orderNumText'");
		target.orderNumText = finder.castView(view,
				R.id.toy_ui_bill_detail_order_num,
				"field 'orderNumText'");
		view = (View) finder.findRequiredView(source,
				R.id.toy_ui_bill_detail_fee, "field 'feeText'");
		target.feeText = finder.castView(view,
				R.id.toy_ui_bill_detail_fee, "field 'feeText'");
		view = (View) finder.findRequiredView(source,
				R.id.toy_ui_bill_detail_pay_type,
				"field 'payTypeText'");
		target.payTypeText = finder.castView(view,
				R.id.toy_ui_bill_detail_pay_type,
				"field 'payTypeText'");
		view = (View) finder.findRequiredView(source,
				R.id.toy_ui_bill_detail_time, "field 'dateText'");
		target.dateText = finder.castView(view,
				R.id.toy_ui_bill_detail_time, "field 'dateText'");
		view = (View) finder.findRequiredView(source,
				R.id.toy_ui_bill_detail_trade_num,
				"field 'tradeNumText'");
		target.tradeNumText = finder.castView(view,
				R.id.toy_ui_bill_detail_trade_num,
				"field 'tradeNumText'");
		view = (View) finder.findRequiredView(source,
				R.id.toy_ui_bill_detail_trade_content,
				"field 'tradeContentText'");
		target.tradeContentText = finder.castView(view,
				R.id.toy_ui_bill_detail_trade_content,
				"field 'tradeContentText'");
		view = (View) finder.findRequiredView(source,
				R.id.toy_ui_bill_detail_icon, "field 'iconImg'");
		target.iconImg = finder.castView(view,
				R.id.toy_ui_bill_detail_icon, "field 'iconImg'");

	}

	@Override
	public void reset(T target) {
		// The superclass reset runs first, mirroring inject. The fields nulled here match the nine
		// set above, so a field added to one method must be added to the other.
		super.reset(target);
		target.orderLayout = null;
		target.typeText = null;
		target.orderNumText = null;
		target.feeText = null;
		target.payTypeText = null;
		target.dateText = null;
		target.tradeNumText = null;
		target.tradeContentText = null;
		target.iconImg = null;
	}
}
