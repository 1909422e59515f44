/*
 * Binds the nine widgets of a comment row to the fields of CommentsAdapter.MyViewHolder through
 * ButterKnife's Injector contract. MyViewHolder's constructor calls ButterKnife.inject, which
 * reaches inject here; inject looks up each view by resource id in the source, casts it to the
 * field's type and stores it. reset clears the same nine fields back to null, so the two methods
 * must stay in step with each other and with the holder's @InjectView fields.
 */
package com.player.supertoys.project.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.player.supertoys.project.R;

/**
 * The type parameter lets this one injector fill CommentsAdapter.MyViewHolder or any subclass of
 * it.
 */
public class CommentsAdapter$MyViewHolder$$ViewInjector<T extends CommentsAdapter.MyViewHolder> implements ButterKnife.Injector<T> {

  /**
   * Each widget is found with findRequiredView, which fails with the quoted field description when
   * the id is not in the inflated row. castView then converts the view to the field's declared
   * type. The single local view is reused for every lookup.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toy_adapter_comment_nick, "field 'userNick'");
    target.userNick = finder.castView(view, R.id.toy_adapter_comment_nick, "field 'userNick'");
    view = finder.findRequiredView(source, R.id.toy_adapter_comment_baby_nick, "field 'babyNick'");
    target.babyNick = finder.castView(view, R.id.toy_adapter_comment_baby_nick, "field 'babyNick'");
    view = finder.findRequiredView(source, R.id.toy_adapter_comment_content, "field 'contents'");
    target.contents = finder.castView(view, R.id.toy_adapter_comment_content, "field 'contents'");
    view = finder.findRequiredView(source, R.id.toy_adapter_comment_rating, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.toy_adapter_comment_rating, "field 'ratingBar'");
    // The avatar and the three photo slots use shared base_fresco ids rather than comment-specific
    // ids, so the comment row layout must contain views with exactly those ids.
    view = finder.findRequiredView(source, R.id.base_fresco_oval_imageview, "field 'userHead'");
    target.userHead = finder.castView(view, R.id.base_fresco_oval_imageview, "field 'userHead'");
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
   * Drops every reference taken in inject, so the holder no longer points at the row's views; it
   * does nothing else.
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
