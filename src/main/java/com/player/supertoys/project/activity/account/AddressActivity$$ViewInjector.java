/*
 * Binds AddressActivity's views and clicks for ButterKnife. inject lets the parent injector bind
 * the base views first, then finds the recycler view by id, casts it into the target's field, and
 * hooks the back bar and the add button to onBackLayout and intent2Add. reset clears only the
 * recycler field after the parent reset; the click listeners stay on their views.
 */
package com.player.supertoys.project.activity.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.player.supertoys.project.R;
import com.player.supertoys.project.base.BaseActivity$$ViewInjector;

public class AddressActivity$$ViewInjector<T extends AddressActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);
    View view;
    // The description string is used only in the error thrown when the layout has no view with
    // this id, so a renamed id fails at inject time rather than later.
    view = finder.findRequiredView(source, R.id.toy_ui_d_ultimateRecyclerView, "field 'ultimateRecyclerView'");
    target.ultimateRecyclerView = finder.castView(view, R.id.toy_ui_d_ultimateRecyclerView, "field 'ultimateRecyclerView'");
    view = finder.findRequiredView(source, R.id.toy_ui_title_back_layout, "method 'onBackLayout'");
    // The debouncing listener drops a second tap that arrives before the first is dispatched, so a
    // double tap does not act twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onBackLayout();
        }
      });
    view = finder.findRequiredView(source, R.id.toy_ui_receive_address_add, "method 'intent2Add'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.intent2Add();
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.ultimateRecyclerView = null;
  }
}
