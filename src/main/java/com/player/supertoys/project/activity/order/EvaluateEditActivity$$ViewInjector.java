/*
 * Wires the evaluation edit screen to its layout. inject looks up each required view by id, casts
 * it into the target's public field, and attaches debounced click handlers that call addImage and
 * submit. reset clears the same fields. The parent injector runs first in both methods, so
 * base-class views are bound or released before these.
 */
package com.player.supertoys.project.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.player.supertoys.project.R;
import com.player.supertoys.project.base.BaseActivity$$ViewInjector;

/**
 * Binds EvaluateEditActivity's views and its clicks.
 */
public class EvaluateEditActivity$$ViewInjector<T extends EvaluateEditActivity> extends BaseActivity$$ViewInjector<T> {
  /**
   * ButterKnife's required lookup throws when an id is absent from the layout, so removing one of
   * these ids breaks injection instead of leaving a null field.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.toy_ui_eva_edit_goods, "field 'goodsText'");
    target.goodsText = finder.castView(view, R.id.toy_ui_eva_edit_goods, "field 'goodsText'");
    view = finder.findRequiredView(source, R.id.toy_ui_eva_edit_star, "field 'starBar'");
    target.starBar = finder.castView(view, R.id.toy_ui_eva_edit_star, "field 'starBar'");
    view = finder.findRequiredView(source, R.id.toy_ui_eva_edit_content, "field 'contentText'");
    target.contentText = finder.castView(view, R.id.toy_ui_eva_edit_content, "field 'contentText'");
    view = finder.findRequiredView(source, R.id.toy_ui_eva_edit_imgs, "field 'imgsLayout'");
    target.imgsLayout = finder.castView(view, R.id.toy_ui_eva_edit_imgs, "field 'imgsLayout'");
    view = finder.findRequiredView(source, R.id.toy_ui_eva_edit_add, "field 'addBtn' and method 'addImage'");
    target.addBtn = finder.castView(view, R.id.toy_ui_eva_edit_add, "field 'addBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.addImage();
        }
      });
    // The submit button gets only a click handler and no field, so reset has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.toy_ui_eva_edit_submit, "method 'submit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.submit();
        }
      });
  }

  /**
   * Nulls each bound field so the activity no longer holds these views after unbinding.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.goodsText = null;
    target.starBar = null;
    target.contentText = null;
    target.imgsLayout = null;
    target.addBtn = null;
  }
}
