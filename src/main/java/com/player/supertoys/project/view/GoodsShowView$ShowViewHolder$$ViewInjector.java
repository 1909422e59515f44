/*
 * Binds the row views of a GoodsShowView.ShowViewHolder from an inflated layout and clears them
 * again. inject looks up each resource id in the source and assigns the cast view to the matching
 * public field, and reset sets all twelve fields back to null.
 */
package com.player.supertoys.project.view;

import android.view.View;

import butterknife.ButterKnife;

import com.player.supertoys.project.R;

public class GoodsShowView$ShowViewHolder$$ViewInjector<T extends GoodsShowView.ShowViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Every field is a required view: findRequiredView fails when the id is absent and castView
   * fails when the view does not fit the field type, and in both cases the quoted field name
   * appears in the message. The single view variable is reused for each lookup.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toy_view_goods_show_name, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.toy_view_goods_show_name, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.toy_view_goods_show_price, "field 'priceText'");
    target.priceText = finder.castView(view, R.id.toy_view_goods_show_price, "field 'priceText'");
    view = finder.findRequiredView(source, R.id.toy_view_goods_show_count, "field 'countText'");
    target.countText = finder.castView(view, R.id.toy_view_goods_show_count, "field 'countText'");
    view = finder.findRequiredView(source, R.id.toy_view_goods_show_desc, "field 'descText'");
    target.descText = finder.castView(view, R.id.toy_view_goods_show_desc, "field 'descText'");
    view = finder.findRequiredView(source, R.id.toy_view_goods_show_arrow, "field 'arrowImg'");
    target.arrowImg = finder.castView(view, R.id.toy_view_goods_show_arrow, "field 'arrowImg'");
    // itemImg takes the fourth image view id, while listImg1 to listImg3 take the first three.
    view = finder.findRequiredView(source, R.id.base_fresco_centercrop4_imageView, "field 'itemImg'");
    target.itemImg = finder.castView(view, R.id.base_fresco_centercrop4_imageView, "field 'itemImg'");
    view = finder.findRequiredView(source, R.id.base_fresco_centercrop1_imageView, "field 'listImg1'");
    target.listImg1 = finder.castView(view, R.id.base_fresco_centercrop1_imageView, "field 'listImg1'");
    view = finder.findRequiredView(source, R.id.base_fresco_centercrop2_imageView, "field 'listImg2'");
    target.listImg2 = finder.castView(view, R.id.base_fresco_centercrop2_imageView, "field 'listImg2'");
    view = finder.findRequiredView(source, R.id.base_fresco_centercrop3_imageView, "field 'listImg3'");
    target.listImg3 = finder.castView(view, R.id.base_fresco_centercrop3_imageView, "field 'listImg3'");
    view = finder.findRequiredView(source, R.id.toy_view_goods_show_ellipsis, "field 'ellipsisImg'");
    target.ellipsisImg = finder.castView(view, R.id.toy_view_goods_show_ellipsis, "field 'ellipsisImg'");
    view = finder.findRequiredView(source, R.id.toy_view_goods_show_layout1, "field 'containLayout1'");
    target.containLayout1 = finder.castView(view, R.id.toy_view_goods_show_layout1, "field 'containLayout1'");
    view = finder.findRequiredView(source, R.id.toy_view_goods_show_layout2, "field 'containLayout2'");
    target.containLayout2 = finder.castView(view, R.id.toy_view_goods_show_layout2, "field 'containLayout2'");
  }

  /**
   * Drops each reference the holder got from inject so the views can be released together with
   * their layout.
   */
  @Override public void reset(T target) {
    target.titleText = null;
    target.priceText = null;
    target.countText = null;
    target.descText = null;
    target.arrowImg = null;
    target.itemImg = null;
    target.listImg1 = null;
    target.listImg2 = null;
    target.listImg3 = null;
    target.ellipsisImg = null;
    target.containLayout1 = null;
    target.containLayout2 = null;
  }
}
