/*
 * Binds the pay-selection screen's views and click handlers onto a PaySelectActivity target.
 * inject looks up each required view by resource id, casts it into the matching field, and
 * attaches click listeners that forward to onPay, rechargeDeposit or depositRuler. reset nulls the
 * same fields. In both methods the parent injector runs first, so the base-class views are bound
 * and released along with these.
 */
package com.player.supertoys.project.activity.pay;

import android.view.View;

import butterknife.ButterKnife;

import com.player.supertoys.project.R;
import com.player.supertoys.project.base.BaseActivity$$ViewInjector;

public class PaySelectActivity$$ViewInjector<T extends com.player.supertoys.project.activity.pay.PaySelectActivity>
    extends BaseActivity$$ViewInjector<T> {
  /**
   * Every id looked up here must exist in source, because findRequiredView raises an error when a
   * view is missing. The quoted text names the field or method in that error.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);
    View view;
    // The single view local is reused for each lookup. Each value is only read between its own
    // find and cast or listener call.
    view = finder.findRequiredView(source, R.id.toy_ui_pay_select_op, "field 'otherPriceText'");
    target.otherPriceText = finder.castView(view, R.id.toy_ui_pay_select_op, "field 'otherPriceText'");
    view = finder.findRequiredView(source, R.id.toy_ui_pay_select_other_key, "field 'otherKeyText'");
    target.otherKeyText = finder.castView(view, R.id.toy_ui_pay_select_other_key, "field 'otherKeyText'");
    view = finder.findRequiredView(source, R.id.toy_ui_pay_select_other_layout, "field 'otherLayout'");
    target.otherLayout = finder.castView(view, R.id.toy_ui_pay_select_other_layout, "field 'otherLayout'");
    view = finder.findRequiredView(source, R.id.toy_ui_pay_select_gp, "field 'goodsPriceText'");
    target.goodsPriceText = finder.castView(view, R.id.toy_ui_pay_select_gp, "field 'goodsPriceText'");
    view = finder.findRequiredView(source, R.id.toy_ui_pay_select_disp, "field 'discountPriceText'");
    target.discountPriceText = finder.castView(view, R.id.toy_ui_pay_select_disp, "field 'discountPriceText'");
    view = finder.findRequiredView(source, R.id.toy_ui_pay_select_fp, "field 'freightPriceText'");
    target.freightPriceText = finder.castView(view, R.id.toy_ui_pay_select_fp, "field 'freightPriceText'");
    view = finder.findRequiredView(source, R.id.toy_ui_pay_select_tp, "field 'totalPriceText'");
    target.totalPriceText = finder.castView(view, R.id.toy_ui_pay_select_tp, "field 'totalPriceText'");
    view = finder.findRequiredView(source, R.id.toy_ui_pay_select_balance, "field 'balanceText'");
    target.balanceText = finder.castView(view, R.id.toy_ui_pay_select_balance, "field 'balanceText'");
    view = finder.findRequiredView(source, R.id.toy_ui_pay_select_dp, "field 'depositNeedText'");
    target.depositNeedText = finder.castView(view, R.id.toy_ui_pay_select_dp, "field 'depositNeedText'");
    view = finder.findRequiredView(source, R.id.toy_ui_pay_select_dp_live, "field 'depositLiveText'");
    target.depositLiveText = finder.castView(view, R.id.toy_ui_pay_select_dp_live, "field 'depositLiveText'");
    view = finder.findRequiredView(source, R.id.toy_ui_pay_select_dp_order, "field 'depositOrderText'");
    target.depositOrderText = finder.castView(view, R.id.toy_ui_pay_select_dp_order, "field 'depositOrderText'");
    view = finder.findRequiredView(source, R.id.toy_ui_pay_select_order_layout, "field 'orderLayout'");
    target.orderLayout = finder.castView(view, R.id.toy_ui_pay_select_order_layout, "field 'orderLayout'");
    // balanceLayout is both a field and a click target, so the found view is kept after the cast
    // and given the onPay listener as well.
    view = finder.findRequiredView(source, R.id.toy_ui_pay_select_balance_layout, "field 'balanceLayout' and method 'onPay'");
    target.balanceLayout = finder.castView(view, R.id.toy_ui_pay_select_balance_layout, "field 'balanceLayout'");
    // The debouncing listener collapses rapid repeated taps, so one tap starts one payment request
    // in onPay.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onPay(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toy_ui_pay_select_end_layout, "field 'countDownLayout'");
    target.countDownLayout = finder.castView(view, R.id.toy_ui_pay_select_end_layout, "field 'countDownLayout'");
    view = finder.findRequiredView(source, R.id.toy_ui_pay_select_end, "field 'countDownText'");
    target.countDownText = finder.castView(view, R.id.toy_ui_pay_select_end, "field 'countDownText'");
    view = finder.findRequiredView(source, R.id.toy_ui_pay_select_countDownView, "field 'countDownView'");
    target.countDownView = finder.castView(view, R.id.toy_ui_pay_select_countDownView, "field 'countDownView'");
    // The Alipay, WeChat and UnionPay rows get no field, only a click binding. All of them reach
    // the same onPay, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.toy_ui_pay_select_zfb_layout, "method 'onPay'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onPay(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toy_ui_pay_select_wx_layout, "method 'onPay'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onPay(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toy_ui_pay_select_yl_layout, "method 'onPay'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onPay(p0);
        }
      });
    // rechargeDeposit and depositRuler take no argument, so the clicked view p0 is dropped here.
    view = finder.findRequiredView(source, R.id.toy_ui_pay_select_minus_dep, "method 'rechargeDeposit'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.rechargeDeposit();
        }
      });
    view = finder.findRequiredView(source, R.id.toy_ui_pay_select_ruler, "method 'depositRuler'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.depositRuler();
        }
      });
  }

  /**
   * Nulls exactly the sixteen fields that inject assigned, so the activity stops referencing those
   * views. The click listeners stay attached to the views themselves.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.otherPriceText = null;
    target.otherKeyText = null;
    target.otherLayout = null;
    target.goodsPriceText = null;
    target.discountPriceText = null;
    target.freightPriceText = null;
    target.totalPriceText = null;
    target.balanceText = null;
    target.depositNeedText = null;
    target.depositLiveText = null;
    target.depositOrderText = null;
    target.orderLayout = null;
    target.balanceLayout = null;
    target.countDownLayout = null;
    target.countDownText = null;
    target.countDownView = null;
  }
}
