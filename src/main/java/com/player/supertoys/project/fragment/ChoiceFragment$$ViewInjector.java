/*
 * Binds the views and click handlers that ChoiceFragment declares to a root view, looking up each
 * id through the ButterKnife finder and assigning the cast result to the fragment's public field.
 * After the fields are set, debounced click listeners are attached to title, sort, list-style and
 * back views, and each one calls the matching fragment method. inject must run before the fragment
 * touches these fields, and reset clears them again. The base injector runs first so that the
 * views declared by BaseFragment are bound too.
 */
package com.player.supertoys.project.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.player.supertoys.project.R;
import com.player.supertoys.project.base.BaseFragment$$ViewInjector;
import com.player.supertoys.project.view.ultimate.UltimateRecyclerView;

public class ChoiceFragment$$ViewInjector<T extends ChoiceFragment> extends BaseFragment$$ViewInjector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // The base class binds its own views first, so the fragment's title and loading views are
        // ready before this class's fields.
        super.inject(finder, target, source);

        View view;
        // findRequiredView fails when the id is absent from source, and the quoted description is
        // used in that error message.
        view = (View) finder.findRequiredView(source, R.id.toy_fragment_choice_filter_contain, "field 'filterContainLayout'");
        // castView checks that the found view has the field's type, so a layout that uses a
        // different widget for this id fails here rather than at first use.
        target.filterContainLayout = (FrameLayout) finder.castView(view, R.id.toy_fragment_choice_filter_contain, "field 'filterContainLayout'");
        view = (View) finder.findRequiredView(source, R.id.toy_fragment_choice_filter_layout, "field 'filterLayout'");
        target.filterLayout = (LinearLayout) finder.castView(view, R.id.toy_fragment_choice_filter_layout, "field 'filterLayout'");
        view = (View) finder.findRequiredView(source, R.id.toy_fragment_choice_price, "field 'priceText'");
        target.priceText = (TextView) finder.castView(view, R.id.toy_fragment_choice_price, "field 'priceText'");
        view = (View) finder.findRequiredView(source, R.id.toy_fragment_choice_sale, "field 'saleText'");
        target.saleText = (TextView) finder.castView(view, R.id.toy_fragment_choice_sale, "field 'saleText'");
        view = (View) finder.findRequiredView(source, R.id.toy_fragment_choice_sort, "field 'sortText'");
        target.sortText = (TextView) finder.castView(view, R.id.toy_fragment_choice_sort, "field 'sortText'");
        view = (View) finder.findRequiredView(source, R.id.toy_fragment_choice_list, "field 'choiceListImageView'");
        target.choiceListImageView = (ImageView) finder.castView(view, R.id.toy_fragment_choice_list, "field 'choiceListImageView'");
        view = (View) finder.findRequiredView(source, R.id.toy_fragment_choice_price_icon, "field 'priceIconImageView'");
        target.priceIconImageView = (ImageView) finder.castView(view, R.id.toy_fragment_choice_price_icon, "field 'priceIconImageView'");
        view = (View) finder.findRequiredView(source, R.id.toy_fragment_choice_ultimateRecyclerView, "field 'ultimateRecyclerView'");
        target.ultimateRecyclerView = (UltimateRecyclerView) finder.castView(view, R.id.toy_fragment_choice_ultimateRecyclerView, "field 'ultimateRecyclerView'");
        // The title tab views are bound only to click handlers and kept in no field here; each
        // handler passes the clicked view on.
        view = (View) finder.findRequiredView(source, R.id.toy_ui_title_choice_left, "method 'changeLeft'");
        // ButterKnife's DebouncingOnClickListener ignores repeated clicks that arrive in quick
        // succession, so a double tap triggers one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.changeLeft(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.toy_ui_title_choice_right, "method 'changeRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.changeRight(p0);
            }
        });
        // changeListStyle takes no argument, so the clicked view is dropped here.
        view = (View) finder.findRequiredView(source, R.id.toy_fragment_choice_list_layout, "method 'changeListStyle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.changeListStyle();
            }
        });
        // The sort, sale and price layouts all call changeSort, which tells them apart by the
        // clicked view's id.
        view = (View) finder.findRequiredView(source, R.id.toy_fragment_choice_sort_layout, "method 'changeSort'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.changeSort(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.toy_fragment_choice_sale_layout, "method 'changeSort'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.changeSort(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.toy_fragment_choice_price_layout, "method 'changeSort'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.changeSort(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.toy_ui_title_back_layout, "method 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.back();
            }
        });
    }

    @Override
    public void reset(T target) {
        // Clears the base class's bindings first, then this class's fields.
        super.reset(target);

        // Only fields are cleared; the click listeners stay attached to their views.
        target.filterContainLayout = null;
        target.filterLayout = null;
        target.priceText = null;
        target.saleText = null;
        target.sortText = null;
        target.choiceListImageView = null;
        target.priceIconImageView = null;
        target.ultimateRecyclerView = null;
    }
}
