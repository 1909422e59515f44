/*
 * Binds MapSearchActivity's three fields on top of the base class bindings and attaches click
 * handlers that drop rapid repeat taps. A tap on the search text calls search() and a tap on the
 * clear layout calls clear(). The clear layout gets only a listener and no field, so reset nulls
 * just the three fields after the base reset.
 */
package com.player.supertoys.project.activity.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.player.supertoys.project.R;
import com.player.supertoys.project.base.BaseActivity$$ViewInjector;
import com.player.supertoys.project.view.ultimate.UltimateRecyclerView;

/**
 * Field and method bindings for the MapSearchActivity class.
 *
 * @see com.player.supertoys.project.activity.account.MapSearchActivity
 */
public class MapSearchActivity$$ViewInjector<T extends MapSearchActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.toy_ui_map_search_ultimateRecyclerView, "field 'ultimateRecyclerView'");
    target.ultimateRecyclerView = finder.castView(view, R.id.toy_ui_map_search_ultimateRecyclerView, "field 'ultimateRecyclerView'");
    // The search view is both a stored field and a click target, so the same view reference is
    // used for both.
    view = finder.findRequiredView(source, R.id.toy_ui_title2_search, "field 'searchText' and method 'search'");
    target.searchText = finder.castView(view, R.id.toy_ui_title2_search, "field 'searchText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.search();
      }
    });
    view = finder.findRequiredView(source, R.id.toy_ui_title2_content, "field 'contentText'");
    target.contentText = finder.castView(view, R.id.toy_ui_title2_content, "field 'contentText'");
    // The clear layout is still a required view: a layout without this ID fails here even though
    // no field holds it.
    view = finder.findRequiredView(source, R.id.toy_ui_title2_clear_layout, "method 'clear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    target.searchText = null;
    target.contentText = null;
  }
}
