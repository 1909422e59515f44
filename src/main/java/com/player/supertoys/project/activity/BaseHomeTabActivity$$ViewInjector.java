/*
 * Binds the home tab activity's views by ID and routes taps on its four navigation labels to the
 * activity's click handler. inject first lets the parent bind its own views. It then finds each
 * required view in source, casts it into the matching public field on target, and attaches a click
 * listener to each navigation label. reset clears the parent's bindings and then nulls every field
 * that inject filled, so the target keeps no view references.
 */
package com.player.supertoys.project.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.player.supertoys.project.R;

/**
 * The type bound lets this class write BaseHomeTabActivity's public view fields and call
 * onNaviSelected on target directly.
 */
public class BaseHomeTabActivity$$ViewInjector<T extends com.player.supertoys.project.activity.BaseHomeTabActivity> extends com.player.supertoys.project.base.BaseFragmentActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // Parent bindings run first, so base class fields are set before this class adds its own.
    super.inject(finder, target, source);

    View view;
    // The quoted text names the field in the error that findRequiredView reports if the ID is
    // absent from source.
    view = finder.findRequiredView(source, android.R.id.tabhost, "field 'mTabHost'");
    target.mTabHost = finder.castView(view, android.R.id.tabhost, "field 'mTabHost'");
    view = finder.findRequiredView(source, R.id.base_ui_home_radio0, "field 'naviText0' and method 'onNaviSelected'");
    target.naviText0 = finder.castView(view, R.id.base_ui_home_radio0, "field 'naviText0'");
    // The debouncing listener ignores taps that arrive before the previous one has been handled,
    // so a quick double tap calls onNaviSelected once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onNaviSelected(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.base_ui_home_radio1, "field 'naviText1' and method 'onNaviSelected'");
    target.naviText1 = finder.castView(view, R.id.base_ui_home_radio1, "field 'naviText1'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onNaviSelected(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.base_ui_home_radio2, "field 'naviText2' and method 'onNaviSelected'");
    target.naviText2 = finder.castView(view, R.id.base_ui_home_radio2, "field 'naviText2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onNaviSelected(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.base_ui_home_radio3, "field 'naviText3' and method 'onNaviSelected'");
    target.naviText3 = finder.castView(view, R.id.base_ui_home_radio3, "field 'naviText3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onNaviSelected(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.base_ui_home_cart_count, "field 'cartCountText'");
    target.cartCountText = finder.castView(view, R.id.base_ui_home_cart_count, "field 'cartCountText'");
    view = finder.findRequiredView(source, R.id.base_ui_home_layout, "field 'bottomLayout'");
    target.bottomLayout = finder.castView(view, R.id.base_ui_home_layout, "field 'bottomLayout'");
  }

  /**
   * Nulls exactly the seven fields that inject assigned, after the parent does the same for its
   * fields.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.mTabHost = null;
    target.naviText0 = null;
    target.naviText1 = null;
    target.naviText2 = null;
    target.naviText3 = null;
    target.cartCountText = null;
    target.bottomLayout = null;
  }
}
