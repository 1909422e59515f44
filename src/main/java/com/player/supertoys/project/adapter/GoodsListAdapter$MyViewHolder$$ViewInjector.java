/*
 * Binds each view field of GoodsListAdapter.MyViewHolder to its view in the inflated row layout,
 * and clears those fields again. For every field, inject looks the view up by resource id in the
 * given source and then casts it to the field's declared type. reset sets the same nine fields
 * back to null, so the holder no longer refers to the row's views.
 */
package com.player.supertoys.project.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.player.supertoys.project.R;
import com.player.supertoys.project.util.fresco.InstrumentedDraweeView;

public class GoodsListAdapter$MyViewHolder$$ViewInjector<T extends GoodsListAdapter.MyViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required: ButterKnife's Finder fails the injection when an id is absent from
   * source, and it uses the quoted field description to name the field in that error. Fields after
   * the failing one are not assigned.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toy_adapter_choice_single_layout, "field 'containLayout'");
    target.containLayout = finder.castView(view, R.id.toy_adapter_choice_single_layout, "field 'containLayout'");
    view = finder.findRequiredView(source, R.id.toy_adapter_cart_name, "field 'name'");
    target.name = finder.castView(view, R.id.toy_adapter_cart_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.toy_adapter_cart_desc, "field 'desc'");
    target.desc = finder.castView(view, R.id.toy_adapter_cart_desc, "field 'desc'");
    view = finder.findRequiredView(source, R.id.toy_adapter_cart_count, "field 'saleCount'");
    target.saleCount = finder.castView(view, R.id.toy_adapter_cart_count, "field 'saleCount'");
    view = finder.findRequiredView(source, R.id.toy_adapter_cart_count_key, "field 'saleCountKey'");
    target.saleCountKey = finder.castView(view, R.id.toy_adapter_cart_count_key, "field 'saleCountKey'");
    view = finder.findRequiredView(source, R.id.toy_adapter_cart_price, "field 'price'");
    target.price = finder.castView(view, R.id.toy_adapter_cart_price, "field 'price'");
    // productImageView is looked up by the same shared id that GoodsPagerAdapter's holder uses for
    // its first image cell.
    view = finder.findRequiredView(source, R.id.base_fresco_centercrop1_imageView, "field 'productImageView'");
    target.productImageView = finder.castView(view, R.id.base_fresco_centercrop1_imageView, "field 'productImageView'");
    view = finder.findRequiredView(source, R.id.toy_adapter_choice_intro_layout, "field 'introLayout'");
    target.introLayout = finder.castView(view, R.id.toy_adapter_choice_intro_layout, "field 'introLayout'");
    view = finder.findRequiredView(source, R.id.toy_adapter_choice_intro_img, "field 'introImg'");
    target.introImg = finder.castView(view, R.id.toy_adapter_choice_intro_img, "field 'introImg'");
  }

  /**
   * Nulls exactly the fields that inject assigned, so a field added to inject needs a matching
   * line here.
   */
  @Override public void reset(T target) {
    target.containLayout = null;
    target.name = null;
    target.desc = null;
    target.saleCount = null;
    target.saleCountKey = null;
    target.price = null;
    target.productImageView = null;
    target.introLayout = null;
    target.introImg = null;
  }
}
