/*
 * Binds the submit-order screen's views to SubmitOrderActivity's public fields and hooks click
 * handlers to its methods, then clears those fields again. inject first lets the base activity's
 * binder fill its own fields. For each layout id it then looks up the required view in source,
 * casts it to the field's type and stores it on the target. Some views also get a debounced click
 * listener that calls an activity method. reset runs the parent's reset, then sets back to null
 * every field that inject filled.
 */
package com.player.supertoys.project.activity.order;

import android.view.View;

import butterknife.ButterKnife;

import com.player.supertoys.project.R;
import com.player.supertoys.project.base.BaseActivity$$ViewInjector;

/**
 * Extends the base activity's binder, so the fields that the base class binds are handled by the
 * parent before this screen's own. T is the concrete activity type being filled.
 */
public class SubmitOrderActivity$$ViewInjector<T extends SubmitOrderActivity> extends BaseActivity$$ViewInjector<T> {
  /**
   * finder hides where views are looked up, and source is the object the lookups run against. Each
   * lookup uses a layout id and a quoted description of the field or method. A missing id or a
   * view of the wrong type fails, and the error carries that description.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Base bindings run first, so every base-class field is already set when the fields below are
    // filled.
    super.inject(finder, target, source);

    // view is reused for each lookup; it is only needed after the cast for the views that also
    // receive a click listener.
    View view;
    view = finder.findRequiredView(source, R.id.toy_ui_submit_order_scroll, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.toy_ui_submit_order_scroll, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.toy_ui_submit_order_receiver_contain, "field 'receviverContainLayout'");
    target.receviverContainLayout = finder.castView(view, R.id.toy_ui_submit_order_receiver_contain, "field 'receviverContainLayout'");
    // This layout is both stored and clickable. DebouncingOnClickListener drops a click that
    // arrives while an earlier click from these listeners is still pending, so a fast double tap
    // calls chooseReceiver only once.
    view = finder.findRequiredView(source, R.id.toy_ui_submit_order_receiver_layout, "field 'receviverLayout' and method 'chooseReceiver'");
    target.receviverLayout = finder.castView(view, R.id.toy_ui_submit_order_receiver_layout, "field 'receviverLayout'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.chooseReceiver();
        }
      });
    // The no-address prompt is likewise both a field and a click target; its clicks go to
    // addReceiver.
    view = finder.findRequiredView(source, R.id.toy_ui_submit_order_receiver_no_layout, "field 'recevivernoLayout' and method 'addReceiver'");
    target.recevivernoLayout = finder.castView(view, R.id.toy_ui_submit_order_receiver_no_layout, "field 'recevivernoLayout'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.addReceiver();
        }
      });
    view = finder.findRequiredView(source, R.id.toy_ui_submit_order_goods_layout, "field 'goodsLayout'");
    target.goodsLayout = finder.castView(view, R.id.toy_ui_submit_order_goods_layout, "field 'goodsLayout'");
    view = finder.findRequiredView(source, R.id.toy_ui_submit_order_distribution_layout, "field 'distributionLayout'");
    target.distributionLayout = finder.castView(view, R.id.toy_ui_submit_order_distribution_layout, "field 'distributionLayout'");
    view = finder.findRequiredView(source, R.id.toy_ui_order_submit_address_name, "field 'receviverText'");
    target.receviverText = finder.castView(view, R.id.toy_ui_order_submit_address_name, "field 'receviverText'");
    view = finder.findRequiredView(source, R.id.toy_ui_order_submit_address_tips, "field 'receviverTipsLayout'");
    target.receviverTipsLayout = finder.castView(view, R.id.toy_ui_order_submit_address_tips, "field 'receviverTipsLayout'");
    view = finder.findRequiredView(source, R.id.toy_ui_order_submit_address_tel, "field 'receviverPhoneText'");
    target.receviverPhoneText = finder.castView(view, R.id.toy_ui_order_submit_address_tel, "field 'receviverPhoneText'");
    view = finder.findRequiredView(source, R.id.toy_ui_order_submit_address_content, "field 'receviverAddressText'");
    target.receviverAddressText = finder.castView(view, R.id.toy_ui_order_submit_address_content, "field 'receviverAddressText'");
    // The send-day text passes the clicked view on, and chooseSendDay uses it as the anchor for
    // its picker window.
    view = finder.findRequiredView(source, R.id.toy_ui_submit_order_dist_month, "field 'sendTimeText' and method 'chooseSendDay'");
    target.sendTimeText = finder.castView(view, R.id.toy_ui_submit_order_dist_month, "field 'sendTimeText'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.chooseSendDay(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toy_ui_submit_order_vip_check, "field 'vipCheck'");
    target.vipCheck = finder.castView(view, R.id.toy_ui_submit_order_vip_check, "field 'vipCheck'");
    // rentDayText here and rentEndText below both call chooseRentDay with the clicked view, so
    // tapping either text opens the same lease-term picker.
    view = finder.findRequiredView(source, R.id.toy_ui_submit_order_dist_rent_day, "field 'rentDayText' and method 'chooseRentDay'");
    target.rentDayText = finder.castView(view, R.id.toy_ui_submit_order_dist_rent_day, "field 'rentDayText'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.chooseRentDay(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toy_ui_submit_order_dist_rent_end, "field 'rentEndText' and method 'chooseRentDay'");
    target.rentEndText = finder.castView(view, R.id.toy_ui_submit_order_dist_rent_end, "field 'rentEndText'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.chooseRentDay(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toy_ui_submit_order_dist_rent_tip, "field 'rentTipText'");
    target.rentTipText = finder.castView(view, R.id.toy_ui_submit_order_dist_rent_tip, "field 'rentTipText'");
    view = finder.findRequiredView(source, R.id.toy_ui_submit_order_remark, "field 'remarkText'");
    target.remarkText = finder.castView(view, R.id.toy_ui_submit_order_remark, "field 'remarkText'");
    view = finder.findRequiredView(source, R.id.toy_ui_submit_order_discount_choose, "field 'discountChooseText'");
    target.discountChooseText = finder.castView(view, R.id.toy_ui_submit_order_discount_choose, "field 'discountChooseText'");
    view = finder.findRequiredView(source, R.id.toy_ui_submit_order_discount_info, "field 'discountInfoText'");
    target.discountInfoText = finder.castView(view, R.id.toy_ui_submit_order_discount_info, "field 'discountInfoText'");
    view = finder.findRequiredView(source, R.id.toy_ui_submit_order_product_fee, "field 'goodsFeeText'");
    target.goodsFeeText = finder.castView(view, R.id.toy_ui_submit_order_product_fee, "field 'goodsFeeText'");
    view = finder.findRequiredView(source, R.id.toy_ui_submit_order_discount_fee, "field 'disFeeText'");
    target.disFeeText = finder.castView(view, R.id.toy_ui_submit_order_discount_fee, "field 'disFeeText'");
    view = finder.findRequiredView(source, R.id.toy_ui_submit_order_vip_fee, "field 'vipFeeText'");
    target.vipFeeText = finder.castView(view, R.id.toy_ui_submit_order_vip_fee, "field 'vipFeeText'");
    view = finder.findRequiredView(source, R.id.toy_ui_submit_order_freight, "field 'freightText'");
    target.freightText = finder.castView(view, R.id.toy_ui_submit_order_freight, "field 'freightText'");
    view = finder.findRequiredView(source, R.id.toy_ui_submit_order_total_fee, "field 'totalFeeText'");
    target.totalFeeText = finder.castView(view, R.id.toy_ui_submit_order_total_fee, "field 'totalFeeText'");
    // Clicks on the submit button always reach submit(), which does its own checks whatever
    // background the button currently has.
    view = finder.findRequiredView(source, R.id.toy_ui_submit_order_submit, "field 'submitBtn' and method 'submit'");
    target.submitBtn = finder.castView(view, R.id.toy_ui_submit_order_submit, "field 'submitBtn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.submit();
        }
      });
    view = finder.findRequiredView(source, R.id.toy_ui_submit_order_list_arrow, "field 'goodsArrow'");
    target.goodsArrow = finder.castView(view, R.id.toy_ui_submit_order_list_arrow, "field 'goodsArrow'");
    view = finder.findRequiredView(source, R.id.toy_ui_submit_order_distribution_arrow, "field 'distArrow'");
    target.distArrow = finder.castView(view, R.id.toy_ui_submit_order_distribution_arrow, "field 'distArrow'");
    view = finder.findRequiredView(source, R.id.toy_ui_submit_order_goodsShowView, "field 'goodsShowView'");
    target.goodsShowView = finder.castView(view, R.id.toy_ui_submit_order_goodsShowView, "field 'goodsShowView'");
    // The freight-rule text is stored so the activity can show or hide it, and it is clickable to
    // open the rule popup.
    view = finder.findRequiredView(source, R.id.toy_ui_submit_order_freight_ruler, "field 'freightRulerText' and method 'freightRuler'");
    target.freightRulerText = finder.castView(view, R.id.toy_ui_submit_order_freight_ruler, "field 'freightRulerText'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.freightRuler();
        }
      });
    // The discount and distribution headers are looked up only to attach listeners. No field holds
    // them, so reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.toy_ui_submit_order_discount_layout, "method 'chooseDiscount'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.chooseDiscount();
        }
      });
    view = finder.findRequiredView(source, R.id.toy_ui_submit_order_dist_layout, "method 'showDistributionLayout'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.showDistributionLayout();
        }
      });
  }

  /**
   * Drops the activity's references to its views: the parent reset runs first, then each of the
   * fields filled in inject goes back to null. Listeners already set on the views are not removed
   * here.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.scrollView = null;
    target.receviverContainLayout = null;
    target.receviverLayout = null;
    target.recevivernoLayout = null;
    target.goodsLayout = null;
    target.distributionLayout = null;
    target.receviverText = null;
    target.receviverTipsLayout = null;
    target.receviverPhoneText = null;
    target.receviverAddressText = null;
    target.sendTimeText = null;
    target.vipCheck = null;
    target.rentDayText = null;
    target.rentEndText = null;
    target.rentTipText = null;
    target.remarkText = null;
    target.discountChooseText = null;
    target.discountInfoText = null;
    target.goodsFeeText = null;
    target.disFeeText = null;
    target.vipFeeText = null;
    target.freightText = null;
    target.totalFeeText = null;
    target.submitBtn = null;
    target.goodsArrow = null;
    target.distArrow = null;
    target.goodsShowView = null;
    target.freightRulerText = null;
  }
}
