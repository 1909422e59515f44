/*
 * Binds the views of one two-product card into a ProductViewHolder: a left column, a right column
 * and a center spacer. The holder's constructor calls ButterKnife.inject, which reaches this
 * injector. For each field it finds the id inside the inflated item view, casts the view to the
 * field's type and stores it. A single missing id or wrong type fails the whole bind. Unlike the
 * fragment's injector it has no superclass and wires no click handlers. reset nulls the same
 * fifteen fields.
 */
package com.player.supertoys.project.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.player.supertoys.project.R;
import com.player.supertoys.project.util.fresco.InstrumentedDraweeView;

/**
 * Implements ButterKnife.Injector directly because the holder extends no injected base, so there
 * is no super call to chain to.
 */
public class BabyHomeFragment$ProductViewHolder$$ViewInjector<T extends com.player.supertoys.project.fragment.BabyHomeFragment.ProductViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The order of binding does not matter, since each lookup is independent of the others.
        // What matters is that every id exists inside toy_adapter_choice_double, or the bind
        // throws.
        view = finder.findRequiredView(source, R.id.toy_adapter_choice_double_left_layout, "field 'containLayoutLeft'");
        target.containLayoutLeft = finder.castView(view, R.id.toy_adapter_choice_double_left_layout, "field 'containLayoutLeft'");
        view = finder.findRequiredView(source, R.id.toy_adapter_choice_double_left_name, "field 'nameLeft'");
        target.nameLeft = finder.castView(view, R.id.toy_adapter_choice_double_left_name, "field 'nameLeft'");
        view = finder.findRequiredView(source, R.id.toy_adapter_choice_double_left_desc, "field 'descLeft'");
        target.descLeft = finder.castView(view, R.id.toy_adapter_choice_double_left_desc, "field 'descLeft'");
        view = finder.findRequiredView(source, R.id.toy_adapter_choice_double_left_sale, "field 'saleCountLeft'");
        target.saleCountLeft = finder.castView(view, R.id.toy_adapter_choice_double_left_sale, "field 'saleCountLeft'");
        view = finder.findRequiredView(source, R.id.toy_adapter_choice_double_left_price, "field 'priceLeft'");
        target.priceLeft = finder.castView(view, R.id.toy_adapter_choice_double_left_price, "field 'priceLeft'");
        // The image views use shared base_fresco ids rather than left/right ids. centercrop1 feeds
        // the left product image and centercrop2 the right one, so swapping the two ids would swap
        // the pictures.
        view = finder.findRequiredView(source, R.id.base_fresco_centercrop1_imageView, "field 'productImageViewLeft'");
        target.productImageViewLeft = finder.castView(view, R.id.base_fresco_centercrop1_imageView, "field 'productImageViewLeft'");
        view = finder.findRequiredView(source, R.id.toy_adapter_choice_double_left_image, "field 'imageLayoutLeft'");
        target.imageLayoutLeft = finder.castView(view, R.id.toy_adapter_choice_double_left_image, "field 'imageLayoutLeft'");
        view = finder.findRequiredView(source, R.id.toy_adapter_choice_double_right_layout, "field 'containLayoutRight'");
        target.containLayoutRight = finder.castView(view, R.id.toy_adapter_choice_double_right_layout, "field 'containLayoutRight'");
        view = finder.findRequiredView(source, R.id.toy_adapter_choice_double_right_name, "field 'nameRight'");
        target.nameRight = finder.castView(view, R.id.toy_adapter_choice_double_right_name, "field 'nameRight'");
        view = finder.findRequiredView(source, R.id.toy_adapter_choice_double_right_desc, "field 'descRight'");
        target.descRight = finder.castView(view, R.id.toy_adapter_choice_double_right_desc, "field 'descRight'");
        view = finder.findRequiredView(source, R.id.toy_adapter_choice_double_right_sale, "field 'saleCountRight'");
        target.saleCountRight = finder.castView(view, R.id.toy_adapter_choice_double_right_sale, "field 'saleCountRight'");
        view = finder.findRequiredView(source, R.id.toy_adapter_choice_double_right_price, "field 'priceRight'");
        target.priceRight = finder.castView(view, R.id.toy_adapter_choice_double_right_price, "field 'priceRight'");
        view = finder.findRequiredView(source, R.id.base_fresco_centercrop2_imageView, "field 'productImageViewRight'");
        target.productImageViewRight = finder.castView(view, R.id.base_fresco_centercrop2_imageView, "field 'productImageViewRight'");
        view = finder.findRequiredView(source, R.id.toy_adapter_choice_double_right_image, "field 'imageLayoutRight'");
        target.imageLayoutRight = finder.castView(view, R.id.toy_adapter_choice_double_right_image, "field 'imageLayoutRight'");
        // The center layout is bound last. The fragment then sets its width to 0, which closes the
        // gap between the two columns.
        view = finder.findRequiredView(source, R.id.toy_adapter_choice_double_center_layout, "field 'imageLayoutCenter'");
        target.imageLayoutCenter = finder.castView(view, R.id.toy_adapter_choice_double_center_layout, "field 'imageLayoutCenter'");
    }

    /**
     * After reset, any use of these fields throws a NullPointerException until the holder is
     * injected again.
     */
    @Override public void reset(T target) {
        target.containLayoutLeft = null;
        target.nameLeft = null;
        target.descLeft = null;
        target.saleCountLeft = null;
        target.priceLeft = null;
        target.productImageViewLeft = null;
        target.imageLayoutLeft = null;
        target.containLayoutRight = null;
        target.nameRight = null;
        target.descRight = null;
        target.saleCountRight = null;
        target.priceRight = null;
        target.productImageViewRight = null;
        target.imageLayoutRight = null;
        target.imageLayoutCenter = null;
    }
}
