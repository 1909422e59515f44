/*
 * Binds each view of a goods row into the matching field of a GoodsShowAdapter.MyViewHolder, and
 * clears those fields again. inject looks up every id in the source, casts the view to the field's
 * type and assigns it. reset sets the same nine fields back to null. MyViewHolder's constructor
 * calls ButterKnife.inject, which runs this, so the fields are filled before any bind.
 */
package com.player.supertoys.project.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.player.supertoys.project.R;
import com.player.supertoys.project.util.fresco.InstrumentedDraweeView;

public class GoodsShowAdapter$MyViewHolder$$ViewInjector<T extends GoodsShowAdapter.MyViewHolder>
    implements ButterKnife.Injector<T> {

  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the row layout, and the error uses the
    // quoted field name. castView likewise fails if the view has another type. A layout change
    // that removes or retypes a view therefore fails here, when the holder is created, and not
    // later during binding.
    view = (View) finder.findRequiredView(source, R.id.toy_adapter_goods_show_layout, "field \'containLayout\'");
    target.containLayout = (LinearLayout) finder.castView(view, R.id.toy_adapter_goods_show_layout, "field \'containLayout\'");
    view = (View) finder.findRequiredView(source, R.id.toy_adapter_goods_show_name, "field \'name\'");
    target.name = (TextView) finder.castView(view, R.id.toy_adapter_goods_show_name, "field \'name\'");
    view = (View) finder.findRequiredView(source, R.id.toy_adapter_goods_show_desc, "field \'desc\'");
    target.desc = (TextView) finder.castView(view, R.id.toy_adapter_goods_show_desc, "field \'desc\'");
    view = (View) finder.findRequiredView(source, R.id.toy_adapter_goods_show_count, "field \'buyCount\'");
    target.buyCount = (TextView) finder.castView(view, R.id.toy_adapter_goods_show_count, "field \'buyCount\'");
    view = (View) finder.findRequiredView(source, R.id.toy_adapter_goods_show_price, "field \'price\'");
    target.price = (TextView) finder.castView(view, R.id.toy_adapter_goods_show_price, "field \'price\'");
    view = (View) finder.findRequiredView(source, R.id.base_fresco_centercrop1_imageView, "field \'productImageView\'");
    target.productImageView = (InstrumentedDraweeView) finder.castView(view, R.id.base_fresco_centercrop1_imageView, "field \'productImageView\'");
    view = (View) finder.findRequiredView(source, R.id.toy_adapter_goods_show_text_layout, "field \'textLayout\'");
    target.textLayout = (LinearLayout) finder.castView(view, R.id.toy_adapter_goods_show_text_layout, "field \'textLayout\'");
    view = (View) finder.findRequiredView(source, R.id.toy_adapter_goods_show_line, "field \'line\'");
    // line and interval are plain View fields, so they are assigned without a cast.
    target.line = view;
    view = (View) finder.findRequiredView(source, R.id.toy_adapter_goods_show_interval, "field \'interval\'");
    target.interval = view;
  }

  @Override
  public void reset(T target) {
    // Nulling every field drops the holder's references to the row views. The fields stay null
    // until inject runs again.
    target.containLayout = null;
    target.name = null;
    target.desc = null;
    target.buyCount = null;
    target.price = null;
    target.productImageView = null;
    target.textLayout = null;
    target.line = null;
    target.interval = null;
  }
}
