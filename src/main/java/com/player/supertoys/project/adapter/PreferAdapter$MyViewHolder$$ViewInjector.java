/*
 * Connects PreferAdapter.MyViewHolder to the nine views of one inflated offer row. inject finds
 * each view by resource id with findRequiredView, which fails and names the quoted field when an
 * id is missing, then casts it to the field's declared type. reset sets the same nine fields back
 * to null, leaving the holder without references to the row's views.
 */
package com.player.supertoys.project.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.player.supertoys.project.R;
import com.player.supertoys.project.util.fresco.InstrumentedDraweeView;

public class PreferAdapter$MyViewHolder$$ViewInjector<T extends PreferAdapter.MyViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // containLayout is the row container that PreferAdapter gives the item click listener to.
    view = finder.findRequiredView(source, R.id.toy_adapter_prefer_layout, "field 'containLayout'");
    target.containLayout = finder.castView(view, R.id.toy_adapter_prefer_layout, "field 'containLayout'");
    view = finder.findRequiredView(source, R.id.toy_adapter_prefer_name, "field 'name'");
    target.name = finder.castView(view, R.id.toy_adapter_prefer_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.toy_adapter_prefer_market_price, "field 'marketPrice'");
    target.marketPrice = finder.castView(view, R.id.toy_adapter_prefer_market_price, "field 'marketPrice'");
    view = finder.findRequiredView(source, R.id.toy_adapter_prefer_discount_price, "field 'dicountPrice'");
    target.dicountPrice = finder.castView(view, R.id.toy_adapter_prefer_discount_price, "field 'dicountPrice'");
    view = finder.findRequiredView(source, R.id.toy_adapter_prefer_price, "field 'price'");
    target.price = finder.castView(view, R.id.toy_adapter_prefer_price, "field 'price'");
    // The image uses the same resource id as the image in the order-evaluation row.
    view = finder.findRequiredView(source, R.id.base_fresco_centercrop1_imageView, "field 'productImageView'");
    target.productImageView = finder.castView(view, R.id.base_fresco_centercrop1_imageView, "field 'productImageView'");
    // btnLayout and buyBtn together show the purchase state that PreferAdapter sets from
    // getSelfCount.
    view = finder.findRequiredView(source, R.id.toy_adapter_prefer_btn_layout, "field 'btnLayout'");
    target.btnLayout = finder.castView(view, R.id.toy_adapter_prefer_btn_layout, "field 'btnLayout'");
    view = finder.findRequiredView(source, R.id.toy_adapter_prefer_btn, "field 'buyBtn'");
    target.buyBtn = finder.castView(view, R.id.toy_adapter_prefer_btn, "field 'buyBtn'");
    view = finder.findRequiredView(source, R.id.toy_adapter_prefer_self, "field 'selfText'");
    target.selfText = finder.castView(view, R.id.toy_adapter_prefer_self, "field 'selfText'");
  }

  /**
   * Fields are cleared in the same order they were injected.
   */
  @Override public void reset(T target) {
    target.containLayout = null;
    target.name = null;
    target.marketPrice = null;
    target.dicountPrice = null;
    target.price = null;
    target.productImageView = null;
    target.btnLayout = null;
    target.buyBtn = null;
    target.selfText = null;
  }
}
