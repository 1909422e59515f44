/*
 * Binds ProductSearchActivity's views after the base class binding. The list view, the type label,
 * the search label and the content input are looked up as required and stored in their fields. The
 * type label, the search label and the clear layout each get a debounced click that calls
 * changeType, search and clear respectively. reset nulls the four stored fields after the base
 * reset.
 */
package com.player.supertoys.project.activity.product;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.player.supertoys.project.R;
import com.player.supertoys.project.base.BaseActivity$$ViewInjector;
import com.player.supertoys.project.view.ultimate.UltimateRecyclerView;

public class ProductSearchActivity$$ViewInjector<T extends ProductSearchActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.toy_ui_search_ultimateRecyclerView, "field 'ultimateRecyclerView'");
    target.ultimateRecyclerView = finder.castView(view, R.id.toy_ui_search_ultimateRecyclerView, "field 'ultimateRecyclerView'");
    view = finder.findRequiredView(source, R.id.toy_ui_title2_type, "field 'typeText' and method 'changeType'");
    target.typeText = finder.castView(view, R.id.toy_ui_title2_type, "field 'typeText'");
    // The same view is both stored in typeText and given the click listener.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.changeType();
        }
      });
    view = finder.findRequiredView(source, R.id.toy_ui_title2_search, "field 'searchText' and method 'search'");
    target.searchText = finder.castView(view, R.id.toy_ui_title2_search, "field 'searchText'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.search();
        }
      });
    view = finder.findRequiredView(source, R.id.toy_ui_title2_content, "field 'contentText'");
    target.contentText = finder.castView(view, R.id.toy_ui_title2_content, "field 'contentText'");
    // The clear layout is bound only for its click, so it has no field and reset has nothing to
    // null for it.
    view = finder.findRequiredView(source, R.id.toy_ui_title2_clear_layout, "method 'clear'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clear();
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.ultimateRecyclerView = null;
    target.typeText = null;
    target.searchText = null;
    target.contentText = null;
  }
}
