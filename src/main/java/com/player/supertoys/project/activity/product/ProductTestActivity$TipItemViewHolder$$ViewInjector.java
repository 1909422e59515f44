/*
 * Binds the three views of one tip row onto a TipItemViewHolder and nulls them in reset. Every id
 * must exist in the row's view, and castView checks the icon against InstrumentedDraweeView.
 */
package com.player.supertoys.project.activity.product;

import android.view.View;

import butterknife.ButterKnife;

import com.player.supertoys.project.R;

public class ProductTestActivity$TipItemViewHolder$$ViewInjector<T extends com.player.supertoys.project.activity.product.ProductTestActivity.TipItemViewHolder>
    implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.toy_ui_product_test_part_tip_layout, "field 'containLayout'");
    target.containLayout = finder.castView(view, R.id.toy_ui_product_test_part_tip_layout, "field 'containLayout'");
    view = finder.findRequiredView(source, R.id.toy_ui_product_test_part_tip_name, "field 'name'");
    target.name = finder.castView(view, R.id.toy_ui_product_test_part_tip_name, "field 'name'");
    // The icon id carries no tip-row prefix, so the tip row layout must contain a view with
    // exactly this id.
    view = finder.findRequiredView(source, R.id.base_fresco_oval_imageview, "field 'iconImageView'");
    target.iconImageView = finder.castView(view, R.id.base_fresco_oval_imageview, "field 'iconImageView'");
  }

  @Override public void reset(T target) {

    target.containLayout = null;
    target.name = null;
    target.iconImageView = null;
  }
}
