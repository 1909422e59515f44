/*
 * Binds the views of MineFragment's layout to its public fields and wires its tappable rows to its
 * navigation methods, using ButterKnife's Finder to look each view up by resource id inside the
 * given source. inject first lets the BaseFragment injector do its binding, then assigns eleven
 * fields and attaches sixteen click listeners. reset undoes only the field part, after the
 * parent's reset. Every lookup is required, so a layout lacking one of these ids makes the whole
 * injection fail instead of leaving a null field.
 */
package com.player.supertoys.project.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.player.supertoys.project.R;

public class MineFragment$$ViewInjector<T extends com.player.supertoys.project.fragment.MineFragment> extends com.player.supertoys.project.base.BaseFragment$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // Runs the parent injector first so the base-class bindings are in place before this class
    // adds its own.
    super.inject(finder, target, source);

    View view;
    // The quoted description is the text ButterKnife puts in its exception when the id is missing
    // from the layout or the view cannot be cast to the field's type.
    view = finder.findRequiredView(source, R.id.base_fresco_oval_imageview, "field 'headImageView'");
    target.headImageView = finder.castView(view, R.id.base_fresco_oval_imageview, "field 'headImageView'");
    view = finder.findRequiredView(source, R.id.toy_fragment_mine_nick, "field 'nickText'");
    target.nickText = finder.castView(view, R.id.toy_fragment_mine_nick, "field 'nickText'");
    view = finder.findRequiredView(source, R.id.toy_fragment_mine_grade, "field 'gradeText'");
    target.gradeText = finder.castView(view, R.id.toy_fragment_mine_grade, "field 'gradeText'");
    view = finder.findRequiredView(source, R.id.toy_fragment_mine_baby_nick, "field 'babyBirthText'");
    target.babyBirthText = finder.castView(view, R.id.toy_fragment_mine_baby_nick, "field 'babyBirthText'");
    view = finder.findRequiredView(source, R.id.toy_fragment_mine_discount_count, "field 'discountCntText'");
    target.discountCntText = finder.castView(view, R.id.toy_fragment_mine_discount_count, "field 'discountCntText'");
    view = finder.findRequiredView(source, R.id.toy_fragment_mine_balance_count, "field 'balanceText'");
    target.balanceText = finder.castView(view, R.id.toy_fragment_mine_balance_count, "field 'balanceText'");
    view = finder.findRequiredView(source, R.id.toy_fragment_mine_cash_count, "field 'cashPledgeText'");
    target.cashPledgeText = finder.castView(view, R.id.toy_fragment_mine_cash_count, "field 'cashPledgeText'");
    view = finder.findRequiredView(source, R.id.toy_fragment_mine_message_dot, "field 'messageDot'");
    // No castView here because messageDot is declared as a plain View, so any found view fits.
    target.messageDot = view;
    view = finder.findRequiredView(source, R.id.toy_fragment_mine_swipe, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.toy_fragment_mine_swipe, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.toy_fragment_mine_member_text, "field 'integralText'");
    target.integralText = finder.castView(view, R.id.toy_fragment_mine_member_text, "field 'integralText'");
    view = finder.findRequiredView(source, R.id.toy_fragment_mine_member_progress, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.toy_fragment_mine_member_progress, "field 'progressBar'");
    // This listener calls a method with no parameters, so the clicked view p0 is dropped; every
    // later listener passes p0 so the target can tell its views apart by id.
    view = finder.findRequiredView(source, R.id.toy_fragment_mine_account_layout, "method 'intentToAccount'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener ignores a click that arrives before clicks are re-enabled on
        // the main thread after the previous one, so a fast double tap does not open a screen
        // twice.
        @Override public void doClick(
          android.view.View p0
        ) {
          target.intentToAccount();
        }
      });
    // The five order views from here to the back layout all call intentToOrder, which picks the
    // order tab from p0's id.
    view = finder.findRequiredView(source, R.id.toy_fragment_mine_order_all, "method 'intentToOrder'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.intentToOrder(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toy_fragment_mine_order_unpay_layout, "method 'intentToOrder'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.intentToOrder(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toy_fragment_mine_order_dis_layout, "method 'intentToOrder'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.intentToOrder(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toy_fragment_mine_order_eva_layout, "method 'intentToOrder'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.intentToOrder(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toy_fragment_mine_back_layout, "method 'intentToOrder'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.intentToOrder(p0);
        }
      });
    // These four views share intentToCount; the deposit entry opens a popup, and the discount,
    // balance and cash entries each start their own screen.
    view = finder.findRequiredView(source, R.id.toy_fragment_mine_deposit, "method 'intentToCount'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.intentToCount(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toy_fragment_mine_discount_layout, "method 'intentToCount'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.intentToCount(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toy_fragment_mine_balance_layout, "method 'intentToCount'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.intentToCount(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toy_fragment_mine_cash_layout, "method 'intentToCount'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.intentToCount(p0);
        }
      });
    // These six views share intentToMine, which switches on p0's id.
    view = finder.findRequiredView(source, R.id.toy_fragment_mine_message, "method 'intentToMine'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.intentToMine(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toy_fragment_mine_collection, "method 'intentToMine'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.intentToMine(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toy_fragment_mine_invite, "method 'intentToMine'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.intentToMine(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toy_fragment_mine_bill, "method 'intentToMine'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.intentToMine(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toy_fragment_mine_member_center, "method 'intentToMine'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.intentToMine(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toy_fragment_mine_address, "method 'intentToMine'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.intentToMine(p0);
        }
      });
  }

  /**
   * Clears the same eleven fields that inject assigned, after the parent's reset; the click
   * listeners set in inject are left on the views.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.headImageView = null;
    target.nickText = null;
    target.gradeText = null;
    target.babyBirthText = null;
    target.discountCntText = null;
    target.balanceText = null;
    target.cashPledgeText = null;
    target.messageDot = null;
    target.swipeRefreshLayout = null;
    target.integralText = null;
    target.progressBar = null;
  }
}
