/*
 * Binds CartFragment's view fields and click handlers from a source view, and clears those fields
 * again on reset. inject first lets the BaseFragment injector bind the base fields. It then looks
 * up each required id, casts the view into the matching public field and, for three of them,
 * attaches a debouncing click listener that calls a method on the target. The back layout is
 * looked up as optional and is wired only when present. reset mirrors inject: after the base reset
 * it nulls the same nine fields.
 */
package com.player.supertoys.project.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.player.supertoys.project.R;
import com.player.supertoys.project.base.BaseFragment$$ViewInjector;

public class CartFragment$$ViewInjector<T extends com.player.supertoys.project.fragment.CartFragment> extends BaseFragment$$ViewInjector<T> {
  /**
   * findRequiredView throws when source has no view with the id. The quoted description names the
   * field, or the field and method, for that error message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.toy_ui_d_ultimateRecyclerView, "field 'ultimateRecyclerView'");
    target.ultimateRecyclerView = finder.castView(view, R.id.toy_ui_d_ultimateRecyclerView, "field 'ultimateRecyclerView'");
    view = finder.findRequiredView(source, R.id.toy_ui_title_edit_layout, "field 'editLayout' and method 'setEditState'");
    target.editLayout = finder.castView(view, R.id.toy_ui_title_edit_layout, "field 'editLayout'");
    // The listener captures the final target, so taps always call setEditState on the fragment
    // passed to inject. The debouncing base class suppresses rapid repeat taps.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.setEditState();
        }
      });
    view = finder.findRequiredView(source, R.id.toy_ui_title_cart_edit, "field 'cartEdit'");
    target.cartEdit = finder.castView(view, R.id.toy_ui_title_cart_edit, "field 'cartEdit'");
    view = finder.findRequiredView(source, R.id.toy_ui_title_cart_done, "field 'cartDone'");
    target.cartDone = finder.castView(view, R.id.toy_ui_title_cart_done, "field 'cartDone'");
    view = finder.findRequiredView(source, R.id.toy_fragment_cart_checkBox, "field 'selectAll' and method 'selectAllPro'");
    target.selectAll = finder.castView(view, R.id.toy_fragment_cart_checkBox, "field 'selectAll'");
    // Tapping the select-all box calls selectAllPro, which flips the selection based on the box's
    // current selected state.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.selectAllPro();
        }
      });
    view = finder.findRequiredView(source, R.id.toy_fragment_cart_select, "field 'selectCountText'");
    target.selectCountText = finder.castView(view, R.id.toy_fragment_cart_select, "field 'selectCountText'");
    view = finder.findRequiredView(source, R.id.toy_fragment_cart_price, "field 'totalPriceText'");
    target.totalPriceText = finder.castView(view, R.id.toy_fragment_cart_price, "field 'totalPriceText'");
    view = finder.findRequiredView(source, R.id.toy_fragment_cart_price_layout, "field 'priceLayout'");
    target.priceLayout = finder.castView(view, R.id.toy_fragment_cart_price_layout, "field 'priceLayout'");
    view = finder.findRequiredView(source, R.id.toy_ui_receive_address_add, "field 'cartButton' and method 'buyOrDelete'");
    target.cartButton = finder.castView(view, R.id.toy_ui_receive_address_add, "field 'cartButton'");
    // One bottom button serves both modes; buyOrDelete decides between ordering and deleting.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.buyOrDelete();
        }
      });
    // An optional lookup with a null description: when the layout lacks this id, the back handler
    // is skipped instead of failing.
    view = finder.findOptionalView(source, R.id.toy_ui_title_back_layout, null);
    if (view != null) {
      view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onBackLayout();
          }
        });
    }
  }

  /**
   * Only the fields bound above are nulled. Click listeners stay attached to the views themselves.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.ultimateRecyclerView = null;
    target.editLayout = null;
    target.cartEdit = null;
    target.cartDone = null;
    target.selectAll = null;
    target.selectCountText = null;
    target.totalPriceText = null;
    target.priceLayout = null;
    target.cartButton = null;
  }
}
