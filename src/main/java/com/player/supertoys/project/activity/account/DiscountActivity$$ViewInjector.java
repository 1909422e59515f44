/*
 * Binds DiscountActivity's views. inject runs the base binding, then finds each required view by
 * id, casts it into the matching target field and wires the edit layout's debounced click to
 * exchange. reset runs the base reset and nulls the four fields.
 */
package com.player.supertoys.project.activity.account;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.player.supertoys.project.R;
import com.player.supertoys.project.base.BaseFragmentActivity$$ViewInjector;
import com.player.supertoys.project.view.TitleBarTextView;

public class DiscountActivity$$ViewInjector<T extends DiscountActivity> extends BaseFragmentActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // The edit layout is both stored as a field and given a click listener, so one lookup serves
    // both and the description names both uses.
    view = finder.findRequiredView(source, R.id.toy_ui_title_edit_layout, "field 'editLayout' and method 'exchange'");
    target.editLayout = finder.castView(view, R.id.toy_ui_title_edit_layout, "field 'editLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.exchange();
        }
      });
    // Each remaining id must be in the layout, or findRequiredView fails with the quoted
    // description.
    view = finder.findRequiredView(source, R.id.toy_ui_title_cart_done, "field 'cartDone'");
    target.cartDone = finder.castView(view, R.id.toy_ui_title_cart_done, "field 'cartDone'");
    view = finder.findRequiredView(source, R.id.toy_ui_discount_viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.toy_ui_discount_viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.toy_ui_discount_title, "field 'titleBarTextView'");
    target.titleBarTextView = finder.castView(view, R.id.toy_ui_discount_title, "field 'titleBarTextView'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.editLayout = null;
    target.cartDone = null;
    target.viewPager = null;
    target.titleBarTextView = null;
  }
}
