/*
 * Binds Discount2Activity's views and clicks. inject looks up each required view in source by id
 * and stores the edit text and the recycler view into the target's fields. It also attaches
 * debounced click listeners that call submit, clear and sweep, and reset nulls the two fields
 * again. The superclass binding runs first in both methods, so the base activity's views are bound
 * or cleared as well.
 */
package com.player.supertoys.project.activity.account;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.player.supertoys.project.R;
import com.player.supertoys.project.base.BaseActivity$$ViewInjector;
import com.player.supertoys.project.view.ultimate.UltimateRecyclerView;

public class Discount2Activity$$ViewInjector<T extends Discount2Activity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description when the id is missing, so the layout
    // must contain all five ids used here.
    view = finder.findRequiredView(source, R.id.toy_ui_discount_ex_num, "field 'numText'");
    target.numText = finder.castView(view, R.id.toy_ui_discount_ex_num, "field 'numText'");
    view = finder.findRequiredView(source, R.id.toy_ui_d_ultimateRecyclerView, "field 'ultimateRecyclerView'");
    target.ultimateRecyclerView = finder.castView(view, R.id.toy_ui_d_ultimateRecyclerView, "field 'ultimateRecyclerView'");
    view = finder.findRequiredView(source, R.id.toy_ui_discount_ex_btn, "method 'submit'");
    // The three buttons are only wired to methods, so their views are not kept in fields.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.submit();
        }
      });
    view = finder.findRequiredView(source, R.id.toy_ui_discount_clear, "method 'clear'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clear();
        }
      });
    view = finder.findRequiredView(source, R.id.toy_ui_discount_ex_sweep, "method 'sweep'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.sweep();
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.numText = null;
    target.ultimateRecyclerView = null;
  }
}
