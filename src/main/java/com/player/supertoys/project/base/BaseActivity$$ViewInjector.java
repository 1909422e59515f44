/*
 * Binds views from the source into the matching public fields of a BaseActivity and attaches click
 * handlers, then lets reset drop those field references. Every lookup goes through
 * findOptionalView, so a layout may hold any subset of these ids. A missing view leaves its field
 * without a view, and no listener is attached for it. BaseActivity.setContentView triggers inject
 * right after inflating, so subclasses see the fields filled by the time initView runs.
 */
package com.player.supertoys.project.base;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.player.supertoys.project.R;

public class BaseActivity$$ViewInjector<T extends BaseActivity> implements ButterKnife.Injector<T>  {
  /**
   * The single local view is reused for each id in turn, so each listener block must come right
   * after its own lookup and before the next lookup overwrites it.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Passing a null description makes the lookup optional: an id absent from the layout yields
    // null here instead of failing the whole binding.
    view = (View) finder.findOptionalView(source, R.id.toy_ui_title_back_layout, null);
    target.backLayout = finder.castView(view, R.id.toy_ui_title_back_layout, "field 'backLayout'");
    // The null check is what keeps layouts without a back button from crashing; only views
    // actually found get a handler.
    if (view != null) {
      // DebouncingOnClickListener drops repeated clicks that arrive before the first one has been
      // handled, so a double tap runs onBackLayout once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBackLayout();
        }
      });
    }
    view = (View) finder.findOptionalView(source, R.id.toy_ui_title_call_layout, null);
    target.callLayout = finder.castView(view, R.id.toy_ui_title_call_layout, "field 'callLayout'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // The clicked view is forwarded so that call can anchor its popup to it.
          target.call(p0);
        }
      });
    }
    // shareLayout is bound but given no listener; clicks on it are left to subclasses.
    view = (View) finder.findOptionalView(source, R.id.toy_ui_title_share_layout, null);
    target.shareLayout = finder.castView(view, R.id.toy_ui_title_share_layout, "field 'shareLayout'");
    view = (View) finder.findOptionalView(source, R.id.base_view_contain_frameLayout, null);
    target.viewContainFrameLayout = finder.castView(view, R.id.base_view_contain_frameLayout, "field 'viewContainFrameLayout'");
    view = (View) finder.findOptionalView(source, R.id.base_view_contain_layout, null);
    target.viewContainLayout = finder.castView(view, R.id.base_view_contain_layout, "field 'viewContainLayout'");
    view = (View) finder.findOptionalView(source, R.id.base_view_load_layout, null);
    target.viewLoadLayout = finder.castView(view, R.id.base_view_load_layout, "field 'viewLoadLayout'");
    view = (View) finder.findOptionalView(source, R.id.toy_include_empty_layout, null);
    target.emptyLayout = finder.castView(view, R.id.toy_include_empty_layout, "field 'emptyLayout'");
    view = (View) finder.findOptionalView(source, R.id.toy_include_empty_img, null);
    target.emptyImg = finder.castView(view, R.id.toy_include_empty_img, "field 'emptyImg'");
    view = (View) finder.findOptionalView(source, R.id.toy_include_empty_tip, null);
    target.emptyText = finder.castView(view, R.id.toy_include_empty_tip, "field 'emptyText'");
    view = (View) finder.findOptionalView(source, R.id.toy_include_empty_btn, null);
    target.emptyBtn = finder.castView(view, R.id.toy_include_empty_btn, "field 'emptyBtn'");
    // The same local view still holds the empty-state button here, so the handler lands on it and
    // not on an earlier view.
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onEmptyBtn();
        }
      });
    }
    view = (View) finder.findOptionalView(source, R.id.toy_ui_title_name, null);
    target.titleText = finder.castView(view, R.id.toy_ui_title_name, "field 'titleText'");
    view = (View) finder.findOptionalView(source, R.id.toy_ui_title_previews, null);
    target.previewsTitle = finder.castView(view, R.id.toy_ui_title_previews, "field 'previewsTitle'");
    view = (View) finder.findOptionalView(source, R.id.toy_ui_title_choice_left, null);
    target.leftTitleText = finder.castView(view, R.id.toy_ui_title_choice_left, "field 'leftTitleText'");
    view = (View) finder.findOptionalView(source, R.id.toy_ui_title_choice_right, null);
    target.rightTitleText = finder.castView(view, R.id.toy_ui_title_choice_right, "field 'rightTitleText'");
    view = (View) finder.findOptionalView(source, R.id.loan_include_confirm_word, null);
    target.confirmBtn = finder.castView(view, R.id.loan_include_confirm_word, "field 'confirmBtn'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.changeConfirmWord();
        }
      });
    }
    view = (View) finder.findOptionalView(source, R.id.toy_ui_title_text_left_layout, null);
    target.menuLeftLayout = finder.castView(view, R.id.toy_ui_title_text_left_layout, "field 'menuLeftLayout'");
    view = (View) finder.findOptionalView(source, R.id.toy_ui_title_text_right_layout, null);
    target.menuRightLayout = finder.castView(view, R.id.toy_ui_title_text_right_layout, "field 'menuRightLayout'");
	   // This back view gets only a click handler and no field, which is why reset has nothing to
	   // clear for it.
	   view = (View) finder.findOptionalView(source, R.id.base_title_back, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBackLayout2();
        }
      });
    }
	
  }

  /**
   * Nulls each field that inject assigned, releasing the activity's references to the views;
   * listeners already set on the views are not removed.
   */
  @Override public void reset(T target) {
    target.backLayout = null;
    target.callLayout = null;
    target.shareLayout = null;
    target.viewContainFrameLayout = null;
    target.viewContainLayout = null;
    target.viewLoadLayout = null;
    target.emptyLayout = null;
    target.emptyImg = null;
    target.emptyText = null;
    target.emptyBtn = null;
    target.titleText = null;
    target.previewsTitle = null;
    target.leftTitleText = null;
    target.rightTitleText = null;
    target.confirmBtn = null;
    target.menuLeftLayout = null;
    target.menuRightLayout = null;
  }
}
