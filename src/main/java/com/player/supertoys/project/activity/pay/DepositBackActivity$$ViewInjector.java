/*
 * Binds DepositBackActivity to its layout. After the parent injector runs, it stores the money
 * TextView in moneyText and routes clicks on the two row layouts to zfbEdit and ylEdit; reset
 * clears moneyText again.
 */
package com.player.supertoys.project.activity.pay;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.player.supertoys.project.R;
import com.player.supertoys.project.base.BaseActivity$$ViewInjector;

public class DepositBackActivity$$ViewInjector<T extends DepositBackActivity>
		extends BaseActivity$$ViewInjector<T> {
	@Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
		super.inject(finder, target, source);

		View view;
		// findRequiredView fails with the quoted description if the layout lacks this id, so the
		// layout must contain all three views.
		view = finder.findRequiredView(source, R.id.toy_ui_deposit_view1_money, "field 'moneyText'");
		target.moneyText = finder.castView(view, R.id.toy_ui_deposit_view1_money, "field 'moneyText'");
		view = finder.findRequiredView(source, R.id.toy_ui_deposit_view1_zfb_layout, "method 'zfbEdit'");
		// The debouncing listener drops a click that arrives right after another one, so one tap
		// opens a single edit screen.
		view.setOnClickListener(
				new DebouncingOnClickListener() {
					@Override public void doClick(
						View p0
					) {
						target.zfbEdit();
					}
				});
		view = finder.findRequiredView(source, R.id.toy_ui_deposit_view1_yl_layout, "method 'ylEdit'");
		view.setOnClickListener(
				new DebouncingOnClickListener() {
					@Override public void doClick(
						View p0
					) {
						target.ylEdit();
					}
				});
	}

	@Override public void reset(T target) {
		super.reset(target);

		target.moneyText = null;
	}
}
