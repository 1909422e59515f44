/*
 * Binds GoodsListActivity's views after the base binder has run: the required list view and the
 * title bar's right-hand text, which is optional. reset sets both fields back to null.
 */
package com.player.supertoys.project.activity.order;

import android.view.View;

import butterknife.ButterKnife;

import com.player.supertoys.project.R;
import com.player.supertoys.project.base.BaseActivity$$ViewInjector;

public class GoodsListActivity$$ViewInjector<T extends GoodsListActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.toy_ui_collect_ultimateRecyclerView, "field 'ultimateRecyclerView'");
    target.ultimateRecyclerView = finder.castView(view, R.id.toy_ui_collect_ultimateRecyclerView, "field 'ultimateRecyclerView'");
    // findOptionalView gives null when the layout lacks this id, so totalText can be null after
    // binding.
    view = finder.findOptionalView(source, R.id.toy_ui_title_text_right_text, null);
    target.totalText = finder.castView(view, R.id.toy_ui_title_text_right_text, "field 'totalText'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.ultimateRecyclerView = null;
    target.totalText = null;
  }
}
