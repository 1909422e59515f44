/*
 * Binds the thirteen view fields of a CartAdapter row holder to views looked up by resource id in
 * the inflated row, and nulls them again on reset. Each lookup goes through the finder's
 * required-view check and, except for titleLine, a cast to the field's declared type.
 * CartAdapter.MyViewHolder triggers this from its constructor through ButterKnife.inject.
 */
package com.player.supertoys.project.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.player.supertoys.project.R;
import com.player.supertoys.project.util.fresco.InstrumentedDraweeView;

/**
 * T is bounded by CartAdapter.MyViewHolder, whose annotated fields are public, so they are written
 * directly.
 */
public class CartAdapter$MyViewHolder$$ViewInjector<T extends CartAdapter.MyViewHolder> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.toy_adapter_cart_layout, "field 'containLayout'");
    target.containLayout = finder.castView(view, R.id.toy_adapter_cart_layout, "field 'containLayout'");
    view = (View) finder.findRequiredView(source, R.id.toy_adapter_cart_name, "field 'name'");
    target.name = finder.castView(view, R.id.toy_adapter_cart_name, "field 'name'");
    view = (View) finder.findRequiredView(source, R.id.toy_adapter_cart_desc, "field 'desc'");
    target.desc = finder.castView(view, R.id.toy_adapter_cart_desc, "field 'desc'");
    view = (View) finder.findRequiredView(source, R.id.toy_adapter_cart_count, "field 'buyCount'");
    target.buyCount = finder.castView(view, R.id.toy_adapter_cart_count, "field 'buyCount'");
    view = (View) finder.findRequiredView(source, R.id.toy_adapter_cart_price, "field 'price'");
    target.price = finder.castView(view, R.id.toy_adapter_cart_price, "field 'price'");
    // The product image is found under base_fresco_centercrop1_imageView, not a toy_adapter_cart
    // id, so the cart row layout must contain a view with that id.
    view = (View) finder.findRequiredView(source, R.id.base_fresco_centercrop1_imageView, "field 'productImageView'");
    target.productImageView = finder.castView(view, R.id.base_fresco_centercrop1_imageView, "field 'productImageView'");
    view = (View) finder.findRequiredView(source, R.id.toy_adapter_cart_title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.toy_adapter_cart_title_layout, "field 'titleLayout'");
    view = (View) finder.findRequiredView(source, R.id.toy_adapter_cart_title, "field 'title'");
    target.title = finder.castView(view, R.id.toy_adapter_cart_title, "field 'title'");
    view = (View) finder.findRequiredView(source, R.id.toy_adapter_cart_checkBox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.toy_adapter_cart_checkBox, "field 'checkBox'");
    view = (View) finder.findRequiredView(source, R.id.toy_adapter_cart_title_line, "field 'titleLine'");
    // titleLine is declared as plain View, so the found view is assigned without castView.
    target.titleLine = view;
    view = (View) finder.findRequiredView(source, R.id.toy_adapter_cart_minus, "field 'minus'");
    target.minus = finder.castView(view, R.id.toy_adapter_cart_minus, "field 'minus'");
    // The id toy_adapter_carte_plus must match both the layout and the @InjectView on the plus
    // field, so changing one means changing the others.
    view = (View) finder.findRequiredView(source, R.id.toy_adapter_carte_plus, "field 'plus'");
    target.plus = finder.castView(view, R.id.toy_adapter_carte_plus, "field 'plus'");
    view = (View) finder.findRequiredView(source, R.id.toy_adapter_cart_inv, "field 'inv'");
    target.inv = finder.castView(view, R.id.toy_adapter_cart_inv, "field 'inv'");
  }

  @Override
  public void reset(T target) {
    // Clearing the fields releases the holder's view references, and any later bind would meet
    // null fields.
    target.containLayout = null;
    target.name = null;
    target.desc = null;
    target.buyCount = null;
    target.price = null;
    target.productImageView = null;
    target.titleLayout = null;
    target.title = null;
    target.checkBox = null;
    target.titleLine = null;
    target.minus = null;
    target.plus = null;
    target.inv = null;
  }
}
