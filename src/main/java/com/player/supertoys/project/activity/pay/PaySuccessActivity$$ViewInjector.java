/*
 * Binds PaySuccessActivity's fee, order-number and invite views from the layout and wires four
 * click targets to its methods. inject first lets the base injector bind inherited views, then
 * looks up each required view by id, casts it to the field's type and, where a handler exists,
 * sets a DebouncingOnClickListener so rapid repeat taps call the method at most once in a short
 * window. reset releases the same seven fields after the base reset.
 */
package com.player.supertoys.project.activity.pay;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.player.supertoys.project.R;
import com.player.supertoys.project.base.BaseActivity$$ViewInjector;

public class PaySuccessActivity$$ViewInjector<T extends PaySuccessActivity> extends BaseActivity$$ViewInjector<T> {


	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		// Base injection runs first so inherited views are bound before this subclass's fields.
		super.inject(finder, target, source);
				
		// findRequiredView fails with the quoted description if the id is absent, so every view
		// here must exist in the layout.
		View view = (View)finder.findRequiredView(source, R.id.toy_ui_pay_success_gp, "field 'goodsFeeText'");
	    target.goodsFeeText = (TextView)finder.castView(view, R.id.toy_ui_pay_success_gp, "field 'goodsFeeText'");
	    
	    view = (View)finder.findRequiredView(source, R.id.toy_ui_pay_success_dp, "field 'depositText'");
	    target.depositText = (TextView)finder.castView(view, R.id.toy_ui_pay_success_dp, "field 'depositText'");
	    
	    view = (View)finder.findRequiredView(source, R.id.toy_ui_pay_success_disp, "field 'disFeeText'");
	    target.disFeeText = (TextView)finder.castView(view, R.id.toy_ui_pay_success_disp, "field 'disFeeText'");
	    
	    view = (View)finder.findRequiredView(source, R.id.toy_ui_pay_success_tp, "field 'totalFeeText'");
	    target.totalFeeText = (TextView)finder.castView(view, R.id.toy_ui_pay_success_tp, "field 'totalFeeText'");
	    
	    view = (View)finder.findRequiredView(source, R.id.toy_ui_pay_success_order, "field 'orderNumText'");
	    target.orderNumText = (TextView)finder.castView(view, R.id.toy_ui_pay_success_order, "field 'orderNumText'");
	    
	    // The invite layout is both stored in a field and made clickable; the description names
	    // both uses for error reporting.
	    view = (View)finder.findRequiredView(source, R.id.toy_ui_pay_success_invite_layout, "field 'inviteLayout' and method 'share'");
		target.inviteLayout = (FrameLayout)finder.castView(view, R.id.toy_ui_pay_success_invite_layout, "field 'inviteLayout'");
	    view.setOnClickListener(new DebouncingOnClickListener() {
	      @Override public void doClick(View p0) {
	        target.share();
	      }
	    });
	    
	    view = (View)finder.findRequiredView(source, R.id.toy_ui_pay_success_invite_detail, "field 'inviteRulerText' and method 'intent2Web'");
		target.inviteRulerText = (TextView)finder.castView(view, R.id.toy_ui_pay_success_invite_detail, "field 'inviteRulerText'");
	    view.setOnClickListener(new DebouncingOnClickListener() {
	      @Override public void doClick(View p0) {
	        target.intent2Web();
	      }
	    });
	    
	    // The order-detail view needs no field, only its click handler, so it is not cast.
	    view = (View)finder.findRequiredView(source, R.id.toy_ui_pay_success_order_detail, "method 'intent2OrderDetail'");
	    view.setOnClickListener(new DebouncingOnClickListener() {
	      @Override public void doClick(View p0) {
	        target.intent2OrderDetail();
	      }
	    });
	    
	    view = (View)finder.findRequiredView(source, R.id.toy_ui_title_back_layout, "method 'backHome'");
	    view.setOnClickListener(new DebouncingOnClickListener() {
	      @Override public void doClick(View p0) {
	        target.backHome();
	      }
	    });
	}

	@Override
	public void reset(T target) {
		// Only field-backed views are nulled; the listeners stay attached to the views themselves.
		super.reset(target);
		target.goodsFeeText = null;
		target.depositText = null;
		target.disFeeText = null;
		target.totalFeeText = null;
		target.orderNumText = null;
		target.inviteLayout = null;
		target.inviteRulerText = null;
	}
}
