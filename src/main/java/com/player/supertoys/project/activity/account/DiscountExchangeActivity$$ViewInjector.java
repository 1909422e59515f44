/*
 * Binds four views of a DiscountExchangeActivity and wires three click handlers after the base
 * injector runs. The submit button and the title edit layout each serve as both a field and a
 * click target, calling submit and sweep. The clear view is bound only for its click, which calls
 * clear. reset nulls the four fields.
 */
package com.player.supertoys.project.activity.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.player.supertoys.project.R;
import com.player.supertoys.project.base.BaseActivity$$ViewInjector;

public class DiscountExchangeActivity$$ViewInjector<T extends com.player.supertoys.project.activity.account.DiscountExchangeActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.toy_ui_discount_ex_num, "field 'numText'");
    target.numText = finder.castView(view, R.id.toy_ui_discount_ex_num, "field 'numText'");
    view = finder.findRequiredView(source, R.id.toy_ui_discount_ex_submit, "field 'submitBtn' and method 'submit'");
    target.submitBtn = finder.castView(view, R.id.toy_ui_discount_ex_submit, "field 'submitBtn'");
    // DebouncingOnClickListener ignores a second click that follows too quickly, so a double tap
    // calls submit only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.submit();
        }
      });
    view = finder.findRequiredView(source, R.id.toy_ui_title_edit_layout, "field 'editLayout' and method 'sweep'");
    target.editLayout = finder.castView(view, R.id.toy_ui_title_edit_layout, "field 'editLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.sweep();
        }
      });
    view = finder.findRequiredView(source, R.id.toy_ui_title_cart_done, "field 'swipeText'");
    target.swipeText = finder.castView(view, R.id.toy_ui_title_cart_done, "field 'swipeText'");
    // No field holds this view, so reset has nothing to clear for it; its listener stays attached.
    view = finder.findRequiredView(source, R.id.toy_ui_discount_clear, "method 'clear'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clear();
        }
      });
  }

  /**
   * Only the fields are nulled here; the click listeners set in inject remain on the views.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.numText = null;
    target.submitBtn = null;
    target.editLayout = null;
    target.swipeText = null;
  }
}
