/*
 * Fills the six view fields of RenewExpandAdapter.ItemHolder from a child row when its constructor
 * calls ButterKnife.inject, and clears them again in reset. Each id is looked up inside source and
 * cast to the field's declared type.
 */
package com.player.supertoys.project.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.player.supertoys.project.R;

public class RenewExpandAdapter$ItemHolder$$ViewInjector<T extends RenewExpandAdapter.ItemHolder> implements ButterKnife.Injector<T> {
  /**
   * A missing id makes findRequiredView fail with the quoted field text in its message, so no
   * field stays null after a normal return.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toy_adapter_renew_child_layout, "field 'containLayout'");
    target.containLayout = finder.castView(view, R.id.toy_adapter_renew_child_layout, "field 'containLayout'");
    view = finder.findRequiredView(source, R.id.toy_adapter_renew_child_name, "field 'name'");
    target.name = finder.castView(view, R.id.toy_adapter_renew_child_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.toy_adapter_renew_child_desc, "field 'desc'");
    target.desc = finder.castView(view, R.id.toy_adapter_renew_child_desc, "field 'desc'");
    view = finder.findRequiredView(source, R.id.toy_adapter_renew_child_price, "field 'price'");
    target.price = finder.castView(view, R.id.toy_adapter_renew_child_price, "field 'price'");
    // Unlike the group row, the child row has no price2 or imgLayout, so only these six ids must
    // exist in its layout.
    view = finder.findRequiredView(source, R.id.base_fresco_centercrop1_imageView, "field 'productImageView'");
    target.productImageView = finder.castView(view, R.id.base_fresco_centercrop1_imageView, "field 'productImageView'");
    view = finder.findRequiredView(source, R.id.toy_adapter_renew_child_checkBox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.toy_adapter_renew_child_checkBox, "field 'checkBox'");
  }

  /**
   * Clears exactly the fields that inject sets.
   */
  @Override public void reset(T target) {
    target.containLayout = null;
    target.name = null;
    target.desc = null;
    target.price = null;
    target.productImageView = null;
    target.checkBox = null;
  }
}
