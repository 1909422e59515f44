/*
 * Binds the fields of GoodsPagerAdapter.MyViewHolder to the views of a three-item page, and clears
 * them again. inject looks up each id in the source view and casts it to the field's type, working
 * in cell order 1, 2, 3. Each cell gives its container, discounted-price text, original-price text
 * and image, and the first two cells also give a divider layout. reset sets the same fourteen
 * fields back to null.
 */
package com.player.supertoys.project.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.player.supertoys.project.R;
import com.player.supertoys.project.util.fresco.InstrumentedDraweeView;

public class GoodsPagerAdapter$MyViewHolder$$ViewInjector<T extends GoodsPagerAdapter.MyViewHolder> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails the injection when an id is missing from source, and it names the field
   * from the quoted description. That failure surfaces from the holder's constructor, which
   * instantiateItem calls for every page.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toy_adapter_choice_three_layout1, "field 'containLayout1'");
    target.containLayout1 = finder.castView(view, R.id.toy_adapter_choice_three_layout1, "field 'containLayout1'");
    view = finder.findRequiredView(source, R.id.toy_adapter_choice_three_dicount1, "field 'dicountPriceText1'");
    target.dicountPriceText1 = finder.castView(view, R.id.toy_adapter_choice_three_dicount1, "field 'dicountPriceText1'");
    view = finder.findRequiredView(source, R.id.toy_adapter_choice_three_price1, "field 'priceText1'");
    target.priceText1 = finder.castView(view, R.id.toy_adapter_choice_three_price1, "field 'priceText1'");
    // This first image id is the same one that GoodsListAdapter's row binds, so both layouts use
    // it for their first image.
    view = finder.findRequiredView(source, R.id.base_fresco_centercrop1_imageView, "field 'imageView1'");
    target.imageView1 = finder.castView(view, R.id.base_fresco_centercrop1_imageView, "field 'imageView1'");
    view = finder.findRequiredView(source, R.id.toy_adapter_choice_three_line1, "field 'lineLayout1'");
    target.lineLayout1 = finder.castView(view, R.id.toy_adapter_choice_three_line1, "field 'lineLayout1'");
    view = finder.findRequiredView(source, R.id.toy_adapter_choice_three_layout2, "field 'containLayout2'");
    target.containLayout2 = finder.castView(view, R.id.toy_adapter_choice_three_layout2, "field 'containLayout2'");
    view = finder.findRequiredView(source, R.id.toy_adapter_choice_three_dicount2, "field 'dicountPriceText2'");
    target.dicountPriceText2 = finder.castView(view, R.id.toy_adapter_choice_three_dicount2, "field 'dicountPriceText2'");
    view = finder.findRequiredView(source, R.id.toy_adapter_choice_three_price2, "field 'priceText2'");
    target.priceText2 = finder.castView(view, R.id.toy_adapter_choice_three_price2, "field 'priceText2'");
    view = finder.findRequiredView(source, R.id.base_fresco_centercrop2_imageView, "field 'imageView2'");
    target.imageView2 = finder.castView(view, R.id.base_fresco_centercrop2_imageView, "field 'imageView2'");
    view = finder.findRequiredView(source, R.id.toy_adapter_choice_three_line2, "field 'lineLayout2'");
    target.lineLayout2 = finder.castView(view, R.id.toy_adapter_choice_three_line2, "field 'lineLayout2'");
    // The third cell has no divider lookup, so it binds one field fewer than the first two cells.
    view = finder.findRequiredView(source, R.id.toy_adapter_choice_three_layout3, "field 'containLayout3'");
    target.containLayout3 = finder.castView(view, R.id.toy_adapter_choice_three_layout3, "field 'containLayout3'");
    view = finder.findRequiredView(source, R.id.toy_adapter_choice_three_dicount3, "field 'dicountPriceText3'");
    target.dicountPriceText3 = finder.castView(view, R.id.toy_adapter_choice_three_dicount3, "field 'dicountPriceText3'");
    view = finder.findRequiredView(source, R.id.toy_adapter_choice_three_price3, "field 'priceText3'");
    target.priceText3 = finder.castView(view, R.id.toy_adapter_choice_three_price3, "field 'priceText3'");
    view = finder.findRequiredView(source, R.id.base_fresco_centercrop3_imageView, "field 'imageView3'");
    target.imageView3 = finder.castView(view, R.id.base_fresco_centercrop3_imageView, "field 'imageView3'");
  }

  /**
   * Clears the fourteen fields that inject assigned; keep the two methods in step whenever the
   * holder gains or loses a field.
   */
  @Override public void reset(T target) {
    target.containLayout1 = null;
    target.dicountPriceText1 = null;
    target.priceText1 = null;
    target.imageView1 = null;
    target.lineLayout1 = null;
    target.containLayout2 = null;
    target.dicountPriceText2 = null;
    target.priceText2 = null;
    target.imageView2 = null;
    target.lineLayout2 = null;
    target.containLayout3 = null;
    target.dicountPriceText3 = null;
    target.priceText3 = null;
    target.imageView3 = null;
  }
}
