/*
 * Binds the bill list view into a BillFragment after the base class's bindings, and nulls it again
 * on reset. findRequiredView fails binding with the quoted field name if the layout lacks that id.
 */
package com.player.supertoys.project.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.player.supertoys.project.R;
import com.player.supertoys.project.base.BaseFragment$$ViewInjector;

public class BillFragment$$ViewInjector<T extends BillFragment> extends BaseFragment$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.toy_ui_d_ultimateRecyclerView, "field 'ultimateRecyclerView'");
    target.ultimateRecyclerView = finder.castView(view, R.id.toy_ui_d_ultimateRecyclerView, "field 'ultimateRecyclerView'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    // After reset the fragment holds no reference to the list view until the next inject.
    target.ultimateRecyclerView = null;
  }
}
