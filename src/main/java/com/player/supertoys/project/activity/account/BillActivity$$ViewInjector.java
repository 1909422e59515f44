/*
 * Binds BillActivity's pager and title bar by id into its public fields after the base class binds
 * its own views, and reset clears both fields. A missing id makes findRequiredView throw, with the
 * quoted field name in the message.
 */
package com.player.supertoys.project.activity.account;

import android.view.View;

import butterknife.ButterKnife;

import com.player.supertoys.project.R;
import com.player.supertoys.project.base.BaseFragmentActivity$$ViewInjector;

public class BillActivity$$ViewInjector<T extends BillActivity> extends BaseFragmentActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.toy_ui_order_list_viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.toy_ui_order_list_viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.toy_ui_order_list_titleBarLineWeightView, "field 'titleBarLineWeightView'");
    target.titleBarLineWeightView = finder.castView(view, R.id.toy_ui_order_list_titleBarLineWeightView, "field 'titleBarLineWeightView'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.viewPager = null;
    target.titleBarLineWeightView = null;
  }
}
