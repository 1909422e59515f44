/*
 * Binds AccountEditActivity's nickname field and submit button, and wires a click on that same
 * button to the activity's submit method. reset nulls both fields after the base reset. Both ids
 * are required, so inject fails if either one is missing from the layout.
 */
package com.player.supertoys.project.activity.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.player.supertoys.project.R;
import com.player.supertoys.project.base.BaseActivity$$ViewInjector;

public class AccountEditActivity$$ViewInjector<T extends AccountEditActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.toy_ui_account_edit_nick, "field 'nickText'");
    target.nickText = finder.castView(view, R.id.toy_ui_account_edit_nick, "field 'nickText'");
    view = finder.findRequiredView(source, R.id.toy_ui_account_edit_submit, "field 'submitBtn' and method 'submit'");
    target.submitBtn = finder.castView(view, R.id.toy_ui_account_edit_submit, "field 'submitBtn'");
    // The button and its listener share one lookup, so the view cast into submitBtn is the one
    // whose taps call submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.submit();
      }
    });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.nickText = null;
    target.submitBtn = null;
  }
}
