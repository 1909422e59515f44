/*
 * Binds ChooseCateActivity's month-range layout, the two month EditTexts and the
 * UltimateRecyclerView on top of what the base injector binds, and routes clicks on the title's
 * right-hand layout to confirm. reset nulls only the four fields; the click listener stays on its
 * view.
 */
package com.player.supertoys.project.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.player.supertoys.project.R;
import com.player.supertoys.project.base.BaseActivity$$ViewInjector;
import com.player.supertoys.project.view.ultimate.UltimateRecyclerView;

public class ChooseCateActivity$$ViewInjector<T extends ChooseCateActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // Every lookup is required, so a layout missing any of these ids makes inject fail before the
    // target is used.
    view = finder.findRequiredView(source, R.id.toy_ui_choose_cate_month_layout, "field 'monthLayout'");
    target.monthLayout = finder.castView(view, R.id.toy_ui_choose_cate_month_layout, "field 'monthLayout'");
    view = finder.findRequiredView(source, R.id.toy_ui_choose_cate_start, "field 'startMonthText'");
    target.startMonthText = finder.castView(view, R.id.toy_ui_choose_cate_start, "field 'startMonthText'");
    view = finder.findRequiredView(source, R.id.toy_ui_choose_cate_end, "field 'endMonthText'");
    target.endMonthText = finder.castView(view, R.id.toy_ui_choose_cate_end, "field 'endMonthText'");
    view = finder.findRequiredView(source, R.id.toy_ui_choose_cate_ultimateRecyclerView, "field 'ultimateRecyclerView'");
    target.ultimateRecyclerView = finder.castView(view, R.id.toy_ui_choose_cate_ultimateRecyclerView, "field 'ultimateRecyclerView'");
    // Wrapped in ButterKnife's DebouncingOnClickListener, which ignores closely repeated clicks;
    // each accepted click runs confirm on the target.
    view = finder.findRequiredView(source, R.id.toy_ui_title_text_right_layout, "method 'confirm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.confirm(
          );
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.monthLayout = null;
    target.startMonthText = null;
    target.endMonthText = null;
    target.ultimateRecyclerView = null;
  }
}
