/*
 * Binds the four required amount-tile images of Recharge2Activity into its gradeList, after the
 * base injector binds inherited views. reset nulls the list after the base reset.
 */
package com.player.supertoys.project.activity.pay;

import android.widget.ImageView;

import butterknife.ButterKnife;

import com.player.supertoys.project.R;
import com.player.supertoys.project.base.BaseActivity$$ViewInjector;

public class Recharge2Activity$$ViewInjector<T extends Recharge2Activity> extends BaseActivity$$ViewInjector<T> {


	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		super.inject(finder, target, source);
		// listOf wraps the views in grade1-to-grade4 order; each is required, so a missing id
		// fails injection.
		target.gradeList = ButterKnife.Finder.listOf(new ImageView[]{
			(ImageView)finder.findRequiredView(source, R.id.toy_ui_recharge2_grade1, "field 'gradeList'"),
			(ImageView)finder.findRequiredView(source, R.id.toy_ui_recharge2_grade2, "field 'gradeList'"),
			(ImageView)finder.findRequiredView(source, R.id.toy_ui_recharge2_grade3, "field 'gradeList'"),
			(ImageView)finder.findRequiredView(source, R.id.toy_ui_recharge2_grade4, "field 'gradeList'")
		});
	}

	@Override
	public void reset(T target) {
		super.reset(target);
		target.gradeList = null;
	}
}
