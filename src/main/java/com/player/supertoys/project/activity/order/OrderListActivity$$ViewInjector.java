/*
 * Binds OrderListActivity's ViewPager and tab bar view by resource id through ButterKnife and
 * clears them on reset, after the base class has handled its own views.
 */
package com.player.supertoys.project.activity.order;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.player.supertoys.project.R;
import com.player.supertoys.project.base.BaseFragmentActivity$$ViewInjector;
import com.player.supertoys.project.view.TitleBarLineWeightView;

public class OrderListActivity$$ViewInjector<T extends OrderListActivity> extends BaseFragmentActivity$$ViewInjector<T> {
  /**
   * Each id must be present in the layout, since findRequiredView fails otherwise. The cast fails
   * if the view has another type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.toy_ui_order_list_viewPager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.toy_ui_order_list_viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.toy_ui_order_list_titleBarLineWeightView, "field 'titleBarLineWeightView'");
    target.titleBarLineWeightView = (TitleBarLineWeightView) finder.castView(view, R.id.toy_ui_order_list_titleBarLineWeightView, "field 'titleBarLineWeightView'");
  }

  /**
   * Clears both fields after the base reset so the activity drops its view references.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.viewPager = null;
    target.titleBarLineWeightView = null;
  }
}
