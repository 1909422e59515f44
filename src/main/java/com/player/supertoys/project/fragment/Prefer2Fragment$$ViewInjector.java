/*
 * Binds the Prefer2Fragment's refreshLayout and recyclerView fields to the views with their ids in
 * the source, after the base injector binds its own fields, and reset clears them again. The
 * quoted field names are passed to the finder as descriptions for each required lookup.
 */
package com.player.supertoys.project.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.player.supertoys.project.R;
import com.player.supertoys.project.base.BaseFragment$$ViewInjector;

public class Prefer2Fragment$$ViewInjector<T extends Prefer2Fragment> extends BaseFragment$$ViewInjector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.toy_sample_pull_refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.toy_sample_pull_refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.toy_sample_pull_recycle, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.toy_sample_pull_recycle, "field 'recyclerView'");
  }

  @Override public void reset(T target) {
    // Base fields are cleared first, then these two, so no view references stay held by the target
    // after reset.
    super.reset(target);

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
