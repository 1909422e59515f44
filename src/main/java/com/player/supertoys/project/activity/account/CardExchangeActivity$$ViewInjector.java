/*
 * Binds the card-exchange screen: four views into public fields and three click handlers. The
 * submit button, the title edit layout and the clear view each get a DebouncingOnClickListener
 * that calls submit(), sweep() or clear() on the target. reset() nulls only the four fields,
 * because the clear view is never stored.
 */
package com.player.supertoys.project.activity.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.player.supertoys.project.R;
import com.player.supertoys.project.base.BaseActivity$$ViewInjector;

public class CardExchangeActivity$$ViewInjector<T extends com.player.supertoys.project.activity.account.CardExchangeActivity>
		extends BaseActivity$$ViewInjector<T> {
	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		super.inject(finder, target, source);

		View view1;
		view1 = (View) finder.findRequiredView(source,
				R.id.toy_ui_card_ex_num, "field 'numText'");
		target.numText = finder.castView(view1,
				R.id.toy_ui_card_ex_num, "field 'numText'");
		// The description names both the field and the method, so a missing view reports that both
		// bindings failed.
		view1 = (View) finder.findRequiredView(source,
				R.id.toy_ui_card_ex_submit, "field 'submitBtn' and method " +
						"'submit'");
		target.submitBtn = finder.castView(view1,
				R.id.toy_ui_card_ex_submit, "field 'submitBtn'");
		// DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap calls
		// submit() once.
		view1.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.submit();
			}
		});
		view1 = (View) finder.findRequiredView(source,
				R.id.toy_ui_title_edit_layout, "field 'editLayout' and method " +
						"'sweep'");
		target.editLayout = finder.castView(view1,
				R.id.toy_ui_title_edit_layout, "field 'editLayout'");
		view1.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.sweep();
			}
		});

		view1 = (View) finder.findRequiredView(source,
				R.id.toy_ui_title_cart_done, "field 'swipeText'");
		target.swipeText = finder.castView(view1,
				R.id.toy_ui_title_cart_done, "field 'swipeText'");


		// This view is bound only for its click, so it needs no field and has no line in reset().
		view1 = (View) finder.findRequiredView(source,
				R.id.toy_ui_card_clear, "method 'clear'");
		view1.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.clear();
			}
		});
	}

	@Override
	public void reset(T target) {
		super.reset(target);
		target.numText = null;
		target.submitBtn = null;
		target.editLayout = null;
		target.swipeText = null;
	}
}
