/*
 * Fills a ProItemViewHolder with the seven views of one package-item row and clears them in reset.
 * Each id is required in the row passed as source, and castView converts every view to its field's
 * type, for example LinearLayout for containLayoutLeft and imageLayoutLeft.
 */
package com.player.supertoys.project.activity.product;

import android.view.View;

import butterknife.ButterKnife;

import com.player.supertoys.project.R;

public class ProductTestActivity$ProItemViewHolder$$ViewInjector<T extends com.player.supertoys.project.activity.product.ProductTestActivity.ProItemViewHolder>
    implements ButterKnife.Injector<T> {
  /**
   * source is the inflated row view that the holder's constructor hands to ButterKnife.inject.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.toy_ui_product_detail_pro_item_layout, "field 'containLayoutLeft'");
    target.containLayoutLeft = finder.castView(view, R.id.toy_ui_product_detail_pro_item_layout, "field 'containLayoutLeft'");
    view = finder.findRequiredView(source, R.id.toy_ui_product_detail_pro_item_name, "field 'nameLeft'");
    target.nameLeft = finder.castView(view, R.id.toy_ui_product_detail_pro_item_name, "field 'nameLeft'");
    view = finder.findRequiredView(source, R.id.toy_ui_product_detail_pro_item_desc, "field 'descLeft'");
    target.descLeft = finder.castView(view, R.id.toy_ui_product_detail_pro_item_desc, "field 'descLeft'");
    view = finder.findRequiredView(source, R.id.toy_ui_product_detail_pro_item_sale, "field 'saleCountLeft'");
    target.saleCountLeft = finder.castView(view, R.id.toy_ui_product_detail_pro_item_sale, "field 'saleCountLeft'");
    view = finder.findRequiredView(source, R.id.toy_ui_product_detail_pro_item_price, "field 'priceLeft'");
    target.priceLeft = finder.castView(view, R.id.toy_ui_product_detail_pro_item_price, "field 'priceLeft'");
    // The image view is found by an id that lacks this row's prefix, so the row layout must
    // contain a view with that id; castView requires it to be an InstrumentedDraweeView.
    view = finder.findRequiredView(source, R.id.base_fresco_centercrop1_imageView, "field 'productImageViewLeft'");
    target.productImageViewLeft = finder.castView(view, R.id.base_fresco_centercrop1_imageView, "field 'productImageViewLeft'");
    view = finder.findRequiredView(source, R.id.toy_ui_product_detail_pro_item_image, "field 'imageLayoutLeft'");
    target.imageLayoutLeft = finder.castView(view, R.id.toy_ui_product_detail_pro_item_image, "field 'imageLayoutLeft'");
  }

  /**
   * With no base injector to chain to, reset only nulls the holder's own seven fields.
   */
  @Override public void reset(T target) {

    target.containLayoutLeft = null;
    target.nameLeft = null;
    target.descLeft = null;
    target.saleCountLeft = null;
    target.priceLeft = null;
    target.productImageViewLeft = null;
    target.imageLayoutLeft = null;
  }
}
