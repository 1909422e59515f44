/*
 * Binds ChooseFragment's view fields and click handlers to views found through ButterKnife's
 * Finder, after the base injector has bound the inherited ones. inject looks up each required view
 * by id, casts it into the matching field, and attaches debounced click listeners that call back
 * into the fragment. reset nulls the same fields again. Both methods call the superclass first, so
 * base-class bindings are set up and cleared together with this class's own.
 */
package com.player.supertoys.project.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.player.supertoys.project.R;
import com.player.supertoys.project.base.BaseFragment$$ViewInjector;

/**
 * The type parameter lets the same bindings serve ChooseFragment or any subclass of it, matching
 * the base injector's generic signature.
 */
public class ChooseFragment$$ViewInjector<T extends ChooseFragment> extends BaseFragment$$ViewInjector<T> {
  /**
   * source is the object the views are searched in; ChooseFragment passes its inflated rootView.
   * The quoted strings only name the field or method in the error that findRequiredView raises
   * when an id is absent from the layout.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.toy_fragment_choice_price, "field 'priceText'");
    target.priceText = finder.castView(view, R.id.toy_fragment_choice_price, "field 'priceText'");
    view = finder.findRequiredView(source, R.id.toy_fragment_choice_sale, "field 'saleText'");
    target.saleText = finder.castView(view, R.id.toy_fragment_choice_sale, "field 'saleText'");
    view = finder.findRequiredView(source, R.id.toy_fragment_choice_sort, "field 'sortText'");
    target.sortText = finder.castView(view, R.id.toy_fragment_choice_sort, "field 'sortText'");
    view = finder.findRequiredView(source, R.id.toy_fragment_choice_list, "field 'choiceListImageView'");
    target.choiceListImageView = finder.castView(view, R.id.toy_fragment_choice_list, "field 'choiceListImageView'");
    // One lookup of the list-layout view feeds both the choiceListLayout field and the click
    // target for changeListStyle.
    view = finder.findRequiredView(source, R.id.toy_fragment_choice_list_layout, "field 'choiceListLayout' and method 'changeListStyle'");
    target.choiceListLayout = finder.castView(view, R.id.toy_fragment_choice_list_layout, "field 'choiceListLayout'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap toggles the list style only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.changeListStyle();
      }
    });
    view = finder.findRequiredView(source, R.id.toy_fragment_choice_choose, "field 'filterText'");
    target.filterText = finder.castView(view, R.id.toy_fragment_choice_choose, "field 'filterText'");
    view = finder.findRequiredView(source, R.id.toy_fragment_choice_price_icon, "field 'priceIconImageView'");
    target.priceIconImageView = finder.castView(view, R.id.toy_fragment_choice_price_icon, "field 'priceIconImageView'");
    view = finder.findRequiredView(source, R.id.toy_fragment_choice_ultimateRecyclerView, "field 'ultimateRecyclerView'");
    target.ultimateRecyclerView = finder.castView(view, R.id.toy_fragment_choice_ultimateRecyclerView, "field 'ultimateRecyclerView'");
    // The two title tabs are only click targets and get no field, so reset has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.toy_ui_title_choice_left, "method 'changeLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.changeLeft();
      }
    });
    view = finder.findRequiredView(source, R.id.toy_ui_title_choice_right, "method 'changeRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.changeRight();
      }
    });
    // The sort, sale and price layouts all route to changeSort with the clicked view p0, which
    // branches on that view's id.
    view = finder.findRequiredView(source, R.id.toy_fragment_choice_sort_layout, "method 'changeSort'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.changeSort(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toy_fragment_choice_sale_layout, "method 'changeSort'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.changeSort(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toy_fragment_choice_price_layout, "method 'changeSort'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.changeSort(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toy_ui_title_back_layout, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.toy_fragment_choice_choose_layout, "method 'setFiler'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.setFiler();
      }
    });
  }

  /**
   * Only fields are cleared here; the click listeners stay on the views themselves.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.priceText = null;
    target.saleText = null;
    target.sortText = null;
    target.choiceListImageView = null;
    target.choiceListLayout = null;
    target.filterText = null;
    target.priceIconImageView = null;
    target.ultimateRecyclerView = null;
  }
}
