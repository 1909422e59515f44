/*
 * Binds the twelve widgets of a coupon row to DiscountAdapter.MyViewHolder fields through
 * ButterKnife's Injector contract. inject finds each view by resource id in the source, casts it
 * to the field's type and stores it. reset sets the same twelve fields back to null. Both methods
 * must stay in step with the holder's @InjectView fields.
 */
package com.player.supertoys.project.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.player.supertoys.project.R;

/**
 * The type parameter lets the same injector fill DiscountAdapter.MyViewHolder or a subclass of it.
 */
public class DiscountAdapter$MyViewHolder$$ViewInjector<T extends DiscountAdapter.MyViewHolder> implements ButterKnife.Injector<T> {

  /**
   * Every lookup uses findRequiredView, so an id missing from the row layout fails with the quoted
   * field name. castView then converts each view to its declared type; for example, the
   * contain_layout view becomes a FrameLayout and the type view becomes an ImageView.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Field names do not follow the id suffixes one to one: contain_layout feeds containLayout,
    // content_layout feeds bgLayout, and ex_value feeds numText.
    view = finder.findRequiredView(source, R.id.toy_adapter_discount_contain_layout, "field 'containLayout'");
    target.containLayout = finder.castView(view, R.id.toy_adapter_discount_contain_layout, "field 'containLayout'");
    view = finder.findRequiredView(source, R.id.toy_adapter_discount_content_layout, "field 'bgLayout'");
    target.bgLayout = finder.castView(view, R.id.toy_adapter_discount_content_layout, "field 'bgLayout'");
    view = finder.findRequiredView(source, R.id.toy_adapter_discount_invalid_layout, "field 'invalidLayout'");
    target.invalidLayout = finder.castView(view, R.id.toy_adapter_discount_invalid_layout, "field 'invalidLayout'");
    view = finder.findRequiredView(source, R.id.toy_adapter_discount_price, "field 'priceText'");
    target.priceText = finder.castView(view, R.id.toy_adapter_discount_price, "field 'priceText'");
    view = finder.findRequiredView(source, R.id.toy_adapter_discount_unit, "field 'unitText'");
    target.unitText = finder.castView(view, R.id.toy_adapter_discount_unit, "field 'unitText'");
    view = finder.findRequiredView(source, R.id.toy_adapter_discount_tip1, "field 'tipText1'");
    target.tipText1 = finder.castView(view, R.id.toy_adapter_discount_tip1, "field 'tipText1'");
    view = finder.findRequiredView(source, R.id.toy_adapter_discount_tip2, "field 'tipText2'");
    target.tipText2 = finder.castView(view, R.id.toy_adapter_discount_tip2, "field 'tipText2'");
    view = finder.findRequiredView(source, R.id.toy_adapter_discount_date_key, "field 'dateKeyText'");
    target.dateKeyText = finder.castView(view, R.id.toy_adapter_discount_date_key, "field 'dateKeyText'");
    view = finder.findRequiredView(source, R.id.toy_adapter_discount_date_value, "field 'dateValueText'");
    target.dateValueText = finder.castView(view, R.id.toy_adapter_discount_date_value, "field 'dateValueText'");
    view = finder.findRequiredView(source, R.id.toy_adapter_discount_ex_value, "field 'numText'");
    target.numText = finder.castView(view, R.id.toy_adapter_discount_ex_value, "field 'numText'");
    view = finder.findRequiredView(source, R.id.toy_adapter_discount_use, "field 'useText'");
    target.useText = finder.castView(view, R.id.toy_adapter_discount_use, "field 'useText'");
    // typeImg is the only ImageView bound here; every other widget is a layout or a TextView.
    view = finder.findRequiredView(source, R.id.toy_adapter_discount_type, "field 'typeImg'");
    target.typeImg = finder.castView(view, R.id.toy_adapter_discount_type, "field 'typeImg'");
  }

  /**
   * Clears exactly the twelve fields that inject sets, and nothing else.
   */
  @Override public void reset(T target) {
    target.containLayout = null;
    target.bgLayout = null;
    target.invalidLayout = null;
    target.priceText = null;
    target.unitText = null;
    target.tipText1 = null;
    target.tipText2 = null;
    target.dateKeyText = null;
    target.dateValueText = null;
    target.numText = null;
    target.useText = null;
    target.typeImg = null;
  }
}
