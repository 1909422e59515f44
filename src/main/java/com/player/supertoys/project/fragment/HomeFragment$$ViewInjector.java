/*
 * Binds HomeFragment's view fields and click handlers to the views of a layout, and later unbinds
 * them. inject first lets the BaseFragment binder handle its own fields. It then looks up each
 * view by resource id through the Finder, casts it into the matching field, and attaches debounced
 * click listeners that forward to intentToInvite or intentToPackage on the fragment. Two view
 * lists are built in a fixed order, so index positions line up between icons and texts. reset
 * undoes inject by clearing every field it set, after the base class clears its own.
 */
package com.player.supertoys.project.fragment;

import android.view.View;
import android.widget.TextView;

import com.player.supertoys.project.R;
import com.player.supertoys.project.util.fresco.InstrumentedDraweeView;

/**
 * T is bounded by HomeFragment so the listeners below can call its methods and write its public
 * fields directly.
 */
public class HomeFragment$$ViewInjector<T extends com.player.supertoys.project.fragment.HomeFragment> extends com.player.supertoys.project.base.BaseFragment$$ViewInjector<T> {
  @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so fields declared in BaseFragment are bound before this
    // fragment's own.
    super.inject(finder, target, source);

    // One scratch reference is reused for every lookup and overwritten each time; the listeners
    // capture target, not view, so reassigning it does not change where clicks go.
    View view;
    // findRequiredView raises an error instead of returning null when the id is missing from
    // source, and the quoted text names the field so the failure says which binding broke.
    view = finder.findRequiredView(source, R.id.toy_fragment_home_item1_layout, "field 'item1Layout'");
    target.item1Layout = finder.castView(view, R.id.toy_fragment_home_item1_layout, "field 'item1Layout'");
    view = finder.findRequiredView(source, R.id.toy_fragment_home_item2_layout, "field 'item2Layout'");
    target.item2Layout = finder.castView(view, R.id.toy_fragment_home_item2_layout, "field 'item2Layout'");
    // The b5 view is both stored in item3Layout and made clickable, so its description names the
    // field and the method together.
    view = finder.findRequiredView(source, R.id.toy_fragment_home_b5_layout, "field 'item3Layout' and method 'intentToPackage'");
    target.item3Layout = finder.castView(view, R.id.toy_fragment_home_b5_layout, "field 'item3Layout'");
    // The debouncing listener ignores taps that arrive before the current click has been handled
    // and re-enabled, so a quick double tap runs doClick once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.intentToPackage(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toy_fragment_home_orderCount, "field 'orderCountText'");
    target.orderCountText = finder.castView(view, R.id.toy_fragment_home_orderCount, "field 'orderCountText'");
    view = finder.findRequiredView(source, R.id.toy_fragment_home_discountCount, "field 'discountCountText'");
    target.discountCountText = finder.castView(view, R.id.toy_fragment_home_discountCount, "field 'discountCountText'");
    view = finder.findRequiredView(source, R.id.toy_fragment_home_banner_layout, "field 'bannerLayout'");
    target.bannerLayout = finder.castView(view, R.id.toy_fragment_home_banner_layout, "field 'bannerLayout'");
    view = finder.findRequiredView(source, R.id.toy_fragment_home_viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.toy_fragment_home_viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.toy_fragment_home_pageIndicatorView, "field 'pageIndicatorView'");
    target.pageIndicatorView = finder.castView(view, R.id.toy_fragment_home_pageIndicatorView, "field 'pageIndicatorView'");
    view = finder.findRequiredView(source, R.id.toy_fragment_home_swipe, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.toy_fragment_home_swipe, "field 'swipeRefreshLayout'");
    // These five layouts share intentToInvite, which tells them apart by the clicked view's id, so
    // they need no fields of their own.
    view = finder.findRequiredView(source, R.id.toy_fragment_home_invite_layout, "method 'intentToInvite'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.intentToInvite(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toy_fragment_home_order_layout, "method 'intentToInvite'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.intentToInvite(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toy_fragment_home_discount_layout, "method 'intentToInvite'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.intentToInvite(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toy_fragment_home_vip_layout, "method 'intentToInvite'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.intentToInvite(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toy_fragment_home_call_layout, "method 'intentToInvite'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.intentToInvite(p0);
        }
      });
    // b1 to b4 forward to intentToPackage like b5 above; only b5 also has a field.
    view = finder.findRequiredView(source, R.id.toy_fragment_home_b1_layout, "method 'intentToPackage'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.intentToPackage(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toy_fragment_home_b2_layout, "method 'intentToPackage'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.intentToPackage(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toy_fragment_home_b3_layout, "method 'intentToPackage'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.intentToPackage(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toy_fragment_home_b4_layout, "method 'intentToPackage'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.intentToPackage(p0);
        }
      });
    // listOf keeps argument order, so index 0 is the package icon and index 5 the pregnancy icon;
    // each cast fails at once if the layout holds a view of another type under that id.
    target.itemIconImages = butterknife.ButterKnife.Finder.listOf(
      (InstrumentedDraweeView) finder.findRequiredView(source, R.id.toy_fragment_home_package_icon, "field 'itemIconImages'"), 
      (InstrumentedDraweeView) finder.findRequiredView(source, R.id.toy_fragment_home_sku_icon, "field 'itemIconImages'"), 
      (InstrumentedDraweeView) finder.findRequiredView(source, R.id.toy_fragment_home_party_icon, "field 'itemIconImages'"), 
      (InstrumentedDraweeView) finder.findRequiredView(source, R.id.toy_fragment_home_custom_icon, "field 'itemIconImages'"), 
      (InstrumentedDraweeView) finder.findRequiredView(source, R.id.toy_fragment_home_early_icon, "field 'itemIconImages'"), 
      (InstrumentedDraweeView) finder.findRequiredView(source, R.id.toy_fragment_home_pregnancy_icon, "field 'itemIconImages'")
    );
    // Built in the same order as itemIconImages, so index i in both lists belongs to the same home
    // item.
    target.itemTexts = butterknife.ButterKnife.Finder.listOf(
      (TextView) finder.findRequiredView(source, R.id.toy_fragment_home_package_text, "field 'itemTexts'"), 
      (TextView) finder.findRequiredView(source, R.id.toy_fragment_home_sku_text, "field 'itemTexts'"), 
      (TextView) finder.findRequiredView(source, R.id.toy_fragment_home_party_text, "field 'itemTexts'"), 
      (TextView) finder.findRequiredView(source, R.id.toy_fragment_home_custom_text, "field 'itemTexts'"), 
      (TextView) finder.findRequiredView(source, R.id.toy_fragment_home_early_text, "field 'itemTexts'"), 
      (TextView) finder.findRequiredView(source, R.id.toy_fragment_home_pregnancy_text, "field 'itemTexts'")
    );
  }

  /**
   * Clears the fields set by inject so the fragment no longer holds these views; the two lists
   * become null, not empty, until inject runs again.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.item1Layout = null;
    target.item2Layout = null;
    target.item3Layout = null;
    target.orderCountText = null;
    target.discountCountText = null;
    target.bannerLayout = null;
    target.viewPager = null;
    target.pageIndicatorView = null;
    target.swipeRefreshLayout = null;
    target.itemIconImages = null;
    target.itemTexts = null;
  }
}
