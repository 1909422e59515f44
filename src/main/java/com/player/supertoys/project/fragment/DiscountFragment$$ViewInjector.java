/*
 * Binds the ultimateRecyclerView field of a DiscountFragment to its layout view, on top of
 * whatever the parent injector binds, and clears it again on reset.
 */
package com.player.supertoys.project.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.player.supertoys.project.R;

public class DiscountFragment$$ViewInjector<T extends com.player.supertoys.project.fragment.DiscountFragment> extends com.player.supertoys.project.base.BaseFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails when source has no view with this id, and the description string
    // names the field in that failure.
    view = finder.findRequiredView(source, R.id.toy_ui_d_ultimateRecyclerView, "field 'ultimateRecyclerView'");
    target.ultimateRecyclerView = finder.castView(view, R.id.toy_ui_d_ultimateRecyclerView, "field 'ultimateRecyclerView'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.ultimateRecyclerView = null;
  }
}
