/*
 * Binds the ultimateRecyclerView field of a DiscountChooseActivity to the view with id
 * toy_ui_d_ultimateRecyclerView, after the base injector has bound its own views. reset clears
 * that field again.
 */
package com.player.supertoys.project.activity.account;

import android.view.View;

import butterknife.ButterKnife;

import com.player.supertoys.project.R;
import com.player.supertoys.project.base.BaseActivity$$ViewInjector;

public class DiscountChooseActivity$$ViewInjector<T extends com.player.supertoys.project.activity.account.DiscountChooseActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.toy_ui_d_ultimateRecyclerView, "field 'ultimateRecyclerView'");
    target.ultimateRecyclerView = finder.castView(view, R.id.toy_ui_d_ultimateRecyclerView, "field 'ultimateRecyclerView'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.ultimateRecyclerView = null;
  }
}
