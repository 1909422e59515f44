/*
 * Binds MapLocationActivity's views on top of the base class bindings. For each of seven views it
 * looks the view up in the source by resource ID, casts it to the field's type and stores it on
 * the target. The content field's view also gets a click listener that calls searchKey. reset runs
 * the base reset and then nulls the same seven fields.
 */
package com.player.supertoys.project.activity.account;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps2d.MapView;
import com.player.supertoys.project.R;
import com.player.supertoys.project.base.BaseActivity$$ViewInjector;
import com.player.supertoys.project.view.ultimate.UltimateRecyclerView;

/**
 * Field and method bindings for the MapLocationActivity class.
 *
 * @see com.player.supertoys.project.activity.account.MapLocationActivity
 */
public class MapLocationActivity$$ViewInjector<T extends MapLocationActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Base bindings run first, so inherited fields are set before this class's own fields.
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description if the ID is absent, so the layout must
    // contain all seven IDs.
    view = finder.findRequiredView(source, R.id.toy_ui_map_location_mapview, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.toy_ui_map_location_mapview, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.toy_ui_map_location_icon, "field 'iconImg'");
    target.iconImg = finder.castView(view, R.id.toy_ui_map_location_icon, "field 'iconImg'");
    view = finder.findRequiredView(source, R.id.toy_ui_map_location_layout, "field 'mapLayout'");
    target.mapLayout = finder.castView(view, R.id.toy_ui_map_location_layout, "field 'mapLayout'");
    view = finder.findRequiredView(source, R.id.toy_ui_map_location_ultimateRecyclerView, "field 'ultimateRecyclerView'");
    target.ultimateRecyclerView = finder.castView(view, R.id.toy_ui_map_location_ultimateRecyclerView, "field 'ultimateRecyclerView'");
    view = finder.findRequiredView(source, R.id.toy_ui_title2_search, "field 'searchText'");
    target.searchText = finder.castView(view, R.id.toy_ui_title2_search, "field 'searchText'");
    view = finder.findRequiredView(source, R.id.toy_ui_title2_clear_layout, "field 'clearLayout'");
    target.clearLayout = finder.castView(view, R.id.toy_ui_title2_clear_layout, "field 'clearLayout'");
    view = finder.findRequiredView(source, R.id.toy_ui_title2_content, "field 'contentText' and method 'searchKey'");
    target.contentText = finder.castView(view, R.id.toy_ui_title2_content, "field 'contentText'");
    // The debouncing listener drops rapid repeat taps, so a quick double tap on the content field
    // does not open the search screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.searchKey();
      }
    });
  }

  /**
   * Only the field references are cleared here; the click listener stays attached to the content
   * view.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.mapView = null;
    target.iconImg = null;
    target.mapLayout = null;
    target.ultimateRecyclerView = null;
    target.searchText = null;
    target.clearLayout = null;
    target.contentText = null;
  }
}
