/*
 * Binds PreferFragment's ultimateRecyclerView field to the view with its id in the source, after
 * the base injector binds its own fields, and reset sets the field back to null.
 */
package com.player.supertoys.project.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.player.supertoys.project.R;
import com.player.supertoys.project.base.BaseFragment$$ViewInjector;

public class PreferFragment$$ViewInjector<T extends PreferFragment> extends BaseFragment$$ViewInjector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.toy_ui_d_ultimateRecyclerView, "field 'ultimateRecyclerView'");
    target.ultimateRecyclerView = finder.castView(view, R.id.toy_ui_d_ultimateRecyclerView, "field 'ultimateRecyclerView'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    // Cleared after the base reset so the target holds no reference to the view.
    target.ultimateRecyclerView = null;
  }
}
