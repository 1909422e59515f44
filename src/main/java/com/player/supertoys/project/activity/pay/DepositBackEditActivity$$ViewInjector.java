/*
 * Binds DepositBackEditActivity against whichever of its two form layouts was loaded, looking up
 * every id as optional so the absent form's views leave their fields null. Submit buttons get
 * listeners that call submitAlipayRefund or submitBankRefund, the two agreement views call
 * onAgree2 and onAgree3 without being stored, and reset nulls the eight stored fields.
 */
package com.player.supertoys.project.activity.pay;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.player.supertoys.project.R;
import com.player.supertoys.project.base.BaseActivity$$ViewInjector;

public class DepositBackEditActivity$$ViewInjector<T extends DepositBackEditActivity>
		extends BaseActivity$$ViewInjector<T> {
	@Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
		super.inject(finder, target, source);

		View view;
		// findOptionalView returns null instead of failing when the id is missing, and castView
		// then leaves accountText1 null.
		view = finder.findOptionalView(source, R.id.toy_ui_deposit_view2_zfb, null);
		target.accountText1 = finder.castView(view, R.id.toy_ui_deposit_view2_zfb, "field 'accountText1'");
		view = finder.findOptionalView(source, R.id.toy_ui_deposit_view2_name, null);
		target.nameText1 = finder.castView(view, R.id.toy_ui_deposit_view2_name, "field 'nameText1'");
		view = finder.findOptionalView(source, R.id.toy_ui_deposit_view2_submit, null);
		target.submitBtn1 = finder.castView(view, R.id.toy_ui_deposit_view2_submit, "field 'submitBtn1'");
		// view still holds the submit button here; the null check keeps setOnClickListener from
		// being called on null when the bank form is the loaded layout.
		if (view != null) {
			view.setOnClickListener(
					new DebouncingOnClickListener() {
						@Override public void doClick(
							View p0
						) {
							target.submitAlipayRefund();
						}
					});
		}
		// These four bank-form fields are found only when toy_ui_deposit_view3 is the content
		// view; with the first form they all stay null.
		view = finder.findOptionalView(source, R.id.toy_ui_deposit_view3_num, null);
		target.accountText2 = finder.castView(view, R.id.toy_ui_deposit_view3_num, "field 'accountText2'");
		view = finder.findOptionalView(source, R.id.toy_ui_deposit_view3_name, null);
		target.nameText2 = finder.castView(view, R.id.toy_ui_deposit_view3_name, "field 'nameText2'");
		view = finder.findOptionalView(source, R.id.toy_ui_deposit_view3_bank, null);
		target.bankText2 = finder.castView(view, R.id.toy_ui_deposit_view3_bank, "field 'bankText2'");
		view = finder.findOptionalView(source, R.id.toy_ui_deposit_view3_tel, null);
		target.telText2 = finder.castView(view, R.id.toy_ui_deposit_view3_tel, "field 'telText2'");
		view = finder.findOptionalView(source, R.id.toy_ui_deposit_view3_submit, null);
		target.submitBtn2 = finder.castView(view, R.id.toy_ui_deposit_view3_submit, "field 'submitBtn2'");
		if (view != null) {
			view.setOnClickListener(
					new DebouncingOnClickListener() {
						@Override public void doClick(
							View p0
						) {
							target.submitBankRefund();
						}
					});
		}
		// The agreement views are looked up only to attach clicks; no field keeps them, so reset
		// has nothing to clear for them.
		view = finder.findOptionalView(source, R.id.toy_ui_deposit_view2_agreement, null);
		if (view != null) {
			view.setOnClickListener(
					new DebouncingOnClickListener() {
						@Override public void doClick(
							View p0
						) {
							target.onAgree2();
						}
					});
		}
		view = finder.findOptionalView(source, R.id.toy_ui_deposit_view3_agreement, null);
		if (view != null) {
			view.setOnClickListener(
					new DebouncingOnClickListener() {
						@Override public void doClick(
							View p0
						) {
							target.onAgree3();
						}
					});
		}
	}

	/**
	 * Parent reset runs first, then every optional field is nulled whether or not it was found.
	 */
	@Override public void reset(T target) {
		super.reset(target);

		target.accountText1 = null;
		target.nameText1 = null;
		target.submitBtn1 = null;
		target.accountText2 = null;
		target.nameText2 = null;
		target.bankText2 = null;
		target.telText2 = null;
		target.submitBtn2 = null;
	}
}
