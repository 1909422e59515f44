/*
 * Binds CartActivity's containLayout field to the toy_ui_choice_layout view after the base
 * injector binds its own fields, and nulls that field again on reset. findRequiredView fails with
 * the quoted field description if the layout has no view with that id.
 */
package com.player.supertoys.project.activity.home;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.player.supertoys.project.R;
import com.player.supertoys.project.base.BaseFragmentActivity$$ViewInjector;

public class CartActivity$$ViewInjector<T extends CartActivity> extends BaseFragmentActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.toy_ui_choice_layout, "field 'containLayout'");
    target.containLayout = finder.castView(view, R.id.toy_ui_choice_layout, "field 'containLayout'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.containLayout = null;
  }
}
