/*
 * Binds a comment row's nickname, baby nickname, text, rating bar, avatar, three photo views and
 * the photo strip onto a CommentViewHolder. Each view is looked up by id in the inflated row, cast
 * and stored. reset nulls the same nine fields. There is no superclass call, because the holder
 * has no base bindings.
 */
package com.player.supertoys.project.activity.product;

import android.view.View;

import butterknife.ButterKnife;

import com.player.supertoys.project.R;

/**
 * This class implements the injector interface directly rather than extending another injector, so
 * every field it handles is listed here.
 */
public class ProductDetailActivity$CommentViewHolder$$ViewInjector<T extends ProductDetailActivity.CommentViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.toy_adapter_comment_nick, "field 'userNick'");
    target.userNick = finder.castView(view, R.id.toy_adapter_comment_nick, "field 'userNick'");
    view = finder.findRequiredView(source, R.id.toy_adapter_comment_baby_nick, "field 'babyNick'");
    target.babyNick = finder.castView(view, R.id.toy_adapter_comment_baby_nick, "field 'babyNick'");
    view = finder.findRequiredView(source, R.id.toy_adapter_comment_content, "field 'contents'");
    target.contents = finder.castView(view, R.id.toy_adapter_comment_content, "field 'contents'");
    view = finder.findRequiredView(source, R.id.toy_adapter_comment_rating, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.toy_adapter_comment_rating, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.base_fresco_oval_imageview, "field 'userHead'");
    target.userHead = finder.castView(view, R.id.base_fresco_oval_imageview, "field 'userHead'");
    // The three photo slots use shared base ids, which are unique within one inflated comment row.
    view = finder.findRequiredView(source, R.id.base_fresco_centercrop1_imageView, "field 'image1'");
    target.image1 = finder.castView(view, R.id.base_fresco_centercrop1_imageView, "field 'image1'");
    view = finder.findRequiredView(source, R.id.base_fresco_centercrop2_imageView, "field 'image2'");
    target.image2 = finder.castView(view, R.id.base_fresco_centercrop2_imageView, "field 'image2'");
    view = finder.findRequiredView(source, R.id.base_fresco_centercrop3_imageView, "field 'image3'");
    target.image3 = finder.castView(view, R.id.base_fresco_centercrop3_imageView, "field 'image3'");
    view = finder.findRequiredView(source, R.id.toy_adapter_comment_image_layout, "field 'imageLayout'");
    target.imageLayout = finder.castView(view, R.id.toy_adapter_comment_image_layout, "field 'imageLayout'");
  }

  /**
   * Clears exactly the nine fields assigned in inject.
   */
  @Override public void reset(T target) {

    target.userNick = null;
    target.babyNick = null;
    target.contents = null;
    target.ratingBar = null;
    target.userHead = null;
    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
    target.imageLayout = null;
  }
}
