/*
 * Connects OrderEvaluateAdapter.MyViewHolder to the views of one inflated order-evaluation row.
 * inject looks up each of the five views by resource id with findRequiredView and casts it to the
 * field's type. reset sets the same five fields back to null, so the holder no longer refers to
 * them.
 */
package com.player.supertoys.project.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.player.supertoys.project.R;
import com.player.supertoys.project.util.fresco.InstrumentedDraweeView;

public class OrderEvaluateAdapter$MyViewHolder$$ViewInjector<T extends OrderEvaluateAdapter.MyViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView fails when the id is absent from the row, and its message
    // names the quoted field.
    view = finder.findRequiredView(source, R.id.toy_adapter_order_eva_title, "field 'name'");
    target.name = finder.castView(view, R.id.toy_adapter_order_eva_title, "field 'name'");
    view = finder.findRequiredView(source, R.id.toy_adapter_order_eva_count, "field 'priceText'");
    target.priceText = finder.castView(view, R.id.toy_adapter_order_eva_count, "field 'priceText'");
    view = finder.findRequiredView(source, R.id.toy_adapter_order_eva_opt, "field 'evaluate'");
    target.evaluate = finder.castView(view, R.id.toy_adapter_order_eva_opt, "field 'evaluate'");
    view = finder.findRequiredView(source, R.id.toy_adapter_order_eva_line, "field 'line'");
    // The divider field is a plain View, so it is stored without a cast.
    target.line = view;
    view = finder.findRequiredView(source, R.id.base_fresco_centercrop1_imageView, "field 'productImageView'");
    target.productImageView = finder.castView(view, R.id.base_fresco_centercrop1_imageView, "field 'productImageView'");
  }

  @Override public void reset(T target) {
    target.name = null;
    target.priceText = null;
    target.evaluate = null;
    target.line = null;
    target.productImageView = null;
  }
}
