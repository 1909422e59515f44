/*
 * Binds OrderLogisticActivity's logistics list and order-number text by resource id through
 * ButterKnife, and nulls both on reset after the base class has done its own.
 */
package com.player.supertoys.project.activity.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.player.supertoys.project.R;
import com.player.supertoys.project.base.BaseActivity$$ViewInjector;
import com.player.supertoys.project.view.ultimate.UltimateRecyclerView;

public class OrderLogisticActivity$$ViewInjector<T extends OrderLogisticActivity> extends BaseActivity$$ViewInjector<T> {
  /**
   * Both ids must exist in the layout, or findRequiredView fails. A wrong view type fails the
   * cast.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.toy_ui_logistic_ultimateRecyclerView, "field 'ultimateRecyclerView'");
    target.ultimateRecyclerView = (UltimateRecyclerView) finder.castView(view, R.id.toy_ui_logistic_ultimateRecyclerView, "field 'ultimateRecyclerView'");
    view = finder.findRequiredView(source, R.id.toy_ui_logistic_order, "field 'orderText'");
    target.orderText = (TextView) finder.castView(view, R.id.toy_ui_logistic_order, "field 'orderText'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.ultimateRecyclerView = null;
    target.orderText = null;
  }
}
