/*
 * Connects each view of a group row to its field on RenewExpandAdapter.GroupHolder when the
 * holder's constructor calls ButterKnife.inject, and clears those fields again in reset. inject
 * looks up every id inside source through the finder and casts the view to the field's declared
 * type.
 */
package com.player.supertoys.project.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.player.supertoys.project.R;

public class RenewExpandAdapter$GroupHolder$$ViewInjector<T extends RenewExpandAdapter.GroupHolder> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required: a missing id makes findRequiredView fail with the quoted field text
   * in its message, so no field is left null after a normal return.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toy_adapter_renew_group_layout, "field 'containLayout'");
    target.containLayout = finder.castView(view, R.id.toy_adapter_renew_group_layout, "field 'containLayout'");
    view = finder.findRequiredView(source, R.id.toy_adapter_renew_group_name, "field 'name'");
    target.name = finder.castView(view, R.id.toy_adapter_renew_group_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.toy_adapter_renew_group_desc, "field 'desc'");
    target.desc = finder.castView(view, R.id.toy_adapter_renew_group_desc, "field 'desc'");
    view = finder.findRequiredView(source, R.id.toy_adapter_renew_group_price, "field 'price'");
    target.price = finder.castView(view, R.id.toy_adapter_renew_group_price, "field 'price'");
    // The child row uses the same image id; lookups stay inside source, so each row finds its own
    // view.
    view = finder.findRequiredView(source, R.id.base_fresco_centercrop1_imageView, "field 'productImageView'");
    target.productImageView = finder.castView(view, R.id.base_fresco_centercrop1_imageView, "field 'productImageView'");
    view = finder.findRequiredView(source, R.id.toy_adapter_renew_group_price2, "field 'price2'");
    target.price2 = finder.castView(view, R.id.toy_adapter_renew_group_price2, "field 'price2'");
    view = finder.findRequiredView(source, R.id.toy_adapter_renew_group_checkBox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.toy_adapter_renew_group_checkBox, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.toy_adapter_renew_group_imgLayout, "field 'imgLayout'");
    target.imgLayout = finder.castView(view, R.id.toy_adapter_renew_group_imgLayout, "field 'imgLayout'");
  }

  /**
   * Nulls the same eight fields that inject sets, so a newly bound field has to be added to both
   * methods.
   */
  @Override public void reset(T target) {
    target.containLayout = null;
    target.name = null;
    target.desc = null;
    target.price = null;
    target.productImageView = null;
    target.price2 = null;
    target.checkBox = null;
    target.imgLayout = null;
  }
}
