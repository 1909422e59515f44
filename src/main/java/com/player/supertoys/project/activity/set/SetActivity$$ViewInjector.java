/*
 * Wires the settings screen. Three views become fields: bindWxSwitch, pushSwitch and the cache
 * size label. Eleven rows get debounced click listeners, and each forwards the clicked view to the
 * activity's single onClick, which picks an action by view id. reset nulls only the three fields,
 * and the listeners stay on the views.
 */
package com.player.supertoys.project.activity.set;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.player.supertoys.project.R;
import com.player.supertoys.project.base.BaseActivity$$ViewInjector;

public class SetActivity$$ViewInjector<T extends SetActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // castView assigns into ImageView and TextView fields, so a view of another type at one of
    // these ids fails here, with an error naming the field.
    view = finder.findRequiredView(source, R.id.toy_ui_set_switchb, "field 'bindWxSwitch'");
    target.bindWxSwitch = finder.castView(view, R.id.toy_ui_set_switchb, "field 'bindWxSwitch'");
    view = finder.findRequiredView(source, R.id.toy_ui_set_switch4, "field 'pushSwitch'");
    target.pushSwitch = finder.castView(view, R.id.toy_ui_set_switch4, "field 'pushSwitch'");
    view = finder.findRequiredView(source, R.id.toy_ui_set7_cache, "field 'cacheText'");
    target.cacheText = finder.castView(view, R.id.toy_ui_set7_cache, "field 'cacheText'");
    // These rows bind no field, so each view is looked up only to attach the listener;
    // findRequiredView still fails if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.toy_ui_set1, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // Passing p0 through lets onClick switch on its id to tell the rows apart.
          target.onClick(p0);
        }
      });
    // Each row gets its own listener instance, but every one calls the same target method.
    view = finder.findRequiredView(source, R.id.toy_ui_set2, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toy_ui_setb, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toy_ui_set4, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toy_ui_set5, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toy_ui_set6, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toy_ui_set7, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toy_ui_set8, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toy_ui_set9, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toy_ui_set10, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The logout row goes through the same shared handler as the other rows; its confirmation is
    // handled in the activity.
    view = finder.findRequiredView(source, R.id.toy_ui_set_quit, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only field references are cleared; the eleven click listeners remain attached to their views.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.bindWxSwitch = null;
    target.pushSwitch = null;
    target.cacheText = null;
  }
}
