/*
 * Binds RechargeActivity's amount field, submit button, type and balance labels, and tip
 * container, and wires the submit and agreement views to their handlers. Inherited views are bound
 * first by the base injector. Both click handlers use DebouncingOnClickListener, so rapid repeat
 * taps call the method at most once in a short window. reset nulls the five bound fields after the
 * base reset.
 */
package com.player.supertoys.project.activity.pay;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.player.supertoys.project.R;
import com.player.supertoys.project.base.BaseActivity$$ViewInjector;

public class RechargeActivity$$ViewInjector<T extends RechargeActivity> extends BaseActivity$$ViewInjector<T> {


	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		super.inject(finder, target, source);
				
		View view = (View)finder.findRequiredView(source, R.id.toy_ui_recharge_money, "field 'moneyText'");
	    target.moneyText = (EditText)finder.castView(view, R.id.toy_ui_recharge_money, "field 'moneyText'");
			
	    // The submit button is stored in a field so RechargeActivity can enable and disable it,
	    // and its clicks call submit.
	    view = (View)finder.findRequiredView(source, R.id.toy_ui_recharge_submit, "field 'submitBtn' and method 'submit'");
		target.submitBtn = (Button)finder.castView(view, R.id.toy_ui_recharge_submit, "field 'submitBtn'");
		view.setOnClickListener(new DebouncingOnClickListener() {
	      @Override public void doClick(View p0) {
	        target.submit();
	      }
	    });
	    
	    view = (View)finder.findRequiredView(source, R.id.toy_ui_recharge_type, "field 'typeText'");
	    target.typeText = (TextView)finder.castView(view, R.id.toy_ui_recharge_type, "field 'typeText'");
	    
	    view = (View)finder.findRequiredView(source, R.id.toy_ui_recharge_balance, "field 'balanceText'");
	    target.balanceText = (TextView)finder.castView(view, R.id.toy_ui_recharge_balance, "field 'balanceText'");
	    
	    view = (View)finder.findRequiredView(source, R.id.toy_ui_recharge_tip, "field 'tipText'");
	    // Despite the field name, the tip view is cast to LinearLayout, so the layout must declare
	    // it as one.
	    target.tipText = (LinearLayout)finder.castView(view, R.id.toy_ui_recharge_tip, "field 'tipText'");
	    
	    // The agreement view has only a click binding and is not kept in a field.
	    view = (View)finder.findRequiredView(source, R.id.toy_ui_recharge_agreement, "method 'onClick'");
	    view.setOnClickListener(new DebouncingOnClickListener() {
	      @Override public void doClick(View p0) {
	        target.onClick();
	      }
	    });
	}

	@Override
	public void reset(T target) {
		// Listeners stay on the views; only the fields are cleared.
		super.reset(target);
		target.moneyText = null;
		target.submitBtn = null;
		target.typeText = null;
		target.balanceText = null;
		target.tipText = null;
	}
}
