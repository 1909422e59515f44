/*
 * Binds OrderRenewActivity's views once the base class has bound its own. It looks up the
 * expandable list and the submit button by id, casts them into the target's fields and routes
 * button clicks to submit(). reset clears both fields after the base reset.
 */
package com.player.supertoys.project.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.player.supertoys.project.R;
import com.player.supertoys.project.base.BaseActivity$$ViewInjector;

public class OrderRenewActivity$$ViewInjector<T extends OrderRenewActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.toy_ui_renew_expandableListView, "field 'expandableListView'");
    target.expandableListView = finder.castView(view, R.id.toy_ui_renew_expandableListView, "field 'expandableListView'");
    view = finder.findRequiredView(source, R.id.toy_ui_renew_submit, "field 'submitBtn' and method 'submit'");
    target.submitBtn = finder.castView(view, R.id.toy_ui_renew_submit, "field 'submitBtn'");
    // The debouncing listener drops rapid repeat clicks, so one fast double tap does not open the
    // order page twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.submit();
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.expandableListView = null;
    target.submitBtn = null;
  }
}
