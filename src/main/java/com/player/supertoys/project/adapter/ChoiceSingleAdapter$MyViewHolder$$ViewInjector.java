/*
 * Binds the eight view fields of a ChoiceSingleAdapter row holder to the views under an item view,
 * and can later set them back to null. inject runs from the holder's constructor. Each field is
 * looked up by its resource id and then cast to the field's declared type, so the row layout must
 * provide every id.
 */
package com.player.supertoys.project.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.player.supertoys.project.R;
import com.player.supertoys.project.util.fresco.InstrumentedDraweeView;

public class ChoiceSingleAdapter$MyViewHolder$$ViewInjector<T extends ChoiceSingleAdapter.MyViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required. A missing id or a view of the wrong type raises an error whose
   * message names the field through the description string, so the holder is never left only
   * partly bound.
   */
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup, and each found view is stored in its field before the
    // next lookup replaces it.
    View view;
    view = finder.findRequiredView(source, R.id.toy_adapter_choice_single_layout, "field 'containLayout'");
    target.containLayout = finder.castView(view, R.id.toy_adapter_choice_single_layout, "field 'containLayout'");
    view = finder.findRequiredView(source, R.id.toy_adapter_cart_name, "field 'name'");
    target.name = finder.castView(view, R.id.toy_adapter_cart_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.toy_adapter_cart_desc, "field 'desc'");
    target.desc = finder.castView(view, R.id.toy_adapter_cart_desc, "field 'desc'");
    view = finder.findRequiredView(source, R.id.toy_adapter_cart_count, "field 'saleCount'");
    target.saleCount = finder.castView(view, R.id.toy_adapter_cart_count, "field 'saleCount'");
    view = finder.findRequiredView(source, R.id.toy_adapter_cart_price, "field 'price'");
    target.price = finder.castView(view, R.id.toy_adapter_cart_price, "field 'price'");
    view = finder.findRequiredView(source, R.id.base_fresco_centercrop1_imageView, "field 'productImageView'");
    target.productImageView = finder.castView(view, R.id.base_fresco_centercrop1_imageView, "field 'productImageView'");
    view = finder.findRequiredView(source, R.id.toy_adapter_choice_intro_layout, "field 'introLayout'");
    target.introLayout = finder.castView(view, R.id.toy_adapter_choice_intro_layout, "field 'introLayout'");
    view = finder.findRequiredView(source, R.id.toy_adapter_choice_intro_img, "field 'introImg'");
    target.introImg = finder.castView(view, R.id.toy_adapter_choice_intro_img, "field 'introImg'");
  }

  /**
   * Clears every field that inject set, dropping the holder's references to the row views. The
   * fields stay null until inject runs again.
   */
  @Override
  public void reset(T target) {
    target.containLayout = null;
    target.name = null;
    target.desc = null;
    target.saleCount = null;
    target.price = null;
    target.productImageView = null;
    target.introLayout = null;
    target.introImg = null;
  }
}
