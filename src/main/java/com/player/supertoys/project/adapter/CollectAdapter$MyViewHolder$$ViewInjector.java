/*
 * Binds the eleven view fields of a CollectAdapter row holder to views under an item view, and can
 * later set them back to null. inject is called from the holder's constructor. Each field is
 * looked up by resource id and cast to its declared type, so the row layout has to provide every
 * id.
 */
package com.player.supertoys.project.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.player.supertoys.project.R;
import com.player.supertoys.project.util.fresco.InstrumentedDraweeView;

public class CollectAdapter$MyViewHolder$$ViewInjector<T extends CollectAdapter.MyViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required. A missing id or a type mismatch raises an error whose message names
   * the field through the description string.
   */
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toy_adapter_collect_layout, "field 'containLayout'");
    target.containLayout = finder.castView(view, R.id.toy_adapter_collect_layout, "field 'containLayout'");
    view = finder.findRequiredView(source, R.id.toy_adapter_collect_name, "field 'name'");
    target.name = finder.castView(view, R.id.toy_adapter_collect_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.toy_adapter_collect_desc, "field 'desc'");
    target.desc = finder.castView(view, R.id.toy_adapter_collect_desc, "field 'desc'");
    view = finder.findRequiredView(source, R.id.toy_adapter_collect_price, "field 'price'");
    target.price = finder.castView(view, R.id.toy_adapter_collect_price, "field 'price'");
    view = finder.findRequiredView(source, R.id.base_fresco_centercrop1_imageView, "field 'productImageView'");
    target.productImageView = finder.castView(view, R.id.base_fresco_centercrop1_imageView, "field 'productImageView'");
    view = finder.findRequiredView(source, R.id.toy_adapter_collect_title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.toy_adapter_collect_title_layout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.toy_adapter_collect_title, "field 'title'");
    target.title = finder.castView(view, R.id.toy_adapter_collect_title, "field 'title'");
    // titleLine is declared as a plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.toy_adapter_collect_title_line, "field 'titleLine'");
    target.titleLine = view;
    view = finder.findRequiredView(source, R.id.toy_adapter_collect_inv, "field 'inv'");
    target.inv = finder.castView(view, R.id.toy_adapter_collect_inv, "field 'inv'");
    view = finder.findRequiredView(source, R.id.toy_adapter_collect_sale, "field 'sale'");
    target.sale = finder.castView(view, R.id.toy_adapter_collect_sale, "field 'sale'");
    // addBtn is cast to ImageButton, so the view with this id in the row layout must be an
    // ImageButton or a subclass of it.
    view = finder.findRequiredView(source, R.id.toy_adapter_collect_add, "field 'addBtn'");
    target.addBtn = finder.castView(view, R.id.toy_adapter_collect_add, "field 'addBtn'");
  }

  /**
   * Nulls every field that inject set, including titleLine and addBtn, so the holder keeps no view
   * references until inject runs again.
   */
  @Override
  public void reset(T target) {
    target.containLayout = null;
    target.name = null;
    target.desc = null;
    target.price = null;
    target.productImageView = null;
    target.titleLayout = null;
    target.title = null;
    target.titleLine = null;
    target.inv = null;
    target.sale = null;
    target.addBtn = null;
  }
}
