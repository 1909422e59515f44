/*
 * Wires ProductCollectActivity's views once the base class has bound its own. The list view is
 * looked up as required and stored in ultimateRecyclerView. The empty-state button is looked up as
 * optional and, only when present, gets a debounced click that calls onEmptyBtn. reset clears the
 * stored field after the base reset.
 */
package com.player.supertoys.project.activity.product;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.player.supertoys.project.R;
import com.player.supertoys.project.base.BaseActivity$$ViewInjector;
import com.player.supertoys.project.view.ultimate.UltimateRecyclerView;

public class ProductCollectActivity$$ViewInjector<T extends ProductCollectActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.toy_ui_collect_ultimateRecyclerView, "field 'ultimateRecyclerView'");
    target.ultimateRecyclerView = finder.castView(view, R.id.toy_ui_collect_ultimateRecyclerView, "field 'ultimateRecyclerView'");
    // A null description is passed and the result is null-checked because this button may be
    // absent, matching @Optional on onEmptyBtn.
    view = finder.findOptionalView(source, R.id.toy_include_empty_btn, null);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onEmptyBtn();
          }
        });
    }
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.ultimateRecyclerView = null;
  }
}
