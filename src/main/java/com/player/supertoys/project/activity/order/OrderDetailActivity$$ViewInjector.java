/*
 * Connects each view field of OrderDetailActivity to the view with its id in the layout, and
 * clears those fields again when asked. inject runs the parent injector first so that the
 * base-class views are bound, then for each field finds the required view in source and casts it
 * to the field's declared type. reset runs the parent reset and then sets each field it bound back
 * to null. The ids and field names here must stay in step with the @InjectView annotations on the
 * activity.
 */
package com.player.supertoys.project.activity.order;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.player.supertoys.project.R;
import com.player.supertoys.project.base.BaseActivity$$ViewInjector;
import com.player.supertoys.project.view.CountDownView;
import com.player.supertoys.project.view.GoodsShowView;

/**
 * Typed on T so the casts in inject assign straight into the fields of the activity subclass
 * without explicit casts.
 */
public class OrderDetailActivity$$ViewInjector<T extends OrderDetailActivity> extends BaseActivity$$ViewInjector<T> {
  /**
   * finder decides how a view is looked up in source, which is the activity or a view holding the
   * layout; target receives the bound references.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // Runs first so that the fields declared in the base activity are set before this class's
    // fields, matching the class hierarchy.
    super.inject(finder, target, source);
    // One local is reused for every lookup, because each found view is stored in a field at once.
    View view;
    // findRequiredView throws when the id is absent from source; the quoted field name goes into
    // that error so the failing binding can be identified.
    view = finder.findRequiredView(source, R.id.toy_ui_order_submit_address_name, "field 'receviverText'");
    // castView casts the found view to the field's type, so the view in the layout must really be
    // a TextView here, or the cast fails with the same field name in the message.
    target.receviverText = finder.castView(view, R.id.toy_ui_order_submit_address_name, "field 'receviverText'");
    view = finder.findRequiredView(source, R.id.toy_ui_order_submit_address_tel, "field 'receviverPhoneText'");
    target.receviverPhoneText = finder.castView(view, R.id.toy_ui_order_submit_address_tel, "field 'receviverPhoneText'");
    view = finder.findRequiredView(source, R.id.toy_ui_order_submit_address_content, "field 'receviverAddressText'");
    target.receviverAddressText = finder.castView(view, R.id.toy_ui_order_submit_address_content, "field 'receviverAddressText'");
    // The arrow is bound as an ImageView, so the layout element with this id must be an image view
    // or a subclass.
    view = finder.findRequiredView(source, R.id.toy_ui_order_submit_address_arrow, "field 'receviverArrowImg'");
    target.receviverArrowImg = finder.castView(view, R.id.toy_ui_order_submit_address_arrow, "field 'receviverArrowImg'");
    view = finder.findRequiredView(source, R.id.toy_ui_order_detail_num, "field 'numText'");
    target.numText = finder.castView(view, R.id.toy_ui_order_detail_num, "field 'numText'");
    view = finder.findRequiredView(source, R.id.toy_ui_order_detail_state, "field 'stateText'");
    target.stateText = finder.castView(view, R.id.toy_ui_order_detail_state, "field 'stateText'");
    view = finder.findRequiredView(source, R.id.toy_ui_order_detail_count, "field 'countText'");
    target.countText = finder.castView(view, R.id.toy_ui_order_detail_count, "field 'countText'");
    view = finder.findRequiredView(source, R.id.toy_ui_order_detail_rent, "field 'rentDayText'");
    target.rentDayText = finder.castView(view, R.id.toy_ui_order_detail_rent, "field 'rentDayText'");
    view = finder.findRequiredView(source, R.id.toy_ui_order_detail_dist, "field 'distText'");
    target.distText = finder.castView(view, R.id.toy_ui_order_detail_dist, "field 'distText'");
    view = finder.findRequiredView(source, R.id.toy_ui_order_detail_back, "field 'backTimeText'");
    target.backTimeText = finder.castView(view, R.id.toy_ui_order_detail_back, "field 'backTimeText'");
    view = finder.findRequiredView(source, R.id.toy_ui_order_detail_cancel, "field 'cancelText'");
    target.cancelText = finder.castView(view, R.id.toy_ui_order_detail_cancel, "field 'cancelText'");
    view = finder.findRequiredView(source, R.id.toy_ui_order_detail_logistic, "field 'logisticText'");
    target.logisticText = finder.castView(view, R.id.toy_ui_order_detail_logistic, "field 'logisticText'");
    view = finder.findRequiredView(source, R.id.toy_ui_order_detail_more, "field 'moreText'");
    target.moreText = finder.castView(view, R.id.toy_ui_order_detail_more, "field 'moreText'");
    view = finder.findRequiredView(source, R.id.toy_ui_order_detail_delete, "field 'deleteText'");
    target.deleteText = finder.castView(view, R.id.toy_ui_order_detail_delete, "field 'deleteText'");
    view = finder.findRequiredView(source, R.id.toy_ui_order_detail_rp, "field 'goodsFeeText'");
    target.goodsFeeText = finder.castView(view, R.id.toy_ui_order_detail_rp, "field 'goodsFeeText'");
    view = finder.findRequiredView(source, R.id.toy_ui_order_detail_fp, "field 'freightText'");
    target.freightText = finder.castView(view, R.id.toy_ui_order_detail_fp, "field 'freightText'");
    view = finder.findRequiredView(source, R.id.toy_ui_order_detail_dp, "field 'discountFeeText'");
    target.discountFeeText = finder.castView(view, R.id.toy_ui_order_detail_dp, "field 'discountFeeText'");
    view = finder.findRequiredView(source, R.id.toy_ui_order_detail_tp, "field 'totalFeeText'");
    target.totalFeeText = finder.castView(view, R.id.toy_ui_order_detail_tp, "field 'totalFeeText'");
    // This id is in the pay_select namespace rather than order_detail, so the countdown container
    // is looked up under that name in this activity's layout.
    view = finder.findRequiredView(source, R.id.toy_ui_pay_select_end_layout, "field 'countdownLayout'");
    target.countdownLayout = finder.castView(view, R.id.toy_ui_pay_select_end_layout, "field 'countdownLayout'");
    view = finder.findRequiredView(source, R.id.toy_ui_order_detail_end, "field 'countdownText'");
    target.countdownText = finder.castView(view, R.id.toy_ui_order_detail_end, "field 'countdownText'");
    // CountDownView is a project view; the cast only requires the layout element with this id to
    // be that class or a subclass.
    view = finder.findRequiredView(source, R.id.toy_ui_order_detail_countDownView, "field 'countDownView'");
    target.countDownView = finder.castView(view, R.id.toy_ui_order_detail_countDownView, "field 'countDownView'");
    view = finder.findRequiredView(source, R.id.toy_ui_order_detail_delay_hour, "field 'delayHourText'");
    target.delayHourText = finder.castView(view, R.id.toy_ui_order_detail_delay_hour, "field 'delayHourText'");
    view = finder.findRequiredView(source, R.id.toy_ui_order_detail_delay_layout, "field 'delayLayout'");
    target.delayLayout = finder.castView(view, R.id.toy_ui_order_detail_delay_layout, "field 'delayLayout'");
    view = finder.findRequiredView(source, R.id.toy_ui_order_detail_opt_layout, "field 'optLayout'");
    target.optLayout = finder.castView(view, R.id.toy_ui_order_detail_opt_layout, "field 'optLayout'");
    view = finder.findRequiredView(source, R.id.toy_ui_order_detail_back_change, "field 'backChangeText'");
    target.backChangeText = finder.castView(view, R.id.toy_ui_order_detail_back_change, "field 'backChangeText'");
    view = finder.findRequiredView(source, R.id.toy_ui_order_detail_common, "field 'commonText'");
    target.commonText = finder.castView(view, R.id.toy_ui_order_detail_common, "field 'commonText'");
    view = finder.findRequiredView(source, R.id.toy_ui_order_detail_evaluate, "field 'evaluateText'");
    target.evaluateText = finder.castView(view, R.id.toy_ui_order_detail_evaluate, "field 'evaluateText'");
    view = finder.findRequiredView(source, R.id.toy_ui_order_detail_pay, "field 'payText'");
    target.payText = finder.castView(view, R.id.toy_ui_order_detail_pay, "field 'payText'");
    // The refresh container is bound like every other field, so its id must exist in the layout,
    // or inject throws before goodsShowView is bound.
    view = finder.findRequiredView(source, R.id.toy_ui_order_detail_swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.toy_ui_order_detail_swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.toy_ui_order_detail_goodsShowView, "field 'goodsShowView'");
    target.goodsShowView = finder.castView(view, R.id.toy_ui_order_detail_goodsShowView, "field 'goodsShowView'");
  }

  /**
   * Undoes inject: the parent's fields are cleared first, then each of this class's fields is set
   * to null so the activity no longer holds the views.
   */
  @Override public void reset(T target) {
    super.reset(target);
    target.receviverText = null;
    target.receviverPhoneText = null;
    target.receviverAddressText = null;
    target.receviverArrowImg = null;
    target.numText = null;
    target.stateText = null;
    target.countText = null;
    target.rentDayText = null;
    target.distText = null;
    target.backTimeText = null;
    target.cancelText = null;
    target.logisticText = null;
    target.moreText = null;
    target.deleteText = null;
    target.goodsFeeText = null;
    target.freightText = null;
    target.discountFeeText = null;
    target.totalFeeText = null;
    target.countdownLayout = null;
    target.countdownText = null;
    target.countDownView = null;
    target.delayHourText = null;
    target.delayLayout = null;
    target.optLayout = null;
    target.backChangeText = null;
    target.commonText = null;
    target.evaluateText = null;
    target.payText = null;
    target.mSwipeRefreshLayout = null;
    // After this the activity's view fields are null, so any code that touches them after reset
    // hits a NullPointerException.
    target.goodsShowView = null;
  }
}
