/*
 * Binds the ultimateRecyclerView field of a HotFragment to its layout view, on top of whatever the
 * parent injector binds, and clears it again on reset.
 */
package com.player.supertoys.project.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.player.supertoys.project.R;

public class HotFragment$$ViewInjector<T extends com.player.supertoys.project.fragment.HotFragment> extends com.player.supertoys.project.base.BaseFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.toy_ui_d_ultimateRecyclerView, "field 'ultimateRecyclerView'");
    target.ultimateRecyclerView = finder.castView(view, R.id.toy_ui_d_ultimateRecyclerView, "field 'ultimateRecyclerView'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    // Clearing the field after the parent reset means the fragment no longer holds the recycler
    // view.
    target.ultimateRecyclerView = null;
  }
}
