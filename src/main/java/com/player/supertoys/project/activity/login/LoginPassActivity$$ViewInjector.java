/*
 * Binds the password screen's views into a LoginPassActivity instance after the base class binds
 * its own. Clicks on the submit view go to stepSubmit and clicks on the show-password view go to
 * setPasswordVisibility, both through debounced listeners. reset undoes the field binding by
 * nulling the four view fields.
 */
package com.player.supertoys.project.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.player.supertoys.project.R;
import com.player.supertoys.project.base.BaseActivity$$ViewInjector;

public class LoginPassActivity$$ViewInjector<T extends LoginPassActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs first so that views declared by BaseActivity are bound before this screen's views.
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.toy_ui_login_pass_tel, "field 'telEditText'");
    target.telEditText = finder.castView(view, R.id.toy_ui_login_pass_tel, "field 'telEditText'");
    view = finder.findRequiredView(source, R.id.toy_ui_login_pass_confirm_word, "field 'confirmEditText'");
    target.confirmEditText = finder.castView(view, R.id.toy_ui_login_pass_confirm_word, "field 'confirmEditText'");
    view = finder.findRequiredView(source, R.id.toy_ui_login_pass_new, "field 'newEditText'");
    target.newEditText = finder.castView(view, R.id.toy_ui_login_pass_new, "field 'newEditText'");
    // One required lookup serves both the submitButton field and its click handler;
    // findRequiredView fails if the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.toy_ui_login_pass_submit, "field 'submitButton' and method 'stepSubmit'");
    target.submitButton = finder.castView(view, R.id.toy_ui_login_pass_submit, "field 'submitButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.stepSubmit();
        }
      });
    // The show-password toggle gets only a click handler and no field, so reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.toy_ui_login_pass_hide, "method 'setPasswordVisibility'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setPasswordVisibility();
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.telEditText = null;
    target.confirmEditText = null;
    target.newEditText = null;
    target.submitButton = null;
  }
}
